package com.ibm.wps.pb.utils.page;

/**
 * The information on the portlets of the page, one instance shared by all.
 */
public class PortletCollectionInfo {

	/**
	 * Built when the class loads, so getInstance never returns null.
	 */
	private static final PortletCollectionInfo INSTANCE = new PortletCollectionInfo();

	/** @return the shared instance */
	public static PortletCollectionInfo getInstance() {
		return INSTANCE;
	}
}
