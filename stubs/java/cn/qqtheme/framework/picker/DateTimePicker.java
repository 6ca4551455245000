// Stands in for the wheel-picker library's date-time picker, written from the app's calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

public class DateTimePicker extends PickerBase {
	private int startYear, startMonth, startDay, endYear, endMonth, endDay;
	private int startMinutes, endMinutes;
	private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
	private OnYearMonthDayTimePickListener listener;

	public interface OnYearMonthDayTimePickListener {
		void onDateTimePicked(String year, String month, String day, String hour, String minute);
	}

	/** The app passes mode 3 (year to day, 24-hour time). */
	public DateTimePicker(Activity activity, int mode) {
		super(activity);
	}

	public void setDateRangeStart(int year, int month, int day) {
		startYear = year;
		startMonth = month;
		startDay = day;
	}

	public void setDateRangeEnd(int year, int month, int day) {
		endYear = year;
		endMonth = month;
		endDay = day;
	}

	public void setTimeRangeStart(int hour, int minute) {
		startMinutes = hour * 60 + minute;
	}

	public void setTimeRangeEnd(int hour, int minute) {
		endMinutes = hour * 60 + minute;
	}

	public void setSelectedItem(int year, int month, int day, int hour, int minute) {
		selectedYear = year;
		selectedMonth = month;
		selectedDay = day;
		selectedHour = hour;
		selectedMinute = minute;
	}

	public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
		this.listener = listener;
	}

	/** The date first, then the time. */
	public void show() {
		DatePickerDialog dialog = new DatePickerDialog(activity,
				(view, year, monthOfYear, dayOfMonth) -> showTime(year, monthOfYear + 1, dayOfMonth),
				selectedYear, selectedMonth - 1, selectedDay);
		dialog.getDatePicker().setMinDate(millis(startYear, startMonth, startDay));
		dialog.getDatePicker().setMaxDate(millis(endYear, endMonth, endDay));
		showDialog(dialog);
	}

	private void showTime(int year, int month, int day) {
		TimePickerDialog dialog = new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
			int minutes = Math.max(startMinutes, Math.min(endMinutes, hourOfDay * 60 + minute));
			listener.onDateTimePicked(String.valueOf(year), twoDigits(month), twoDigits(day),
					twoDigits(minutes / 60), twoDigits(minutes % 60));
		}, selectedHour, selectedMinute, true);
		showDialog(dialog);
	}
}
