/*
 * Lists the employees of one department chosen in DepartmentActivity. The department comes from
 * the departIndex extra, which indexes MainApplication.departmentList directly, so both screens
 * must see the same list in the same order. The search bar and department row of the shared layout
 * are hidden here.
 */
package com.rentanex.cloudattendance.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.ContactsAdapter;
import com.rentanex.cloudattendance.bean.DepartmentBean;
import com.rentanex.cloudattendance.bean.UserBean;

import java.util.List;

/**
 * Desction:通讯录
 */
public class ContactsActivity extends BaseActivity {

	private ListView contacts_listview;
	private RelativeLayout contacts_search_view;

	private List<UserBean> contactsData = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.contacts_fragment_layout, "通讯录");

		contacts_listview = findViewById(R.id.contacts_listview);
		contacts_search_view = findViewById(R.id.contacts_search_view);
		contacts_search_view.setVisibility(View.GONE);
		RelativeLayout contacts_dprtm_view = findViewById(R.id.contacts_dprtm_view);
		contacts_dprtm_view.setVisibility(View.GONE);


		Intent intent = getIntent();
		// getExtras() must be non-null, so the activity has to be started with a bundle. A missing
		// key yields 0, which selects the first department.
		final int departIndex =intent.getExtras().getInt("departIndex");
		if(contactsData == null){

			List<DepartmentBean> departmentList = MainApplication.getApplication().departmentList;
			// With no departments loaded, contactsData stays null and that null is handed to
			// ContactsAdapter. An index past the end of the list throws.
			if(departmentList!=null&&departmentList.size()>0){
				DepartmentBean departmentBean = departmentList.get(departIndex);
				contactsData = departmentBean.getListEmp();
		}

		}
		contacts_listview.setAdapter(new ContactsAdapter(this, contactsData, R.layout.adpter_contact_view));
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
