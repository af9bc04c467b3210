// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import javax.servlet.ServletException;

public class PortletException extends ServletException {

	public PortletException(String message) {
		super(message);
	}
}
