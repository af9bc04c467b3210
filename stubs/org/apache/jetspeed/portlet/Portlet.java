// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.io.IOException;

import javax.servlet.http.HttpServlet;

/** A portlet: a servlet that the portal also initialises, services and destroys per concrete portlet. */
public abstract class Portlet extends HttpServlet {

	public abstract void init(PortletConfig portletConfig) throws UnavailableException;

	public abstract void initConcrete(PortletSettings portletSettings) throws UnavailableException;

	public abstract void destroyConcrete(PortletSettings portletSettings);

	public abstract long getLastModified(PortletRequest request);

	public abstract void service(PortletRequest request, PortletResponse response)
			throws PortletException, IOException;
}
