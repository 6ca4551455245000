/*
 * Exercises the list adapters, AppTools and FormatCurrentData directly, outside any screen. Each
 * adapter gets beans parsed from JSON literals and has its rows rendered through getView under one
 * shared ListView parent, sometimes reusing an earlier row so rebinding is checked too. AppTools
 * is probed at the edges of its inputs: padding widths, byte ranges, empty values and a Wi-Fi
 * connection set up on Robolectric's shadow WifiManager. The relative-time formatter is fed times
 * offset from the current clock, and the tools' own main method is run with System.out captured.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rentanex.cloudattendance.adapter.ApppovalCenterAdapter;
import com.rentanex.cloudattendance.adapter.DeviceListAdapter;
import com.rentanex.cloudattendance.adapter.DeviceUserListAdapter;
import com.rentanex.cloudattendance.adapter.RestAdapter;
import com.rentanex.cloudattendance.bean.ApprovalBean;
import com.rentanex.cloudattendance.bean.DevcieUserBean;
import com.rentanex.cloudattendance.bean.HomeBean;
import com.rentanex.cloudattendance.bean.OverTimeBean;
import com.rentanex.cloudattendance.ble.BluetoothAdapter;
import com.rentanex.cloudattendance.ble.BluetoothBean;
import com.rentanex.cloudattendance.tools.AppTools;
import com.rentanex.cloudattendance.tools.FormatCurrentData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The library pieces no screen uses yet, each through its own call. */
public class LibraryTest extends AppTest {
	/**
	 * The Robolectric application serves as the context for every adapter and as the source of the
	 * Wi-Fi system service.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A real ViewGroup parent, so getView can inflate row layouts as it would inside a list.
	 */
	private final ListView parent = new ListView(app);

	/**
	 * Passing a view that getView returned earlier as recycled checks that the adapter rebinds a
	 * reused view, not just freshly inflated ones.
	 */
	private View row(BaseAdapter adapter, int position, View recycled) {
		return adapter.getView(position, recycled, parent);
	}

	/**
	 * fastjson builds the typed beans from the literals below, whose field names are unquoted and
	 * whose strings use single quotes.
	 */
	private static <T> List<T> beans(String json, Class<T> type) {
		return JSON.parseArray(json, type);
	}

	@Test
	public void adaptersBindTheirRows() {
		// The second device has no Uuid and State 0, so rendering it shows the disconnected text.
		BluetoothAdapter ble = new BluetoothAdapter(app, beans(
				"[{Name:'门禁1',Uuid:'0000fff0',State:1},{Name:'门禁2',State:0}]", BluetoothBean.class));
		View row = row(ble, 0, null);
		assertEquals("门禁1", text(row, R.id.bluetooth_name_view));
		assertEquals("0000fff0", text(row, R.id.bluetooth_uuid_view));
		assertEquals("已连接", text(row, R.id.bluetooth_state_view));
		// Row 1 is drawn into row 0's view, so "未连接" must replace "已连接" instead of being left over
		// from the first bind.
		assertEquals("未连接", text(row(ble, 1, row), R.id.bluetooth_state_view));

		// The approval row joins the applicant and the leave type with "的", and the start date and
		// time with a space.
		row = row(new ApppovalCenterAdapter(app, beans("[{EmpName:'李娜',ApplyTypeName:'年假',"
				+ "StartDate:'2026-03-02',StartTime:'09:00'}]", ApprovalBean.class), R.layout.adpter_approval_center_view), 0, null);
		assertEquals("李娜的年假", text(row, R.id.apply_user_textview));
		assertEquals("2026-03-02 09:00", text(row, R.id.apply_time_textview));

		row = row(new DeviceListAdapter(app, Arrays.asList(new HomeBean("考勤机", R.drawable.setting_icon)),
				R.layout.adpter_mycenter_view), 0, null);
		assertEquals("考勤机", text(row, R.id.name_gridView_item));

		// The second user carries only StatusID 2, so its state reads "离职"; it is drawn over the
		// first user's row to prove the state text is rebound.
		DeviceUserListAdapter users = new DeviceUserListAdapter(app, beans("[{EmpName:'王强',StatusID:1,"
				+ "FPRecordCount:3,JoinDate:'2024-05-06'},{StatusID:2}]", DevcieUserBean.class), R.layout.adpter_device_user_view);
		row = row(users, 0, null);
		assertEquals("王强", text(row, R.id.user_name_textView));
		assertEquals("在职", text(row, R.id.user_state_textview));
		assertEquals("指纹已录入3次", text(row, R.id.zw_count_view));
		assertEquals("入职时间:2024-05-06", text(row, R.id.join_time_textview));
		assertEquals("离职", text(row(users, 1, row), R.id.user_state_textview));

		// The leave row joins each date to its time, giving separate start and end strings.
		row = row(new RestAdapter(app, beans("[{EmpName:'张伟',ApplyTypeName:'事假',StartDate:'2026-03-02',"
				+ "StartTime:'09:00',EndDate:'2026-03-03',EndTime:'18:00'}]", OverTimeBean.class), R.layout.adpter_rest_view), 0, null);
		assertEquals("张伟", text(row, R.id.rest_name_textview));
		assertEquals("事假", text(row, R.id.rest_type_textview));
		assertEquals("2026-03-02 09:00", text(row, R.id.rest_startTime_textview));
		assertEquals("2026-03-03 18:00", text(row, R.id.rest_endTime_textview));
	}

