// Stands in for the portal's logging; not this project's code. It hands on to java.util.logging.
package com.ibm.wps.logging;

/** Gives each class its logger. */
public class LogManager {

	private static final LogManager LOG_MANAGER = new LogManager();

	public static LogManager getLogManager() {
		return LOG_MANAGER;
	}

	public Logger getLogger(Class type) {
		return new Logger(java.util.logging.Logger.getLogger(type.getName()));
	}
}
