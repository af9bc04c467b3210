// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletException;

public interface ActionListener {

	void actionPerformed(ActionEvent event) throws PortletException;
}
