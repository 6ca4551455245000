/*
 * Device helpers reached through a shared instance made on first use: short toasts, a connectivity
 * check, today's date strings, the connected Wi-Fi access point's BSSID, build brand and model,
 * the dialer, and a daily alarm that relaunches the app. The instance holds no state, so every
 * method depends only on its arguments.
 */
package com.rentanex.cloudattendance.tools;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QianUtils {
	private static QianUtils utils = null;

	public static QianUtils getInstance() {
		if (utils == null) {
			utils = new QianUtils();
		}
		return utils;
	}

	public void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 网络是否可用
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * 今天 yyyy-MM-dd
	 */
	public String getYYMMDDDate() {
		// Uses the default locale, so the digits follow the device's language settings.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
	}

	/**
	 * 本月 yyyy-MM
	 */
	public String getYYMM() {
		return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
	}

	/**
	 * 当前连接的WIFI热点的MAC地址(BSSID)，没有时返回""
	 */
	public String getIpAndMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info == null || info.getBSSID() == null) {
			return "";
		}
		return info.getBSSID();
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	/**
	 * 打开拨号界面
	 */
	public void call(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 每天在calendar的时间打开App
	 */
	public void tenMRemind(Context context, Calendar calendar) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// The request code is the alarm time in minutes since midnight, from 0 to 1439; 08:30
		// gives 510. Alarms at different times get separate PendingIntents, while setting the same
		// time again replaces the old one through FLAG_UPDATE_CURRENT.
		int requestCode = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// First fires at the calendar's time and then every 24 hours; if that time is already
		// past, AlarmManager fires it right away.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}
}
