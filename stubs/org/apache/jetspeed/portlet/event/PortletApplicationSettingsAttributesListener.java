// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

public interface PortletApplicationSettingsAttributesListener {

	void attributeAdded(PortletApplicationSettingsAttributeEvent event);

	void attributeReplaced(PortletApplicationSettingsAttributeEvent event);

	void attributeRemoved(PortletApplicationSettingsAttributeEvent event);
}
