/*
 * Offers four request-history entries in a list. Tapping one opens ApplyDetailActivity with the
 * tapped position as its "type" extra.
 */
package com.rentanex.cloudattendance.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.MyCenterAdapter;
import com.rentanex.cloudattendance.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyHistoryActivity extends BaseActivity {
  private  List<HomeBean>   listData=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_apply_history, "申请记录");
		ListView apply_history_listview=findViewById(R.id.apply_history_listview); 
		 
		// ApplyDetailActivity maps types 0 to 3 to make-up sign-in, leave, business trip and
		// overtime, in that order. These entries must stay in the same order, because inserting or
		// reordering one would open the wrong list.
		listData.add(new HomeBean("我的补签", R.drawable.retroactive_icon));
		listData.add(new HomeBean("我的请假", R.drawable.leave_icon));
		listData.add(new HomeBean("我的出差", R.drawable.business_icon));
		listData.add(new HomeBean("我的加班", R.drawable.work_overtime_icon)); 
		apply_history_listview.setAdapter(new MyCenterAdapter(this,listData,R.layout.adpter_mycenter_view));
		apply_history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle=new Bundle();
				// The clicked row position is passed unchanged as the type code.
				bundle.putInt("type", position); 
				Intent intent=new Intent(ApplyHistoryActivity.this,ApplyDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	} 
}
