// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletPageListener {

	void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException;

	void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
