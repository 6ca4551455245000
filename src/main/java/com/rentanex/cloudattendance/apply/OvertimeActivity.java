/*
 * One screen files three kinds of attendance request, chosen by the "type" extra. Type 1 and type
 * 2 each build a popup list of named options, and every option carries a numeric applyType code.
 * Type 3 fixes its code and opens no list. onClick routes each tap: the option row opens the
 * popup, the two time fields open a date-time picker with onClickType recording which field to
 * fill, and the submit button validates and then sends a GET to AttRegApply/Add. startTime,
 * endTime, reason and applyType are the shared state that submission reads.
 */
package com.rentanex.cloudattendance.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.WindowOverTimeAdapter;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.QianUtils;
import com.rentanex.cloudattendance.view.WindowLeaveType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OvertimeActivity extends BaseActivity implements View.OnClickListener {
	private Button apply_sub_btn;
	private TextView apply_start_time_layout, apply_end_time_layout,
			apply_reason_TextView, leave_btn_view,ap_type_textview;
	private RelativeLayout leave_layout;
	private LinearLayout business_layout;
	private EditText apply_reason_editext;
	private ListView leave_window_listview;
	private WindowLeaveType windowLeave;
	/**
	 * Code sent as "applyType" on submit; each branch in onCreate sets a default and a popup
	 * selection replaces it.
	 */
	private int applyType;
	private String startTime, endTime, reason;
	/**
	 * Which time field the next picker result fills: 1 start, 2 end; 0 until a time field is
	 * tapped, in which case a pick updates nothing.
	 */
	private int onClickType = 0;
	/**
	 * Each entry holds a display "name" and a "type" string; the list position equals the adapter
	 * row, so a tapped row maps straight to its entry.
	 */
	private List<HashMap<String, String>> listData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_overtime, "");
		apply_sub_btn = findViewById(R.id.apply_sub_btn);
		apply_sub_btn.setOnClickListener(this);
		apply_start_time_layout = findViewById(R.id.apply_start_time_layout);
		apply_start_time_layout.setOnClickListener(this);
		ap_type_textview = findViewById(R.id.ap_type_textview);
		apply_end_time_layout = findViewById(R.id.apply_end_time_layout);
		apply_end_time_layout.setOnClickListener(this);
		leave_layout = findViewById(R.id.leave_layout);
		business_layout = findViewById(R.id.business_layout);
		apply_reason_TextView = findViewById(R.id.apply_reason_TextView);
		leave_btn_view = findViewById(R.id.leave_btn_view);
		leave_btn_view.setOnClickListener(this);
		apply_reason_editext = findViewById(R.id.apply_reason_editext);
		View apply_line_view = findViewById(R.id.apply_line_view);
		// Start is prefilled so the start check passes without picking, while endTime stays null
		// so the user must pick an end time before submitting.
		startTime = QianUtils.getInstance().getYYMMDDDate();
		apply_start_time_layout.setText(startTime);
		apply_end_time_layout.setText("请选择时间");
		Intent intent = getIntent();
		// Only 1, 2 and 3 are handled; any other value leaves applyType at 0 and creates no popup.
		int type = intent.getExtras().getInt("type");// 根据申请的类型更换不同的名称
		if (type == 1) {
			ap_type_textview.setText("请选择加班类型");
			// The default code and the label set on the next line match the first list entry; in
			// the type 2 branch the default 18 matches the second entry instead.
			applyType = 4;
			leave_btn_view.setText("普通加班");
			listData = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", "普通加班");
			map.put("type", 4 + "");
			listData.add(map);
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("name", "周末加班");
			map1.put("type", 5 + "");
			listData.add(map1);
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("name", "节日加班");
			map2.put("type", 6 + "");
			listData.add(map2);
			windowLeave = new WindowLeaveType(this, this);
			leave_window_listview = windowLeave.getWindowListView();
			leave_window_listview.setAdapter(new WindowOverTimeAdapter(this,
					listData, R.layout.adpter_textview_view));
			title_name_view.setText("加班申请");
			apply_reason_TextView.setText("加班原因");
			apply_reason_editext.setHint("请输入加班原因");
			apply_line_view.setVisibility(View.GONE);
			leave_layout.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			ap_type_textview.setText("请选择请假类型");
			applyType = 18;
			leave_btn_view.setText("事假");
			listData = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", "年假");
			map.put("type", 10 + "");
			listData.add(map);
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("name", "事假");
			map1.put("type", 18 + "");
			listData.add(map1);
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("name", "病假");
			map2.put("type", 19 + "");
			listData.add(map2);
			HashMap<String, String> map3 = new HashMap<String, String>();
			map3.put("name", "工伤假");
			map3.put("type", 20 + "");
			listData.add(map3);
			windowLeave = new WindowLeaveType(this, this);
			leave_window_listview = windowLeave.getWindowListView();
			leave_window_listview.setAdapter(new WindowOverTimeAdapter(this,
					listData, R.layout.adpter_textview_view));
			title_name_view.setText("请假申请");
			apply_reason_TextView.setText("请假事由");
			apply_reason_editext.setHint("请输入请假事由");
			apply_line_view.setVisibility(View.VISIBLE);
			leave_layout.setVisibility(View.VISIBLE);
		} else if (type == 3) {
			// No popup is built for this type, so leave_window_listview stays null.
			applyType = 11;
			title_name_view.setText("出差申请");
			apply_reason_editext.setHint("请输入出差事由");
			apply_reason_TextView.setText("出差事由");
			apply_line_view.setVisibility(View.VISIBLE);
			business_layout.setVisibility(View.GONE);
		}
		// Guards the cases where no branch created the popup list view.
		if (leave_window_listview != null) {
			leave_window_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							HashMap<String, String> map = listData.get(position);
							leave_btn_view.setText(map.get("name"));
							// For example, tapping row 1 of the type 1 list shows "周末加班" and
							// parses "5" into applyType 5.
							applyType = Integer.parseInt(map.get("type"));
							windowLeave.dismiss();
						}
					});
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// Read on every click so submit always sees the latest text; trimming makes
		// whitespace-only input count as empty.
		reason = apply_reason_editext.getText().toString().trim();
		if (id == R.id.leave_btn_view) {// 选择申请的类型
			DisplayMetrics dm = new DisplayMetrics();
			// getRealMetrics measures the full display and needs API 17, hence the SuppressLint;
			// on a 1080 px wide display the popup is offset 840 px right and 20 px up from
			// leave_layout.
			getWindowManager().getDefaultDisplay().getRealMetrics(dm);
			int width = dm.widthPixels;
			windowLeave.showAsDropDown(leave_layout, width - 240, -20);
		} else if (id == R.id.apply_start_time_layout) {// 请选择开始时间
			onClickType = 1;
			onYearMonthDayTimePicker();
		} else if (id == R.id.apply_end_time_layout) {// 请选择结束时间
			onClickType = 2;
			onYearMonthDayTimePicker();
		} else if (id == R.id.apply_sub_btn) {
			requestOverApply();// 提交申请
		}
	}

	/**
	 * 提交申请
	 */
	private void requestOverApply() {
		// Checks run in order and the first failure only shows a toast and returns without
		// sending.
		if (TextUtils.isEmpty(startTime)) {
			QianUtils.getInstance().showToast(context, "请选择开始时间");
		} else if (TextUtils.isEmpty(endTime)) {
			QianUtils.getInstance().showToast(context, "请选择结束时间");
		} else if (TextUtils.isEmpty(reason)) {
			QianUtils.getInstance().showToast(context, "请输入事由");
		} else {
			// The loading dialog opened here is closed in both callbacks.
			showDialog();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("startDate", startTime);
			map.put("EndDate", endTime);
			map.put("reason", reason);
			map.put("applyType", applyType);
			HttpRequest.getInstance().sendGet(OvertimeActivity.this,
					"AttRegApply/Add", map,
					new HttpResponseHandler() {
						@Override
						public void onSuccess(String data) {
							disMyDialog();
							// Success only shows a toast; fields keep their values and the screen
							// stays open.
							QianUtils.getInstance().showToast(context, "申请成功");
						}

						@Override
						public void onFailure(String data) {
							// Failure only closes the dialog and shows no message from this
							// screen.
							disMyDialog();
						}
					});
		}
	}

	@Override
	public void onYearMonthDayTimePicker() {
		DateTimePicker picker = new DateTimePicker(this, 3);
		picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// Dates from 2000-01-01 to the end of next year and times from 00:00 to 23:59 can be picked. The
		// preselected minute is always 0.
		picker.setDateRangeStart(2000, 1, 1);
		// The range ends with the year after the current month-view year, e.g. year Y allows picks
		// up to December 31 of Y+1.
		picker.setDateRangeEnd(mMonthViewCurrentYear + 1, 12, 31);
		picker.setTimeRangeStart(0, 00);
		picker.setTimeRangeEnd(23, 59);
		picker.setSelectedItem(mMonthViewCurrentYear, mMonthViewCurrentMonth,
				today, hour, 00);
		picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
			@Override
			public void onDateTimePicked(String year, String month, String day,
					String hour, String minute) {
				// Joins the picked parts as "year-month-day hour:minute" in the inherited date
				// field before storing it.
				date = year + "-" + month + "-" + day + " " + hour + ":"
						+ minute;
				if (onClickType == 1) {
					startTime = date;
					apply_start_time_layout.setText(date);
				} else if (onClickType == 2) {
					endTime = date;
					apply_end_time_layout.setText(endTime);
				}
			}
		});
		picker.show();
	}
}
