package com.ibm.wps.pb.portlet;

import com.ibm.wps.pb.property.PropertyValue;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Implemented by a portlet that takes property values from the property broker.
 */
public interface PropertyListener {

	/**
	 * Sets the given property values on the portlet.
	 * 
	 * @param request
	 *            the portlet request
	 * @param propValues
	 *            the property values
	 */
	void setProperties(PortletRequest request, PropertyValue[] propValues);
}
