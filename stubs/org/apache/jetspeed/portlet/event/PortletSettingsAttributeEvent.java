// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

/** A portlet settings attribute that was added, replaced or removed. */
public class PortletSettingsAttributeEvent {

	private final String name;

	private final String value;

	public PortletSettingsAttributeEvent(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
