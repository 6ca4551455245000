/*
 * Parses time strings of the form yyyy/MM/dd HH:mm into Dates. getShortTime uses that parser to
 * turn a string into a coarse relative-age label with Chinese unit suffixes. timestampToStr
 * formats Unix timestamps in seconds as yyyy-MM-dd HH:mm:ss.
 */
package com.rentanex.cloudattendance.tools;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatCurrentData {
	public static Date getDateByString(String time) {
		Date date = null;
		if (time != null) {
			String date_format = "yyyy/MM/dd HH:mm";
			SimpleDateFormat format = new SimpleDateFormat(date_format);
			try {
				date = format.parse(time);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return date;
	}

	public static String getShortTime(String time) {

		String shortstring = null;
		// Null or unparsable input gives a null Date, and the method then returns null.
		Date date = getDateByString(time);  
		if (date != null) {

			Calendar cal = Calendar.getInstance();
			
			long now = cal.getTimeInMillis();
			long deltime = (now - date.getTime()) / 1000;
			
			// Thresholds use strict greater-than and a 365-day year. For example, 90 seconds ago
			// gives 1 minute, and any age of one second or less, including future times, gives 1
			// second.
			if (deltime > 365 * 24 * 3600)
				shortstring = (int) (deltime / (365 * 24 * 3600)) + "年前";
			else if (deltime > 24 * 3600)
				shortstring = (int) (deltime / (24 * 3600)) + "天前";
			else if (deltime > 3600)
				shortstring = (int) (deltime / 3600) + "小时前";
			else if (deltime > 60)
				shortstring = (int) (deltime / 60) + "分前";
			else if (deltime > 1)
				shortstring = deltime + "秒前";
			else
				shortstring = 1 + "秒前";
		}
		return shortstring;

	}

	/**
	 * 时间戳转换成字符窜
	 */
	public static String timestampToStr(long dateline) { // dateline为时间戳

		Timestamp timestamp = new Timestamp(dateline * 1000);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(timestamp);

	}
	public static void main(String[] args) {
	}
}
