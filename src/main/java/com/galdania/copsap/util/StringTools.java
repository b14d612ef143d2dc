package com.galdania.copsap.util;

import java.io.UnsupportedEncodingException;

/**
 * 字符串编码转换: one char a byte (ISO-8859-1) on one side, GB2312 text on the other.
 */
public final class StringTools {

	private StringTools() {
	}

	/** GB2312 text to the string holding its bytes, one char a byte; null stays null. */
	public static String getGBtoISO(String str) {
		return convert(str, "GB2312", "ISO-8859-1");
	}

	/** A string holding GB2312 bytes, one char a byte, back to its text; null stays null. */
	public static String getISOtoGB(String str) {
		return convert(str, "ISO-8859-1", "GB2312");
	}

	private static String convert(String str, String from, String to) {
		if (str == null) {
			return null;
		}
		try {
			return new String(str.getBytes(from), to);
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
}
