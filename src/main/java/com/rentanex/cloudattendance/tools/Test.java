/*
 * Builds a relative-age label from a Unix timestamp in seconds. It formats the timestamp with
 * timestampToStr, parses the text back with getDateByString using the same yyyy-MM-dd HH:mm:ss
 * pattern, and buckets the difference from now. main prints one such label.
 */
package com.rentanex.cloudattendance.tools;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Test {
	public static Date getDateByString(String time) {
		Date date = null;
		if (time != null) {
			String date_format = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat format = new SimpleDateFormat(date_format);
			try {
				date = format.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return date;
	}

	public static String getShortTime(long dateline) {

		String shortstring = null;
		// Both the formatting and the parsing use the default time zone, so the parsed Date
		// matches the timestamp to the second.
		String time = timestampToStr(dateline);
		Date date = getDateByString(time);
		if (date != null) {
			Calendar cal = Calendar.getInstance();
			long now = cal.getTimeInMillis();
			long deltime = (now - date.getTime()) / 1000;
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

		// The seconds value is multiplied by 1000 in long arithmetic because Timestamp expects
		// milliseconds.
		Timestamp timestamp = new Timestamp(dateline * 1000);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(timestamp);

	}

	public static void main(String[] args) {
		long dateline = 1335189486;
		System.out.println(getShortTime(dateline));
	}
}
