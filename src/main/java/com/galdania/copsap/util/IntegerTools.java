package com.galdania.copsap.util;

import java.text.DecimalFormat;

/**
 * 数值格式化
 */
public final class IntegerTools {

	private IntegerTools() {
	}

	/** A file size for display: 512 B, 1.5 KB, 2.0 MB, 3.1 GB. */
	public static String formatSize(long size) {
		String[] units = { "B", "KB", "MB", "GB" };
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return unit == 0 ? size + " B" : new DecimalFormat("0.0").format(value) + " " + units[unit];
	}
}
