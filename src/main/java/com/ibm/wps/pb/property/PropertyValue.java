package com.ibm.wps.pb.property;

/**
 * A property's name and its value.
 */
public class PropertyValue {

	private final String name;

	/**
	 * Any object, null included; it is stored as given and never copied.
	 */
	private final Object value;

	/**
	 * @param name
	 *            the property's name
	 * @param value
	 *            its value
	 */
	public PropertyValue(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	/** @return the property's name */
	public String getName() {
		return name;
	}

	/** @return the property's value */
	public Object getValue() {
		return value;
	}
}
