/*
 * Formats the current time as 24-hour HH:mm, for example 14:05, with a new formatter on each call.
 */
package com.rentanex.cloudattendance.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QianDateFormat {

	/**
	 * 当前时间 HH:mm
	 */
	public static String getHHmm() {
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
	}
}
