package com.galdania.copsap.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public final class DateTools {

	private DateTools() {
	}

	/** yyyy-MM-dd HH:mm:ss, or "" for no date. */
	public static String getDateStr(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
