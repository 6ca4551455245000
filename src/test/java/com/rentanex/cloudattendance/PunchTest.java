/*
 * Covers GPS punching against the fenced attendance places and Wi-Fi punching against the
 * attendance access point. Each test places the phone or connects Wi-Fi first, then opens
 * UserAttendanceActivity and waits for the fence broadcasts that every opened punch screen sends,
 * two per screen. Those broadcasts accumulate over a test, so each further screen waits for a
 * higher total. Hint text, button state and toasts then show whether a punch is allowed, and a
 * successful GPS punch is looked for in the attendance detail.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentanex.cloudattendance.attendance.AttendanceDetailActivity;
import com.rentanex.cloudattendance.attendance.UserAttendanceActivity;
import com.rentanex.cloudattendance.bean.AttendDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** GPS punch inside the fence, Wi-Fi punch on the attendance access point. */
public class PunchTest extends AppTest {
	/**
	 * The broadcast action counted by awaitFenceReport.
	 */
	private static final String FENCE = "com.example.geofence.round";

	/** Opens the punch screen from the attendance tab and lets both GPS places' fences report. */
	private static UserAttendanceActivity openPunchScreen(String name) {
		// Logs in first, so MainActivity opens with a user.
		login(name, "123456");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.sign_in_view);
		UserAttendanceActivity punch = next(main, UserAttendanceActivity.class);
		awaitFenceReport(2);
		return punch;
	}

	/**
	 * The count covers every matching broadcast sent in the test, not just those since the last
	 * call: a second screen waits for 4 and a third for 6.
	 */
	private static void awaitFenceReport(long count) {
		waitFor(() -> {
			// Each poll moves the paused main looper 200 ms ahead, so delayed location work can
			// run and broadcast.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
					.filter(i -> FENCE.equals(i.getAction())).count() >= count;
		});
		// Runs whatever the last broadcast queued, so the screen has applied the report before the
		// caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void placePhone(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The location is stamped with the current time.
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	private static void connectWifi(String bssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The BSSID is what the punch screen compares with the attendance address.
		shadowOf(info).setBSSID(bssid);
		WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.WIFI_SERVICE);
		shadowOf(manager).setConnectionInfo(info);
	}

	@Test
	public void gpsPunchInsideFenceIsStoredAndListedForToday() {
		// The phone is placed before the screen opens, so the first fence reports already see it
		// inside.
		placePhone(31.2310, 121.4740);
		UserAttendanceActivity punch = openPunchScreen("gps01");
		assertEquals("您已进入考勤范围", ((TextView) punch.findViewById(R.id.attend_hind_textview)).getText().toString());
		assertTrue(punch.findViewById(R.id.gps_user_attendance_btn).isEnabled());
		click(punch, R.id.gps_user_attendance_btn);
		waitForToast("打卡成功");

		click(punch, R.id.title_back_view);
		// A fresh detail screen lists today's records, where the new punch must appear with the
		// GPS verify mode.
		AttendanceDetailActivity detail = Robolectric.buildActivity(AttendanceDetailActivity.class).setup().get();
		ListView list = detail.findViewById(R.id.attendance_detail_listview);
		waitFor(() -> list.getAdapter() != null);
		boolean gps = false;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			gps |= "GPS打卡".equals(((AttendDetailBean) list.getAdapter().getItem(i)).getVerifyModeName());
		}
		assertTrue(gps);
	}

	@Test
	public void gpsPunchFailsWithoutPositionAndStaysOffOutsideFence() {
		// No location was set, so the screen reports "定位失败" and disables the button; a click still
		// gives the location-failure toast.
		UserAttendanceActivity nowhere = openPunchScreen("gps01");
		assertEquals("定位失败", ((TextView) nowhere.findViewById(R.id.attend_hind_textview)).getText().toString());
		assertFalse(nowhere.findViewById(R.id.gps_user_attendance_btn).isEnabled());
		click(nowhere, R.id.gps_user_attendance_btn);
		assertEquals("获取地理位置失败！", ShadowToast.getTextOfLatestToast());

		placePhone(31.2500, 121.4737);
		// A new screen for the new position; its two reports bring the total to 4.
		UserAttendanceActivity outside = Robolectric.buildActivity(UserAttendanceActivity.class).setup().get();
		awaitFenceReport(4);
		assertEquals("您未进入考勤范围，请确认GPS或WiFi是否开启",
				((TextView) outside.findViewById(R.id.attend_hind_textview)).getText().toString());
		assertFalse(outside.findViewById(R.id.gps_user_attendance_btn).isEnabled());

		// 100 m from the branch, whose range is 50 m, though the place listed after it allows 200 m.
		placePhone(31.2409, 121.5000);
		ActivityController<UserAttendanceActivity> branch = Robolectric.buildActivity(UserAttendanceActivity.class).setup();
		awaitFenceReport(6);
		Button button = branch.get().findViewById(R.id.gps_user_attendance_btn);
		// Inside the wider range of the second place still does not enable the button.
		assertFalse(button.isEnabled());

		// Once the screen is gone, its clock stops updating the button.
		branch.pause().stop().destroy();
		// The text is blanked, then the clock moves two seconds; if the text is still empty, no
		// update ran after destroy.
		button.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("", button.getText().toString());
	}

	@Test
	public void wifiPunchNeedsTheAttendanceAccessPoint() {
		connectWifi("aa:bb:cc:dd:ee:ff");
		// wifi01 punches by Wi-Fi, so only the Wi-Fi button is shown.
		UserAttendanceActivity punch = openPunchScreen("wifi01");
		assertEquals(View.VISIBLE, punch.findViewById(R.id.wifi_user_attendance_btn).getVisibility());
		assertEquals(View.GONE, punch.findViewById(R.id.gps_user_attendance_btn).getVisibility());
		click(punch, R.id.wifi_user_attendance_btn);
		waitForToast("打卡成功");

		connectWifi("11:22:33:44:55:66");
		// A different BSSID is rejected before any request, so the toast is there immediately.
		click(punch, R.id.wifi_user_attendance_btn);
		assertEquals("您当前连接的WIFI地址与考勤地址不一致", ShadowToast.getTextOfLatestToast());
	}
}
