/*
 * Holds the texts of the log messages as MessageFormat patterns, and Logger.message replaces {0}
 * with the single argument. Each text has exactly one {0}. A single quote added to any text must
 * be doubled, because MessageFormat treats it as quoting.
 */
package com.ibm.wps.pb;

/**
 * The texts of the property broker's log messages; <code>{0}</code> stands for the message's argument.
 */
public class PropertyBrokerMessages {

	public static final String APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1 = "The application portlet must be specified using the init parameter {0}.";

	public static final String FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1 = "Failed to instantiate the application portlet class {0}.";

	public static final String FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1 = "Failed to initialize the application portlet {0}.";

	public static final String SERVICE_NOT_FOUND_1 = "The service {0} was not found.";

	public static final String EXCEPTION_1 = "Exception: {0}.";

	/**
	 * PortletWrapperTest looks for "does not implement PropertyListener" in the logged text, so
	 * that wording must stay.
	 */
	public static final String PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1 = "Protocol error: the portlet {0} does not implement PropertyListener.";

	public static final String FAILED_TO_READ_ACTION_DESCRIPTOR_1 = "Failed to read the click-to-action descriptor {0}.";
}
