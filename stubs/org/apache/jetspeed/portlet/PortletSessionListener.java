// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

public interface PortletSessionListener {

	void login(PortletRequest request) throws PortletException;

	void logout(PortletSession session) throws PortletException;
}
