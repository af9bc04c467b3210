// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

public interface PortletSettingsAttributesListener {

	void attributeAdded(PortletSettingsAttributeEvent event);

	void attributeReplaced(PortletSettingsAttributeEvent event);

	void attributeRemoved(PortletSettingsAttributeEvent event);
}
