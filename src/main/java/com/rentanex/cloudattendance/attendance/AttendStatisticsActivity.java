/*
 * Shows monthly attendance statistics, either for the current user (type 1) or for all staff (type
 * 2), chosen by the "type" extra. On create, the month label starts at the current year-month and,
 * if extras exist, the dictionary is fetched; a list query runs only after that dictionary parses
 * non-null. Picking another month stores it in date and reruns the query for the same type. Both
 * queries send date as atdMonth and pass their parsed rows to setAdapter, which switches between
 * the list and the no-data layout.
 */
package com.rentanex.cloudattendance.attendance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.AttendStatisticsAdapter;
import com.rentanex.cloudattendance.bean.AttStatisticsBean;
import com.rentanex.cloudattendance.bean.DictionaryBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.FastJsonTools;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤统计
 */
public class AttendStatisticsActivity extends BaseActivity {
	private ListView att_statistics_listview;// 普通的LISTVIEW
	private TextView stati_time_view;
	/**
	 * Static, so the last successfully parsed dictionary stays reachable without a reference to
	 * this activity and is replaced on each new load.
	 */
	public static DictionaryBean dictionary;
	/**
	 * 1 queries own records, 2 all records; any other value, including the default 0, triggers no
	 * query.
	 */
	private int type;
	private List<AttStatisticsBean> listBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_attend_statistics, "考勤统计");
		att_statistics_listview = findViewById(R.id.att_statistics_listview);
		stati_time_view = findViewById(R.id.stati_time_view);
		stati_time_view.setOnClickListener(this);
		date = QianUtils.getInstance().getYYMM();
		stati_time_view.setText(date);
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing loads, and later month picks also query nothing because type
		// stays 0.
		if (bundle != null) {
			requestDictionary();
			type = bundle.getInt("type");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.stati_time_view) {
			onYearMonthPicker();
		}
	}

	/**
	 * 选择年月的对话
	 */
	@Override
	public void onYearMonthPicker() {
		DatePicker picker = new DatePicker(this, 1);
		picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		picker.setWidth(picker.getScreenWidthPixels());
		picker.setRangeStart(2000, 1);
		picker.setRangeEnd(2050, 12);
		picker.setSelectedItem(mMonthViewCurrentYear, mMonthViewCurrentMonth);
		picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
			@Override
			public void onDatePicked(String year, String month) {
				// Rebuilds the year-month string that the queries send as atdMonth.
				date = year + "-" + month;
				stati_time_view.setText(date);
				if (type == 1) {
					queryUserData();
				} else if (type == 2) {
					queryAllUserData();
				}
			}
		});
		picker.show();
	}

	/**
	 * 请求字典
	 */
	private void requestDictionary() {
		Map<String, Object> map = new HashMap<String, Object>();
		HttpRequest.getInstance().sendGet(this,
				"SysDictItem/GetListDictResultMonth", map,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(String data) {
						// A null parse result blocks the first query, so no rows load until a
						// month is picked.
						dictionary = FastJsonTools.getPerson(data,
								DictionaryBean.class);
						
						if (type == 1) {
							if(dictionary!=null){
								queryUserData();
							}
						} else if (type == 2) {
							if(dictionary!=null){
								queryAllUserData();
							}
						}
					}

					@Override
					public void onFailure(String data) {
					}
				});
	}
	
	/**
	 * 加载完成数据后填充适配器
	 */
	private void setAdapter(){
		// Null and empty results both show the no-data layout and clear the adapter, so rows from
		// a previous month do not stay visible.
		if (listBean != null && listBean.size() > 0) {
			att_statistics_listview.setVisibility(View.VISIBLE);
			goneNodatalayout();
			att_statistics_listview.setAdapter(new AttendStatisticsAdapter(
					context, listBean, R.layout.adapter_attend_statistics));
		}else{
			att_statistics_listview.setVisibility(View.GONE);
			showNodatalayout();
			att_statistics_listview.setAdapter(null);
		}
		// Closes the dialog opened by either query, since both success paths end here.
		disMyDialog();
	}

	/**
	 * 请求全部员工的考勤记录
	 */
	private void queryAllUserData() {
		// The dialog is closed by setAdapter on success or by onFailure; on failure the previous
		// list stays as it was.
		showDialog();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("atdMonth", date);
		HttpRequest.getInstance().sendGet(this,
				"AttResultMonth/GetListAll", map,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(String data) {
						// Parses the response as a list of rows, which replaces any earlier list.
						listBean = FastJsonTools.getPersons(data,
								AttStatisticsBean.class);
						setAdapter();
					}

					@Override
					public void onFailure(String data) {
						disMyDialog();
					}
				});
	}
	/**
	 * 请求个人的考勤记录
	 */
	private void queryUserData() {
		// Same flow as queryAllUserData, but against the endpoint for the current user's own
		// records.
		showDialog();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("atdMonth", date);
		HttpRequest.getInstance().sendGet(this,
				"AttResultMonth/GetListMine", map,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(String data) {
						listBean = FastJsonTools.getPersons(data,
								AttStatisticsBean.class);
						setAdapter();
					}

					@Override
					public void onFailure(String data) {
						disMyDialog();
					}
				});
	}
}
