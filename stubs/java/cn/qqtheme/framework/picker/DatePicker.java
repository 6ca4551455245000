// Stands in for the wheel-picker library's year-month picker, written from the app's calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

public class DatePicker extends PickerBase {
	private int startYear, startMonth, endYear, endMonth;
	private int selectedYear, selectedMonth;
	private OnYearMonthPickListener listener;

	public interface OnYearMonthPickListener {
		void onDatePicked(String year, String month);
	}

	/** The app passes mode 1 (year and month); the day picked in the dialog is dropped. */
	public DatePicker(Activity activity, int mode) {
		super(activity);
	}

	public void setRangeStart(int year, int month) {
		startYear = year;
		startMonth = month;
	}

	public void setRangeEnd(int year, int month) {
		endYear = year;
		endMonth = month;
	}

	public void setSelectedItem(int year, int month) {
		selectedYear = year;
		selectedMonth = month;
	}

	public void setOnDatePickListener(OnYearMonthPickListener listener) {
		this.listener = listener;
	}

	public void show() {
		DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) ->
				listener.onDatePicked(String.valueOf(year), twoDigits(monthOfYear + 1)),
				selectedYear, selectedMonth - 1, 1);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(millis(endYear, endMonth, 1));
		end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
		dialog.getDatePicker().setMinDate(millis(startYear, startMonth, 1));
		dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
		showDialog(dialog);
	}
}