	@Test
	public void appToolsHelpers() {
		// The version name is read from the test build's package info.
		assertEquals("1.0", AppTools.getVersionName(app));
		// formatNumber pads only single digits: 9 becomes "09", while 10 and 123 come back
		// unchanged.
		assertEquals("09", AppTools.formatNumber(9));
		assertEquals("10", AppTools.formatNumber(10));
		assertEquals("123", AppTools.formatNumber(123));
		// Inside the probed range hexByte returns its input, since 0x2A is 42 and 0x4B is 75; 76
		// and -1 both give 0.
		assertEquals(0x2A, AppTools.getInstance().hexByte(42));
		assertEquals(0x4B, AppTools.getInstance().hexByte(75));
		assertEquals(0, AppTools.getInstance().hexByte(76));
		assertEquals(0, AppTools.getInstance().hexByte(-1));
		// 192 and 168 are above 127, so they are compared as the signed bytes the conversion
		// yields.
		assertArrayEquals(new byte[] {(byte) 192, (byte) 168, 1, 10}, AppTools.ipv4Address2BinaryArray("192.168.1.10"));
		// isEmpty is true only for null and "": a single space does not count as empty, and
		// neither does an empty list.
		assertTrue(AppTools.isEmpty(null));
		assertTrue(AppTools.isEmpty(""));
		assertFalse(AppTools.isEmpty(" "));
		assertFalse(AppTools.isEmpty(new ArrayList<String>()));

		// The shadow WifiInfo with its SSID set becomes the WifiManager's connection info, which
		// is what getWiFiSSID reads.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Office");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("Office", AppTools.getWiFiSSID(app));
	}

	@Test
	public void relativeAndFormattedTimes() {
		// getShortTime parses this slash-separated, minute-precision form; the dashed form further
		// down gives null.
		SimpleDateFormat minute = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		// Offsets are in milliseconds: a minute is 60,000 and a day is 1,440 minutes.
		long now = System.currentTimeMillis(), min = 60_000L, day = 24 * 60 * min;
		// 400 days is past a year, so the result switches to years.
		assertEquals("1年前", FormatCurrentData.getShortTime(minute.format(new Date(now - 400 * day))));
		// 364 days stays in days.
		assertEquals("364天前", FormatCurrentData.getShortTime(minute.format(new Date(now - 364 * day))));
		// One minute short of a full day reports 23 whole hours.
		assertEquals("23小时前", FormatCurrentData.getShortTime(minute.format(new Date(now - day + min))));
		assertEquals("30分前", FormatCurrentData.getShortTime(minute.format(new Date(now - 30 * min))));
		// A time a day in the future still reports "1秒前".
		assertEquals("1秒前", FormatCurrentData.getShortTime(minute.format(new Date(now + day))));
		assertNull(FormatCurrentData.getShortTime("2025-01-20 09:00"));

		// timestampToStr takes seconds; the expected text formats the same instant in the system
		// zone, so the check holds in any time zone.
		long seconds = 1335189486L;
		assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
				.format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault())),
				FormatCurrentData.timestampToStr(seconds));

		// System.out is swapped for a buffer and restored in finally, so later output is not lost
		// even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// Fully qualified because org.junit.Test is already imported; the main method prints a
			// relative time that must be some years ago.
			com.rentanex.cloudattendance.tools.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The printed text doubles as the failure message.
		assertTrue(printed.toString(), printed.toString().trim().matches("\\d+年前"));
	}
}
