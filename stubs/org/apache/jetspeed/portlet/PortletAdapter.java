// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

/** Keeps the config and settings the portal gives; a portlet overrides what it needs. */
public abstract class PortletAdapter extends Portlet {

	private PortletConfig portletConfig = null;

	private PortletSettings portletSettings = null;

	public void init(PortletConfig portletConfig) throws UnavailableException {
		this.portletConfig = portletConfig;
	}

	public PortletConfig getPortletConfig() {
		return portletConfig;
	}

	public void initConcrete(PortletSettings portletSettings) throws UnavailableException {
		this.portletSettings = portletSettings;
	}

	public PortletSettings getPortletSettings() {
		return portletSettings;
	}

	public void destroyConcrete(PortletSettings portletSettings) {
	}

	/** -1: the date is unknown. */
	public long getLastModified(PortletRequest request) {
		return -1;
	}
}
