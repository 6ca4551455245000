/*
 * Checks the attendance detail with its month calendar, the weekly shift schedule and the user's
 * monthly statistics. onDay patches an activity's Calendar fields before setup, so calendar and
 * week layout can be checked against fixed dates instead of today. cells flattens the calendar's
 * ViewFlipper into one list in display order, and red identifies the cell marked as today. Server
 * data is reached through the screens, except for one punch sent straight through call.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rentanex.cloudattendance.attendance.AttendStatisticsActivity;
import com.rentanex.cloudattendance.attendance.AttendanceDetailActivity;
import com.rentanex.cloudattendance.attendance.PaiBanMainActivity;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Attendance detail, shift schedule, my statistics; the calendar and week rules. */
public class RecordsTest extends AppTest {

	/** Builds a screen whose calendar fields read the given day instead of today. */
	static <T extends Activity> T onDay(Class<T> type, LocalDate day, String... calendarFields) {
		// buildActivity only constructs the activity, so fields set at construction can be changed
		// before setup's onCreate reads them.
		ActivityController<T> controller = Robolectric.buildActivity(type);
		try {
			for (String name : calendarFields) {
				// getDeclaredField searches only the class itself; a misnamed field fails the
				// test.
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				((Calendar) field.get(controller.get())).set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// The lifecycle runs only after every field has been patched.
		return controller.setup().get();
	}

	/**
	 * Walks every week row of every flipper child in order, so index 0 is the first cell of the
	 * first week.
	 */
	static List<TextView> cells(AttendanceDetailActivity detail) {
		ViewFlipper flipper = detail.findViewById(R.id.calendar_flipper);
		List<TextView> cells = new ArrayList<TextView>();
		for (int q = 0; q < flipper.getChildCount(); q++) {
			ViewGroup week = (ViewGroup) flipper.getChildAt(q);
			for (int i = 0; i < week.getChildCount(); i++) {
				cells.add((TextView) week.getChildAt(i));
			}
		}
		return cells;
	}

	/**
	 * Today's cell is drawn in red_color.
	 */
	static boolean red(TextView cell) {
		return cell.getCurrentTextColor() == cell.getContext().getColor(R.color.red_color);
	}

	/**
	 * For example 2027-02 gives "2027年02月", matching the screen's month heading.
	 */
	static String heading(YearMonth month) {
		return String.format("%d年%02d月", month.getYear(), month.getMonthValue());
	}

	@Test
	public void detailListsTodaysPunchesAndOtherDaysAndMonths() {
		MainActivity main = main("gps01", "123456");
		// Posts a GPS punch straight through the API so that today has a record to list.
		assertTrue(!"failed".equals(call(main, "AttAtdRec/AddAttRepord", "dictItemValue", 107,
				"latitude", 31.230416, "longitude", 121.473701, "effectiveRange", 200, "wifiMAC", "",
				"wifiOrGPSID", 1, "addressName", "公司大门", "phoneName", "test")));
		click(main, R.id.details_view);
		AttendanceDetailActivity detail = next(main, AttendanceDetailActivity.class);
		ListView list = detail.findViewById(R.id.attendance_detail_listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("GPS打卡", text(row(list, 0), R.id.card_type_textView));
		assertTrue(text(row(list, 0), R.id.card_time_textView).startsWith("打卡时间：" + LocalDate.now()));

		YearMonth month = YearMonth.now();
		assertEquals(heading(month), text(detail, R.id.day_message_textview));
		// Only the flipper's displayed child counts: a matching day number on another child is not
		// today.
		ViewGroup shown = (ViewGroup) ((ViewFlipper) detail.findViewById(R.id.calendar_flipper)).getCurrentView();
		TextView other = null;
		for (TextView cell : cells(detail)) {
			boolean isToday = cell.getParent() == shown && cell.getText().toString().equals("" + LocalDate.now().getDayOfMonth());
			assertEquals(isToday, red(cell));
			// Keeps the last cell on the shown page that is not today, to click next.
			other = isToday || cell.getParent() != shown ? other : cell;
		}
		// Another day has no punches, so the no-data view replaces the list.
		other.performClick();
		waitFor(() -> noData(detail));
		assertEquals(View.GONE, list.getVisibility());

		// Right then left comes back to the starting month.
		click(detail, R.id.calendar_right_img);
		assertEquals(heading(month.plusMonths(1)), text(detail, R.id.day_message_textview));
		click(detail, R.id.calendar_left_img);
		assertEquals(heading(month), text(detail, R.id.day_message_textview));
	}

	/** Today is marked once, in its own month; the arrows step months across the year's end either way. */
	@Test
	public void calendarMarksTodayAndStepsMonthsAcrossYears() {
		login("gps01", "123456");
		// February 2027 starts on a Monday and ends on a Sunday: the grid holds just its four weeks.
		AttendanceDetailActivity detail = onDay(AttendanceDetailActivity.class, LocalDate.of(2027, 2, 1), "calStartDate");
		List<TextView> cells = cells(detail);
		assertTrue(red(cells.get(0)));
		assertEquals(1, cells.stream().filter(RecordsTest::red).count());
		// Today's page is the first child of the flipper.
		assertEquals(0, ((ViewFlipper) detail.findViewById(R.id.calendar_flipper)).getDisplayedChild());

		YearMonth month = YearMonth.of(2027, 2);
		// Twelve steps forward reach February 2028 across the year's end, and twelve back return
		// to February 2027.
		for (int step : new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1}) {
			click(detail, step > 0 ? R.id.calendar_right_img : R.id.calendar_left_img);
			month = month.plusMonths(step);
			assertEquals(heading(month), text(detail, R.id.day_message_textview));
			cells = cells(detail);
			// The grid starts on the Monday of the 1st's week: April 2027 starts on a Thursday, so
			// its first cell shows 29, from March.
			LocalDate day = month.atDay(1).with(DayOfWeek.MONDAY);
			for (TextView cell : cells) {
				assertEquals(month + " " + day, "" + day.getDayOfMonth(), cell.getText().toString());
				day = day.plusDays(1);
			}
			// The day after the last cell lies past the month's end, so the whole month is in the
			// grid.
			assertTrue(day.isAfter(month.atEndOfMonth()));
		}

		// January's first cells are December days of the year before, and are asked for as such.
		click(detail, R.id.calendar_left_img);
		ShadowToast.reset();
		cells(detail).get(0).performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The load for that December day closes its dialog without an error toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scheduleShowsThisWeekThenLastAndNext() {
		MainActivity main = main("gps01", "123456");
		click(main, R.id.paiban_view);
		PaiBanMainActivity paiBan = next(main, PaiBanMainActivity.class);
		ListView list = paiBan.findViewById(R.id.paiban_listview);
		waitFor(() -> list.getAdapter() != null);
		// Monday of the current week, the first row of the schedule.
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		String[] names = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
		assertEquals(7, list.getAdapter().getCount());
		assertEquals(monday.toString(), text(row(list, 0), R.id.paiban_date_textview));
		for (int i = 0; i < 7; i++) {
			View row = row(list, i);
			assertEquals(names[i], text(row, R.id.paiban_week_textview));
			// Weekdays have a 09:00–18:00 shift; Saturday and Sunday show no shift.
			assertEquals(i < 5 ? "09:00 18:00" : "目前暂无排班哦！", text(row, R.id.panban_time_view));
		}
		// One left shows last week; two rights then pass this week and reach next week.
		click(paiBan, R.id.topweek_left_img);
		assertEquals("上周", text(paiBan, R.id.show_week_textview));
		click(paiBan, R.id.nextweek_right_img);
		click(paiBan, R.id.nextweek_right_img);
		assertEquals("下周", text(paiBan, R.id.show_week_textview));
	}

	/** Whatever the weekday, last, this and next week each run Monday to Sunday around it. */
	@Test
	public void weekSlicesAreMondayFirstOnEveryWeekday() {
		login("gps01", "123456");
		// 4 to 10 January 2027 runs Monday to Sunday, covering each weekday once.
		for (LocalDate day = LocalDate.of(2027, 1, 4); day.isBefore(LocalDate.of(2027, 1, 11)); day = day.plusDays(1)) {
			// Both week calendars are set to the same day.
			PaiBanMainActivity paiBan = onDay(PaiBanMainActivity.class, day, "topCalStartDate", "nextCalStartDate");
			ListView list = paiBan.findViewById(R.id.paiban_listview);
			waitFor(() -> list.getAdapter() != null);
			for (int week : new int[] {0, -1, 1}) {
				if (week != 0) {
					// Two clicks in the same direction still land on last or next week, as the
					// expected Monday below shows; for next week the clicks start from last week.
					click(paiBan, week < 0 ? R.id.topweek_left_img : R.id.nextweek_right_img);
					click(paiBan, week < 0 ? R.id.topweek_left_img : R.id.nextweek_right_img);
				}
				LocalDate monday = LocalDate.of(2027, 1, 4).plusWeeks(week);
				assertEquals(day + " week " + week, monday.toString(), text(row(list, 0), R.id.paiban_date_textview));
				assertEquals(day + " week " + week, monday.plusDays(6).toString(), text(row(list, 6), R.id.paiban_date_textview));
			}
		}
	}

	@Test
	public void myStatisticsShowUnitsAndReloadForPickedMonth() {
		MainActivity main = main("gps01", "123456");
		click(main, R.id.count_view);
		AttendStatisticsActivity statistics = next(main, AttendStatisticsActivity.class);
		ListView list = statistics.findViewById(R.id.att_statistics_listview);
		waitFor(() -> list.getAdapter() != null);
		YearMonth month = YearMonth.now();
		// Counts Monday to Friday in the current month; every other day is expected as a rest day.
		long workDays = month.atDay(1).datesUntil(month.plusMonths(1).atDay(1))
				.filter(d -> d.getDayOfWeek().getValue() < 6).count();
		assertEquals("" + workDays, text(row(list, 0), R.id.tj_day_textview));
		assertEquals("李娜", text(row(list, 0), R.id.tj_user_name_textview));
		assertEquals((month.lengthOfMonth() - workDays) + "天\n公   休", text(row(list, 0), R.id.tj_Holiday_textview));

		ListAdapter thisMonth = list.getAdapter();
		click(statistics, R.id.stati_time_view);
		// February 2024 has 29 days: 21 weekdays and 8 weekend days, with no overtime and all 21
		// weekdays absent.
		pickDate(2024, 2, 10);
		assertEquals("2024-02", text(statistics, R.id.stati_time_view));
		// Picking a month installs a new adapter, so waiting for a different instance means the
		// reload has arrived.
		waitFor(() -> list.getAdapter() != thisMonth);
		assertEquals("21", text(row(list, 0), R.id.tj_day_textview));
		assertEquals("8天\n公   休", text(row(list, 0), R.id.tj_Holiday_textview));
		assertEquals("0次\n加 班", text(row(list, 0), R.id.tj_overTime_textview));
		assertEquals("21天\n缺   勤", text(row(list, 0), R.id.tj_Absence_textview));
	}
}
