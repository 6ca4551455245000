/*
 * Shows a month calendar split into week rows, together with the attendance records for one
 * selected day. onCreate loads the slide animations and calls updateStartDateForMonth, which
 * captures today and the shown month and builds the grid; it then requests today's records.
 * showCalendarText lays the month out Monday-first, padding it with days from the adjacent months.
 * It puts each week in its own ViewFlipper page and gives every day cell a click handler that
 * rebuilds queryMonthDay and calls requestAttendHistory. The grid builder and the arrow handlers
 * share calStartDate, mMonthViewCurrentMonth and mMonthViewCurrentYear, stepping them a month at a
 * time; flings move between week pages.
 */
package com.rentanex.cloudattendance.attendance;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.AttendDetailAdapter;
import com.rentanex.cloudattendance.bean.AttendDetailBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.AppTools;
import com.rentanex.cloudattendance.tools.FastJsonTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 考勤明细
 */
public class AttendanceDetailActivity extends BaseActivity {
	private TextView day_message_textview;
	ListView attendance_detail_listview;
	private ImageView calendar_left_img, calendar_right_img;
	// 获取当前日期
	private Calendar calStartDate = Calendar.getInstance();
	/**
	 * Zero-based like Calendar.MONTH; the grid adds 1 for display and query strings, and uses the
	 * raw value as the previous month's one-based number.
	 */
	private int mMonthViewCurrentMonth = 0;
	private ViewFlipper viewFlipper;

	/**
	 * Day of month captured once in updateStartDateForMonth; used for the first query and to mark
	 * today red on the first grid build.
	 */
	private int today;

