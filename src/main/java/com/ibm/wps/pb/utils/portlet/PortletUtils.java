package com.ibm.wps.pb.utils.portlet;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Helpers for the portlet wrapper.
 */
public class PortletUtils {

	/**
	 * @return false only where the setting <code>c2a-enable</code> is <code>false</code>, in any case
	 */
	public static boolean isC2AEnabled(PortletSettings portletSettings) {
		return isC2AEnabled(portletSettings.getAttribute("c2a-enable"));
	}

	/**
	 * @return false only where the value of <code>c2a-enable</code> is <code>false</code>, in any case
	 */
	public static boolean isC2AEnabled(String c2aEnable) {
		// The literal comes first, so null (setting absent) gives true; "FALSE" gives false, and
		// "no" gives true.
		return !"false".equalsIgnoreCase(c2aEnable);
	}

	/**
	 * @return the servlet config the application portlet is initialised with: the container's
	 *         <code>PortletConfig</code> is one
	 */
	public static ServletConfig getServletConfig(PortletConfig portletConfig) {
		// Returned as is: PortletConfig is a ServletConfig, so no wrapping is needed.
		return portletConfig;
	}
}
