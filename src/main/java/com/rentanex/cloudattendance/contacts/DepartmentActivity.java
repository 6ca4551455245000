/*
 * Lists all departments from MainApplication.departmentList and opens ContactsActivity for the
 * tapped one, passing its list position as departIndex. Before showing the list, it writes an
 * image index into each shared DepartmentBean, so any other screen holding the same beans sees
 * that value.
 */
package com.rentanex.cloudattendance.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.DepartmentAdapter;
import com.rentanex.cloudattendance.bean.DepartmentBean;

import java.util.List;

/**
 * Desction:部门
 */
public class DepartmentActivity extends BaseActivity {

	List<DepartmentBean> departmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_department, "通讯录");

		ListView department_listview = findViewById(R.id.department_listview);
		departmentList = MainApplication.getApplication().departmentList;

		// Cycle image indices 1..4 across departments
		int index = 0;
		for (DepartmentBean departmentBean : departmentList) {
			index++;
			departmentBean.setImageIndex(index);
			// The index is incremented before use and reset after reaching 4, so six departments
			// get 1, 2, 3, 4, 1, 2. The list must be non-null for this loop.
			if(index>=4){
				index = 0;
			}
		}
		department_listview.setAdapter(new DepartmentAdapter(this, departmentList, R.layout.adpter_mycenter_view));

		department_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The position matches an index into departmentList only because the adapter is
				// built on that same list.
				bundle.putInt("departIndex", position);
				Intent intent = new Intent(DepartmentActivity.this.context,ContactsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
