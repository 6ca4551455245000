/*
 * Single-entry menu screen. It reuses the apply-history layout under the shared title bar and
 * shows one row. A tap on any row opens AttendStatisticsActivity with "type" set to 2 in its
 * extras.
 */
package com.rentanex.cloudattendance.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.MyCenterAdapter;
import com.rentanex.cloudattendance.attendance.AttendStatisticsActivity;
import com.rentanex.cloudattendance.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理中心：全员考勤统计
 */
public class MangeCenterActivity extends BaseActivity {
	/**
	 * Filled in onCreate; each new instance starts from an empty list.
	 */
	private List<HomeBean> listData = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_apply_history, "管理中心");
		ListView apply_history_listview = findViewById(R.id.apply_history_listview);
		listData.add(new HomeBean("全员考勤统计", R.drawable.kaoqindian_icon));
		apply_history_listview.setAdapter(new MyCenterAdapter(this, listData, R.layout.adpter_mycenter_view));
		apply_history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 全员考勤统计
				Bundle bundle = new Bundle();
				// The only row leads here, so the tapped position is never checked.
				bundle.putInt("type", 2);
				Intent intent = new Intent(MangeCenterActivity.this, AttendStatisticsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
