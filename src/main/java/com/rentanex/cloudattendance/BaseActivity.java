/*
 * Base for app screens. onCreate records each activity in a static list, takes the user from the
 * application, and stores the current year, 1-based month, day and hour once. baseSetContentView
 * puts the screen's layout under a shared title bar whose back view finishes the screen. It must
 * run before the no-data view is shown or hidden. The progress dialog is made on first use and
 * reused.
 */
package com.rentanex.cloudattendance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentanex.cloudattendance.bean.UserBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 界面基类：标题栏、无数据提示、进度对话框
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared by every instance: onCreate adds, onDestroy removes, and finish_all empties it.
	 */
	public static List<Activity> mlist = new ArrayList<Activity>();
	protected Context context;
	protected UserBean userBean;
	protected TextView title_name_view;
	protected String date;
	protected int mMonthViewCurrentYear, mMonthViewCurrentMonth, today, hour;
	private View nodata_layout;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		mlist.add(this);
		userBean = MainApplication.getApplication().userBean;
		Calendar calendar = Calendar.getInstance();
		mMonthViewCurrentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so May gives 4 and this stores 5; none of these values
		// change after creation.
		mMonthViewCurrentMonth = calendar.get(Calendar.MONTH) + 1;
		today = calendar.get(Calendar.DATE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mlist.remove(this);
	}

	public static void finish_all() {
		// A copy is walked so that any removal from mlist while activities finish cannot disturb
		// the loop.
		for (Activity activity : new ArrayList<Activity>(mlist)) {
			activity.finish();
		}
		// The list is emptied at once, before the finished activities' onDestroy calls arrive.
		mlist.clear();
	}

	/**
	 * 标题栏 + 界面布局 + 无数据提示
	 */
	public void baseSetContentView(int layoutResId, String title) {
		setContentView(R.layout.activity_base);
		title_name_view = findViewById(R.id.title_name_view);
		title_name_view.setText(title);
		findViewById(R.id.title_back_view).setOnClickListener(this);
		nodata_layout = findViewById(R.id.nodata_layout);
		FrameLayout base_content_layout = findViewById(R.id.base_content_layout);
		// Inflated against the frame for layout params but not attached, then added at index 0; a
		// FrameLayout draws later children on top, so children already in the frame stay above it.
		View view = LayoutInflater.from(this).inflate(layoutResId, base_content_layout, false);
		base_content_layout.addView(view, 0, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Requires baseSetContentView to have run, as that is where nodata_layout is set.
	 */
	public void showNodatalayout() {
		nodata_layout.setVisibility(View.VISIBLE);
	}

	public void goneNodatalayout() {
		nodata_layout.setVisibility(View.GONE);
	}

	public void showDialog() {
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setMessage("加载中...");
		}
		dialog.show();
	}

	/**
	 * Does nothing if the dialog was never made or is already hidden.
	 */
	public void disMyDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back_view) {
			finish();
		}
	}

	/**
	 * Empty here; subclasses may override these picker hooks.
	 */
	public void onYearMonthDayTimePicker() {
	}

	public void onYearMonthPicker() {
	}
}
