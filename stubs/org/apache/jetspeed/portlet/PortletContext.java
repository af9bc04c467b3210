// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** The web application's folder and the services the portal registered. */
public class PortletContext {

	private final File webAppFolder;

	private final Map<Class, Object> services = new HashMap<Class, Object>();

	public PortletContext(File webAppFolder) {
		this.webAppFolder = webAppFolder;
	}

	public void addService(Class type, Object service) {
		services.put(type, service);
	}

	public Object getService(Class type) throws PortletException {
		Object service = services.get(type);
		if (service == null)
			throw new PortletException("No service registered for " + type.getName());
		return service;
	}

	/** The file of the web application's folder, or null where there is none. */
	public InputStream getResourceAsStream(String path) {
		try {
			return new FileInputStream(new File(webAppFolder, path));
		} catch (FileNotFoundException e) {
			return null;
		}
	}
}
