// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.util.Map;

/** The settings of one concrete portlet; the portal may change the map it gave. */
public class PortletSettings {

	private final Map<String, String> attributes;

	public PortletSettings(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}
}