	// 动画预览:
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private GestureDetector mGesture;
	private int mMonthViewCurrentYear = 0;
	private String queryMonthDay = "";
	/**
	 * Zero until the first grid is built; while zero, today is highlighted and the flipper opens
	 * on its week, then showCalendarText sets it to 1.
	 */
	private int tempType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_attendance_detail, "考勤明细");
		// 加载预览动画
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		viewFlipper = findViewById(R.id.calendar_flipper);
		// These fades are only the initial animations; onFling replaces them with slide animations
		// matching the swipe direction.
		viewFlipper.setInAnimation(this, android.R.anim.fade_in);
		viewFlipper.setOutAnimation(this, android.R.anim.fade_out);
		mGesture = new GestureDetector(this, new GestureListener());

		day_message_textview = findViewById(R.id.day_message_textview);
		calendar_left_img = findViewById(R.id.calendar_left_img);
		calendar_left_img.setOnClickListener(this);
		calendar_right_img = findViewById(R.id.calendar_right_img);
		calendar_right_img.setOnClickListener(this);
		attendance_detail_listview = findViewById(R.id.attendance_detail_listview);
		updateStartDateForMonth();
		// Built from the fields updateStartDateForMonth just set, without zero padding, e.g.
		// year-3-5 for the fifth of March; the month gets +1 because the field is zero-based.
		queryMonthDay = mMonthViewCurrentYear + "-"
				+ (mMonthViewCurrentMonth + 1) + "-" + today;
		// 获取详情信息
		requestAttendHistory();
	}

	/**
	 * Shows the progress dialog and asks for a single day by passing queryMonthDay as both
	 * beginDate and endDate. A null or empty parsed list and a failure both hide the list and show
	 * the no-data layout; the dialog is dismissed on every path.
	 */
	private void requestAttendHistory() {
		showDialog();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("beginDate", queryMonthDay);
		map.put("endDate", queryMonthDay);
		HttpRequest.getInstance().sendGet(this, "AttAtdRec/GetListAttendSelectOne",
				map, new HttpResponseHandler() {

					@Override
					public void onSuccess(String data) {
						List<AttendDetailBean> listBean = FastJsonTools
								.getPersons(data, AttendDetailBean.class);
						if (listBean != null && listBean.size() > 0) {
							attendance_detail_listview.setVisibility(View.VISIBLE);
							goneNodatalayout();
							attendance_detail_listview
									.setAdapter(new AttendDetailAdapter(context,
											listBean, R.layout.adpter_attend_detatil));
						} else {
							attendance_detail_listview.setVisibility(View.GONE);
							showNodatalayout();
						}
						disMyDialog();
					}

					@Override
					public void onFailure(String data) {
						attendance_detail_listview.setVisibility(View.GONE);
						showNodatalayout();
						disMyDialog();
					}
				});
	}

	/**
	 * 根据年月日填充日期
	 * 
	 */
	private void updateStartDateForMonth() {
		// today must be read before the date is moved to the 1st, otherwise it would always be 1.
		today = calStartDate.get(Calendar.DATE);
		calStartDate.set(Calendar.DATE, 1);
		mMonthViewCurrentMonth = calStartDate.get(Calendar.MONTH);
		mMonthViewCurrentYear = calStartDate.get(Calendar.YEAR);
		String sDate = mMonthViewCurrentYear
				+ "年"
				+ AppTools.formatNumber(calStartDate.get(Calendar.MONTH) + 1)
				+ "月";
		day_message_textview.setText(sDate);
		showCalendarText();
	}

	/**
	 * 上个月
	 */
	private void setPrevViewItem() {
		// Only steps the fields and calStartDate; the caller must run showCalendarText to redraw.
		// January (0) wraps to December (11) of the year before.
		mMonthViewCurrentMonth--; // 当前月减一
		if (mMonthViewCurrentMonth == -1) {
			mMonthViewCurrentMonth = 11;
			mMonthViewCurrentYear--;
		}
		// The day is reset to 1 before the month changes because showCalendarText leaves
		// calStartDate on the month's last day; with day 31 still set, a shorter month would let
		// the lenient Calendar roll into the month after.
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth); // 设置当前月
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear); // 设置当前年

	}

	/**
	 * 下个月
	 */
	private void setNextViewItem() {
		// Mirror of setPrevViewItem: December (11) wraps to January (0) of the next year.
		mMonthViewCurrentMonth++;
		if (mMonthViewCurrentMonth == 12) {
			mMonthViewCurrentMonth = 0;
			mMonthViewCurrentYear++;

		}
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);// 设置当前月
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);// 设置当前年

	}

	/**
	 * 展示日期
	 */
	private void showCalendarText() {

		// Collects every day cell of this build; all click handlers share it to clear the previous
		// highlight.
		final List<View> listViewDate = new ArrayList<View>();
		// 获取日历中年月
		String sDate = calStartDate.get(Calendar.YEAR)
				+ "年"
				+ AppTools.formatNumber(calStartDate.get(Calendar.MONTH) + 1)
				+ "月";
		day_message_textview.setText(sDate);
		// 获取当月天数
		int mMaxDate = calStartDate
				.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 移到当月最后一天
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.DATE, mMaxDate);
		// 当月最后一天是星期几
		int lastDayOfWeek = calStartDate.get(Calendar.DAY_OF_WEEK);
		// 获取当前月的前月
		Calendar mLastMonCalendar = Calendar.getInstance(Locale.CHINA);
		// Day 1 is set before the month so that, on a 31st, a shorter month cannot overflow; month
		// -1 for January is rolled by the lenient Calendar into December of the year before.
		mLastMonCalendar.set(Calendar.DAY_OF_MONTH, 1);
		mLastMonCalendar.set(Calendar.YEAR, mMonthViewCurrentYear);
		mLastMonCalendar.set(Calendar.MONTH, mMonthViewCurrentMonth - 1);
		int lastDay = mLastMonCalendar
				.getActualMaximum(Calendar.DAY_OF_MONTH);// 获取前一个月的天数
		mLastMonCalendar.set(Calendar.DAY_OF_MONTH, lastDay);
		int dayOfWeek = mLastMonCalendar.get(Calendar.DAY_OF_WEEK); // 前一个月的最后一天是星期几
		// Leading cells from the previous month in a Monday-first row: if its last day is a Sunday
		// (1) there are 0 cells, a Wednesday (4) gives 3, e.g. 29, 30, 31 for a 31-day month.
		int valueDay = dayOfWeek - 1;
		StringBuffer sbf = new StringBuffer();
		StringBuffer sbfMonth = new StringBuffer();

		int firstDayPosition = lastDay - valueDay + 1;
		for (int i = 0; i < valueDay; i++) {
			sbf.append(firstDayPosition + i + ",");
			// The zero-based current month equals the previous month's one-based number, which is
			// 0 in January.
			sbfMonth.append(mMonthViewCurrentMonth + ",");
		}
		for (int i = 1; i <= mMaxDate; i++) {
			sbf.append(i + ",");
			sbfMonth.append((mMonthViewCurrentMonth + 1) + ",");
		}
		// Trailing next-month days; a month ending Wednesday (4) gets 4 cells, Thu to Sun, and one
		// ending Sunday (1) none.
		int mLastDay = (8 - lastDayOfWeek) % 7 - 1;
		for (int i = 0; i <= mLastDay; i++) {
			sbf.append((i + 1) + ",");
			// One-based next month, 13 when the shown month is December.
			sbfMonth.append((mMonthViewCurrentMonth + 2) + ",");
		}
		// Parallel arrays where cardSz[k] is the day text and monthSz[k] its one-based month;
		// leading plus current plus trailing cells always fill whole weeks.
		String[] monthSz = sbfMonth.toString().split(",");
		String[] cardSz = sbf.toString().split(",");
		if (viewFlipper.getChildCount() != 0) {
			viewFlipper.removeAllViews();
		}
		int page=0;
		// One flipper page per week row, e.g. 35 cells give 5 pages.
		int contsize = cardSz.length / 7;
		for (int q = 0; q < contsize; q++) {
			LinearLayout linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < 7; i++) {
				TextView tv = new TextView(this);
				LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
				tvParams.gravity = Gravity.CENTER_HORIZONTAL;
				// Clears every cell's highlight, then builds the query from the displayed year,
				// the cell's month from monthSz and its shown day; month 0 or 13 rolls into the
				// adjacent year.
				tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						for (View view : listViewDate) {
							TextView tview=(TextView) view;
							tview.setTextColor(context
									.getResources().getColor(R.color.app_text_color));
							tview.setBackgroundDrawable(null);
						}
						TextView tview=(TextView) v;
						// The tag is the cell's index k into the parallel arrays.
						int tag=(Integer) tview.getTag();
						String month=monthSz[tag];
						Calendar cell = Calendar.getInstance();
						cell.set(mMonthViewCurrentYear, Integer.parseInt(month) - 1, 1);
						queryMonthDay = cell.get(Calendar.YEAR) + "-"
								+ (cell.get(Calendar.MONTH) + 1) + "-"
								+ tview.getText().toString();
						//获取详情信息
						requestAttendHistory();
						tview.setTextColor(context.getResources().getColor(R.color.white));
						tview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_fillet_s_icon));
					}
				});
				tv.setLayoutParams(tvParams);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(18);
				// Position of this cell across all rows, also stored as the tag read by the click
				// handler.
				int k = i + (q * 7);
				tv.setTag(k);
				if (k <= cardSz.length) {
					String value = cardSz[k];
					tv.setText(cardSz[k]);
					// The month check keeps a leading or trailing day with today's number from
					// being marked.
					if (today == Integer.parseInt(value) && tempType==0
							&& monthSz[k].equals(String.valueOf(mMonthViewCurrentMonth + 1))) {
						page=q;
						tv.setTextColor(context.getResources()
								.getColor(R.color.red_color));
					} else {
						tv.setTextColor(context.getResources()
								.getColor(R.color.app_text_color));
					}
					linearLayout.addView(tv);
					listViewDate.add(tv);
				}
			}
			viewFlipper.addView(linearLayout);
		}
		// Only the first build jumps to today's week; later builds from the arrows skip this.
		if (tempType == 0) {
			tempType = 1;
			viewFlipper.setDisplayedChild(page);
		}

	}

	/**
	 * 通过手势实现控制
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Feeds the detector so flings reach GestureListener; its result is ignored and the
		// default handling still runs.
		mGesture.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The arrows only redraw the grid for the new month; records reload when a day cell is
		// clicked.
		switch (v.getId()) {
		case R.id.calendar_left_img:
			setPrevViewItem();
			showCalendarText();
			break;
		case R.id.calendar_right_img:
			setNextViewItem();
			showCalendarText();
			break;
		}
	}

	/**
	 * 移动监听事件
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A leftward swipe (start x greater than end x) shows the next week row with left
			// slides, a rightward one the previous row; equal x does neither.
			if (e1.getX() > e2.getX()) {
				viewFlipper.setInAnimation(slideLeftIn);
				viewFlipper.setOutAnimation(slideLeftOut);
				viewFlipper.showNext();
			}
			if (e1.getX() < e2.getX()) {
				viewFlipper.setInAnimation(slideRightIn);
				viewFlipper.setOutAnimation(slideRightOut);
				viewFlipper.showPrevious();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
}
