// Stand-in for microlog4android's Logger (com.google.code.microlog4android), which is not served:
// only debug(Object) and error(Object), the members net.renvonia.common.http calls. Messages go to
// android.util.Log under the short name of the class that owns the logger.
package com.google.code.microlog4android;

import android.util.Log;

public final class Logger {
	private final String tag;

	Logger(String name) {
		int dot = name.lastIndexOf('.');
		String shortName = dot >= 0 ? name.substring(dot + 1) : name;
		// Log tags longer than 23 characters are rejected on older platforms.
		this.tag = shortName.length() > 23 ? shortName.substring(0, 23) : shortName;
	}

	/**
	 * Messages go straight to Log here with no level check. microlog4android instead filters by
	 * level and passes messages to the appenders set in its configuration.
	 */
	public void debug(Object message) {
		Log.d(tag, String.valueOf(message));
	}

	public void error(Object message) {
		Log.e(tag, String.valueOf(message));
	}
}
