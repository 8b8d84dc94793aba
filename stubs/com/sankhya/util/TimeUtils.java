// Plain stand-in for the platform's time utilities.
package com.sankhya.util;

import java.sql.Timestamp;

public class TimeUtils {
	public static Timestamp getNow() {
		return new Timestamp(System.currentTimeMillis());
	}
}
