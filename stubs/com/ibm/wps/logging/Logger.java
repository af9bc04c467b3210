// Stands in for the portal's logging; not this project's code. It hands on to java.util.logging.
package com.ibm.wps.logging;

import java.text.MessageFormat;
import java.util.logging.Level;

/** Logs through java.util.logging: level 111 is trace (FINER), any other level an error. */
public class Logger {

	private final java.util.logging.Logger logger;

	Logger(java.util.logging.Logger logger) {
		this.logger = logger;
	}

	private static Level level(int level) {
		return level == 111 ? Level.FINER : Level.SEVERE;
	}

	public boolean isLogging(int level) {
		return logger.isLoggable(level(level));
	}

	public void text(int level, String method, String text) {
		logger.logp(level(level), logger.getName(), method, text);
	}

	public void message(int level, String method, String message, Object[] args) {
		message(level, method, message, args, null);
	}

	public void message(int level, String method, String message, Object[] args, Throwable thrown) {
		logger.logp(Level.SEVERE, logger.getName(), method, MessageFormat.format(message, args), thrown);
	}

	public void entry(int level, String method, Object... args) {
		logger.logp(level(level), logger.getName(), method, "ENTRY", args);
	}

	public void exit(int level, String method, Object... result) {
		logger.logp(level(level), logger.getName(), method, "RETURN", result);
	}
}
