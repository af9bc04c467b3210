// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletException;

public interface WindowListener {

	void windowClosed(WindowEvent event) throws PortletException;

	void windowClosing(WindowEvent event) throws PortletException;

	void windowDetached(WindowEvent event) throws PortletException;

	void windowMaximized(WindowEvent event) throws PortletException;

	void windowMinimized(WindowEvent event) throws PortletException;

	void windowRestored(WindowEvent event) throws PortletException;
}
