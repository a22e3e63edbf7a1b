/*
 * Small byte helpers; byteToInt wraps the one byte in an array for Util.bytesToInt.
 */
package com.branoro.control;

import com.branoro.ai.appliances.utility.Util;

public class Utils {
	private static final String TAG = "Utils";

	/**
	 * Unsigned value of the byte, 0 to 255.
	 */
	public static int byteToInt(byte b) {
		return Util.bytesToInt(new byte[] { b });
	}
}
