// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

/** An action performed on the portlet's URL. */
public class ActionEvent {

	private final PortletRequest request;

	private final String actionString;

	public ActionEvent(PortletRequest request, String actionString) {
		this.request = request;
		this.actionString = actionString;
	}

	public PortletRequest getRequest() {
		return request;
	}

	public String getActionString() {
		return actionString;
	}
}
