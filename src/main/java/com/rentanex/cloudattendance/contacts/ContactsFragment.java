/*
 * Contact tab that shows the employees of the signed-in user's own department, with a text box
 * that filters them by name. onCreateView inflates the layout and wires the department row to
 * DepartmentActivity. onActivityCreated then loads the data from MainApplication and attaches the
 * adapter and the search listener, so the views must already exist. contactsData holds the
 * unfiltered list, and every search rebuilds the adapter from it.
 */
package com.rentanex.cloudattendance.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.ContactsAdapter;
import com.rentanex.cloudattendance.bean.DepartmentBean;
import com.rentanex.cloudattendance.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desction:通讯录
 */
public class ContactsFragment extends  Fragment {

	private ListView contacts_listview;
	private EditText contacts_edittext;

	private List<UserBean> contactsData = null;
	private ContactsAdapter contactsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater. inflate(R.layout.contacts_fragment_layout, null);
		contacts_listview = view.findViewById(R.id.contacts_listview);
		contacts_edittext = view.findViewById(R.id.contacts_edittext);

		RelativeLayout contacts_dprtm_view = view.findViewById(R.id.contacts_dprtm_view);
		contacts_dprtm_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), DepartmentActivity.class));
			}
		});

		return view;
	}

	@Override

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		List<DepartmentBean> departmentList = MainApplication.getApplication().departmentList;
		UserBean userBean = MainApplication.getApplication().userBean;
		// Starts as an empty list so the adapter and search have something to iterate when nothing
		// is loaded or no department matches.
		contactsData = new ArrayList<UserBean>();
		if(departmentList!=null&&userBean!=null){
			int deptId=	userBean.getDeptID();
			for (DepartmentBean departmentBean : departmentList) {
			// There is no break: if several departments share the user's DeptID, the last one in
			// the list wins.
			if(departmentBean!=null&&deptId==departmentBean.getDeptID()){
				contactsData = departmentBean.getListEmp();
			}
			}

		}
		contactsAdapter =new ContactsAdapter(getActivity(), contactsData, R.layout.adpter_contact_view);
		contacts_listview.setAdapter(contactsAdapter);

		contacts_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable newText) {
				// Runs after every edit, including deletions, so clearing the box brings back the
				// full list.
				String search = newText.toString();
				searchItem(search);
			}
		});

	}

	public void searchItem(String search) {
		ArrayList<UserBean> mSearchList = new ArrayList<UserBean>();
		for (UserBean bean : contactsData) {
			String name = bean.getEmpName();
			// Case-sensitive substring match. An empty search matches every name because
			// indexOf("") returns 0. Example: "Li" matches "Li Wei" but not "li".
			if (name.indexOf(search) != -1) {
				mSearchList.add(bean);
			}
		}
		// A new adapter replaces the old one each time instead of filtering in place. contactsData
		// itself is never changed.
		contactsAdapter = new ContactsAdapter(getActivity(), mSearchList, R.layout.adpter_contact_view);
		contacts_listview.setAdapter(contactsAdapter);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
