// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

public class UnavailableException extends PortletException {

	public UnavailableException(String message) {
		super(message);
	}
}
