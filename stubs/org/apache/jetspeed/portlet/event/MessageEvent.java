// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

/** A message sent to the portlet. */
public class MessageEvent {

	private final PortletRequest request;

	public MessageEvent(PortletRequest request) {
		this.request = request;
	}

	public PortletRequest getRequest() {
		return request;
	}
}
