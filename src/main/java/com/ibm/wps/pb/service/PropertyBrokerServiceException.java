package com.ibm.wps.pb.service;

/**
 * Thrown by the property broker service when it can't do what it is asked.
 */
public class PropertyBrokerServiceException extends Exception {

	/**
	 * @param message
	 *            what went wrong
	 */
	public PropertyBrokerServiceException(String message) {
		// Carries only a message, no cause.
		super(message);
	}
}
