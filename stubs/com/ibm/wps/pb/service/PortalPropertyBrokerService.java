// Stands in for the portal's property broker service, handed in through PortletContext.getService; not this project's code.
package com.ibm.wps.pb.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Keeps the actions registered for each concrete portlet, answers a header and footer that name them, and
 * records in order the calls it gets.
 */
public class PortalPropertyBrokerService implements PropertyBrokerServiceInternal {

	private final Map<PortletSettings, Properties> registeredActions = new HashMap<PortletSettings, Properties>();

	private final List<String> calls;

	private boolean inEventPhase = false;

	/** @param calls the list the calls are recorded in */
	public PortalPropertyBrokerService(List<String> calls) {
		this.calls = calls;
	}

	public void registerActions(PortletSettings portletSettings, Properties actions) {
		calls.add("registerActions");
		registeredActions.put(portletSettings, actions);
	}

	public void beginEventPhase(PortletRequest request) {
		calls.add("beginEventPhase");
		inEventPhase = true;
	}

	public void endEventPhase(PortletRequest request) {
		calls.add("endEventPhase");
		inEventPhase = false;
	}

	public String beginPage(Portlet portlet, PortletRequest request, PortletResponse response)
			throws PropertyBrokerServiceException {
		return markup("beginPage", "c2a-header", request);
	}

	public String endPage(Portlet portlet, PortletRequest request, PortletResponse response)
			throws PropertyBrokerServiceException {
		return markup("endPage", "c2a-footer", request);
	}

	private String markup(String call, String part, PortletRequest request) throws PropertyBrokerServiceException {
		calls.add(call);
		if (inEventPhase)
			throw new PropertyBrokerServiceException(call + " called during an event phase");
		Properties actions = registeredActions.get(request.getPortletSettings());
		if (actions == null || actions.isEmpty())
			return null;
		return "<div class=\"" + part + "\">click-to-action: " + new TreeSet<String>(actions.stringPropertyNames())
				+ "</div>";
	}

	public void login(PortletRequest request) {
		calls.add("login");
	}

	public void logout(PortletSession session) {
		calls.add("logout");
	}
}
