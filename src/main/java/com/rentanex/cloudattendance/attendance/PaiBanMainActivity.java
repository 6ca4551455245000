/*
 * Shows a three-week shift schedule one week at a time. onCreate computes a range from last week's
 * Monday to next week's Sunday, fetches it once and keeps the whole response in listBean. The
 * arrow buttons move index between 0 (last week), 1 (this week) and 2 (next week) and copy the
 * matching seven-item slice into showlistBean for the list. Changing week makes no new request; it
 * only reslices the stored response.
 */
package com.rentanex.cloudattendance.attendance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.PaiBanAdapter;
import com.rentanex.cloudattendance.bean.PaiBanBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.FastJsonTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班
 */
public class PaiBanMainActivity extends BaseActivity {
	public ListView paiban_listview;
	private ImageView topweek_left_img, nextweek_right_img;
	private TextView show_week_textview;
	// 获取当前日期
	int index = 1;
	/**
	 * Each date helper moves its own calendar in place starting from today, so a second call would
	 * count from the already moved date.
	 */
	Calendar topCalStartDate = Calendar.getInstance();
	Calendar nextCalStartDate = Calendar.getInstance();
	private String topDate;
	private String nextDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_pai_ban_main, "最近排班");
		paiban_listview = findViewById(R.id.paiban_listview);
		topweek_left_img = findViewById(R.id.topweek_left_img);
		topweek_left_img.setOnClickListener(this);
		nextweek_right_img = findViewById(R.id.nextweek_right_img);
		nextweek_right_img.setOnClickListener(this);
		show_week_textview = findViewById(R.id.show_week_textview);
		topDate = getTopWeekDate(7);
		nextDate = getNextWeekDate(-7);
		// Must exist before requestData, since both the response handler and onClick add to or
		// clear it.
		showlistBean = new ArrayList<PaiBanBean>();
		requestData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_back_view:
			// The back view returns before the list or label is touched.
			return;
		case R.id.topweek_left_img:
			index--;
			if (index < 0) {
				index = 0;
			}
			break;
		case R.id.nextweek_right_img:
			index++;
			if (index > 2) {
				index = 2;
			}
			break;
		}
		showlistBean.clear();
		int contSize = (index + 1) * 7;
		if (listBean != null && listBean.size() > 0) {
			// Clamps the slice to a short response, e.g. 17 items with index 2 show items 14 to
			// 16.
			if (contSize > listBean.size()) {
				contSize = listBean.size();

			}
			for (int i = index * 7; i < contSize; i++) {
				showlistBean.add(listBean.get(i));
			}
			paiban_listview.setAdapter(new PaiBanAdapter(context, showlistBean,
					R.layout.adpter_paiban_view));
		}
		if (index == 1) {
			show_week_textview.setText("本周");
		} else if (index == 0) {
			show_week_textview.setText("上周");
		} else if (index == 2) {
			show_week_textview.setText("下周");
		}
	}

	/**
	 * 获取几周之前日期
	 * 
	 * @return 年-月-日
	 */
	public String getTopWeekDate(int days) {
		// 获取日历中日期
		int daysFromMonday = (topCalStartDate.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// The offset from Monday (Sunday 6), so days 7 lands on the Monday a week earlier.
		topCalStartDate.add(Calendar.DAY_OF_MONTH, -(daysFromMonday + days));
		// Called on a Wednesday with 7, the offset is 2 and the date moves back 9 days to last
		// week's Monday; the month gets +1 because Calendar.MONTH is zero-based.
		int month = topCalStartDate.get(Calendar.MONTH) + 1;
		int year = topCalStartDate.get(Calendar.YEAR);
		int day = topCalStartDate.get(Calendar.DATE);
		return year + "-" + month
				+ "-" + day;
	}

	/**
	 * dayOfWeek runs from 1 for Monday to 7 for Sunday; on a Wednesday it is 3, and days -7 adds 7
	 * - 3 + 7 = 11 days. nextCalStartDate is moved in place.
	 */
	public String getNextWeekDate(int days) {
		// 获取日历中日期
		int dayOfWeek = (nextCalStartDate.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		// Moves to the end of this Monday-first week, then minus days further; -7 reaches the
		// next week's Sunday.
		nextCalStartDate.add(Calendar.DAY_OF_MONTH, 7 - dayOfWeek - days);
		int year = nextCalStartDate.get(Calendar.YEAR);
		int day = nextCalStartDate.get(Calendar.DATE);
		int month = nextCalStartDate.get(Calendar.MONTH) + 1;
		return year + "-" + month
				+ "-" + day;
	}

	/**
	 * Null until a response parses; holds all weeks, while showlistBean holds only the shown
	 * slice.
	 */
	public List<PaiBanBean> listBean;
	public List<PaiBanBean> showlistBean;

	private void requestData() {
		showDialog();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("beginDate", topDate);
		map.put("endDate", nextDate);
		HttpRequest.getInstance().sendGet(this, "AttAtdRec/GetListAttendShift", map,
				new HttpResponseHandler() {

					@Override
					public void onSuccess(String data) {
						// Dismissed before parsing so the dialog closes on both success branches.
						disMyDialog();
						listBean = FastJsonTools.getPersons(data,
								PaiBanBean.class);
						if (listBean != null && listBean.size() > 0) {
							// Appends the slice for the index current when the response arrives,
							// bounded by the list size.
							for (int i = index * 7; i < (index + 1) * 7 && i < listBean.size(); i++) {
								showlistBean.add(listBean.get(i));
							}
							paiban_listview.setAdapter(new PaiBanAdapter(context,
									showlistBean, R.layout.adpter_paiban_view));

							paiban_listview.setVisibility(View.VISIBLE);
							goneNodatalayout();
						}else{
							paiban_listview.setVisibility(View.GONE);
							showNodatalayout();
						}
					}

					@Override
					public void onFailure(String data) {
						paiban_listview.setVisibility(View.GONE);
						showNodatalayout();
						disMyDialog();
					}
				});
	}
}
