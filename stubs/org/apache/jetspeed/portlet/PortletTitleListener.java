// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletTitleListener {

	void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
