// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.util.Map;

/** One request to a concrete portlet. */
public class PortletRequest {

	private final PortletSettings portletSettings;

	private final PortletSession portletSession;

	private final Map<String, String> parameters;

	public PortletRequest(PortletSettings portletSettings, PortletSession portletSession,
			Map<String, String> parameters) {
		this.portletSettings = portletSettings;
		this.portletSession = portletSession;
		this.parameters = parameters;
	}

	public PortletSettings getPortletSettings() {
		return portletSettings;
	}

	public PortletSession getPortletSession() {
		return portletSession;
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}
}
