// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/** The container's config of one portlet: its name, context and init parameters. */
public class PortletConfig implements ServletConfig {

	private final String name;

	private final PortletContext context;

	private final Map<String, String> initParameters;

	public PortletConfig(String name, PortletContext context, Map<String, String> initParameters) {
		this.name = name;
		this.context = context;
		this.initParameters = initParameters;
	}

	public String getName() {
		return name;
	}

	public PortletContext getContext() {
		return context;
	}

	public String getInitParameter(String name) {
		return initParameters.get(name);
	}

	public Enumeration<String> getInitParameterNames() {
		return Collections.enumeration(initParameters.keySet());
	}

	public String getServletName() {
		return name;
	}

	/**
	 * Null here; a real ServletConfig returns its servlet context.
	 */
	public ServletContext getServletContext() {
		return null;
	}
}
