// Stands in for the wheel-picker library, written from the app's calls: shared members of its pickers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

import java.util.Calendar;

abstract class PickerBase {
	protected final Activity activity;
	private int gravity;
	private int width;

	PickerBase(Activity activity) {
		this.activity = activity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getScreenWidthPixels() {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	protected void showDialog(Dialog dialog) {
		dialog.getWindow().setGravity(gravity);
		dialog.show();
		if (width > 0) {
			dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/** Midnight of the day, month 1 to 12. */
	static long millis(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		return calendar.getTimeInMillis();
	}

	static String twoDigits(int value) {
		return (value < 10 ? "0" : "") + value;
	}
}
