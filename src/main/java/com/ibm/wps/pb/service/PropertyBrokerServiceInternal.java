package com.ibm.wps.pb.service;

import java.util.Properties;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * The property broker service as the portlet wrapper calls it; the portal hands its implementation in through
 * <code>PortletContext.getService</code>.
 */
public interface PropertyBrokerServiceInternal {

	/** Registers the click-to-action actions of a concrete portlet: action name to its input parameter. */
	void registerActions(PortletSettings portletSettings, Properties actions);

	/** An event phase of the portal starts. */
	void beginEventPhase(PortletRequest request);

	/** The event phase ends. */
	void endEventPhase(PortletRequest request);

	/** @return the header markup of the portlet, or null where there is none */
	String beginPage(Portlet portlet, PortletRequest request, PortletResponse response)
			throws PropertyBrokerServiceException;

	/** @return the footer markup of the portlet, or null where there is none */
	String endPage(Portlet portlet, PortletRequest request, PortletResponse response)
			throws PropertyBrokerServiceException;

	/** A user logged in. */
	void login(PortletRequest request);

	/** A user logs out. */
	void logout(PortletSession session);
}
