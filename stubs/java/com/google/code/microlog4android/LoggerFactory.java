// Stand-in for microlog4android (com.google.code.microlog4android:microlog4android), which is not
// served: only LoggerFactory.getLogger(), the member net.renvonia.common.http calls.
package com.google.code.microlog4android;

/**
 * Hands out one Logger per calling class, named after that class, as microlog4android's
 * getLogger() does.
 */
public final class LoggerFactory {
	private LoggerFactory() {
	}

	public static Logger getLogger() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// stack[0] is this method; stack[1] is the class that asked for a logger.
		String name = stack.length > 1 ? stack[1].getClassName() : "microlog";
		return new Logger(name);
	}
}
