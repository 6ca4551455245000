/*
 * Hosts the four main tabs after login. onCreate resets the idle counter, starts two background
 * requests that fill MainApplication's department and message lists, and registers itself in
 * BaseActivity.mlist. It then hides the management icon for admin level 0 and builds the tab bar
 * and the pager. A tab change sets the title and moves the NoScrollViewPager to the same index.
 * Pressing back twice within 1200 ms finishes all registered activities and ends the process.
 */
package com.rentanex.cloudattendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.rentanex.cloudattendance.adapter.MyFragmentAdapter;
import com.rentanex.cloudattendance.attendance.AttendanceFragment;
import com.rentanex.cloudattendance.bean.DepartmentBean;
import com.rentanex.cloudattendance.bean.MessageBean;
import com.rentanex.cloudattendance.bean.UserBean;
import com.rentanex.cloudattendance.contacts.ContactsFragment;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.manage.MangeCenterActivity;
import com.rentanex.cloudattendance.message.CompanyNoticeFragment;
import com.rentanex.cloudattendance.mycenter.MyCenterFragment;
import com.rentanex.cloudattendance.tools.FastJsonTools;
import com.rentanex.cloudattendance.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App首页TabMainActivity
 */
@SuppressWarnings("deprecation")
public class MainActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	private LayoutInflater layoutInflater;
	private NoScrollViewPager vp;
	/**
	 * fragmentArray, imageViewArray and textViewArray are parallel arrays indexed by tab position.
	 * The loop in initView runs over textViewArray's length, so all three need the same length and
	 * order.
	 */
	@SuppressWarnings("rawtypes")
	private Class fragmentArray[] = { AttendanceFragment.class,
			CompanyNoticeFragment.class, ContactsFragment.class,
			MyCenterFragment.class};
	private int imageViewArray[] = { R.drawable.tab_home_btn,
			R.drawable.tab_message_db, R.drawable.tab_contacts_db,
			R.drawable.tab_mycenter_db};
	private String textViewArray[] = { "考勤", "消息", "通讯录", "我" };
	private FragmentTabHost mTabHost;
	/**
	 * Fragment instances handed to the pager adapter, in tab order. onTabChanged casts index 1 to
	 * CompanyNoticeFragment, so that position must keep that type.
	 */
	private List<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast.
	 */
	private long mExitTime = 0;
	TextView title_name_view;
	List<DepartmentBean> departmentList = null; // 部门列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		MainApplication.getApplication().userTime = 0;
		getContactsData();// 获取部门列表
		requestMessageData();// 获取消息推送
		// Registered so BaseActivity.finish_all can close this screen on exit; it is removed again
		// in onDestroy.
		BaseActivity.mlist.add(this);
		title_name_view = findViewById(R.id.title_name_view);
		findViewById(R.id.title_back_view).setVisibility(View.GONE);
		ImageView manger_view = findViewById(R.id.manger_view);
		manger_view.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainActivity.this,
								MangeCenterActivity.class));
					}
				});
		UserBean userBean = MainApplication.getApplication().userBean;
		// With no user stored, the management icon stays visible; only an admin level of exactly 0
		// hides it.
		if (userBean != null) {
			int adminLevel = userBean.getAdminLevel();
			if (adminLevel == 0) {
				manger_view.setVisibility(View.GONE);
			}
		}
		initView();
		initPage();
	}

	/**
	 * 主页面ViewPage初始化
	 */
	private void initView() {
		vp = findViewById(R.id.pager);
		vp.setNoScroll(true);
		layoutInflater = LayoutInflater.from(this);
		mTabHost = findViewById(android.R.id.tabhost);
		// The tab host uses the pager's id as its content container, while the pages shown come
		// from the adapter set in initPage; onTabChanged keeps the two on the same index.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.pager);
		mTabHost.setOnTabChangedListener(this);
		
		int count = textViewArray.length;
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(textViewArray[i])
					.setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
			mTabHost.setTag(Integer.valueOf(i));
		}
	}

	/**
	 * 初始化Fragment
	 */
	private void initPage() {
		AttendanceFragment fg1 = new AttendanceFragment();
		CompanyNoticeFragment fg2 = new CompanyNoticeFragment();
		ContactsFragment fg3 = new ContactsFragment();
		MyCenterFragment fg5 = new MyCenterFragment();
		list.add(fg1);
		list.add(fg2);
		list.add(fg3);
		list.add(fg5);
		vp.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), list));
		// 去掉FragmentTabHost的分割线
		mTabHost.getTabWidget().setDividerDrawable(null);
	}

	/**
	 * 获取Tabview
	 */
	private View getTabItemView(int i) {
		// The view is inflated with a null parent, so the root layout parameters from the XML are
		// not applied. The icon is set as the background, not as the image source.
		View view = layoutInflater.inflate(R.layout.tab_content, null);
		ImageView mImageView = view
				.findViewById(R.id.tab_imageview);
		TextView mTextView = view.findViewById(R.id.tab_textview);
		mImageView.setBackgroundResource(imageViewArray[i]);
		mTextView.setText(textViewArray[i]);
		return view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		TabWidget widget = mTabHost.getTabWidget();
		int oldFocusability = widget.getDescendantFocusability();
		// When this runs, blocking descendant focus keeps the tab indicators from taking focus
		// during the programmatic tab change, and the previous setting is restored right after.
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		mTabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);
	}

	/**
	 * 切换页面监听
	 */
	@Override
	public void onTabChanged(String tabId) {
		int position = mTabHost.getCurrentTab();
		if (position==0) {
			title_name_view.setText("首页");
		}else if (position==1) {
			// Only the message tab calls into its fragment on selection. The cast relies on list
			// index 1 being the CompanyNoticeFragment added in initPage.
			CompanyNoticeFragment f = (CompanyNoticeFragment) list.get(position);
			f.myNotifyDataSetChanged();
			title_name_view.setText("消息通知");
		}else if (position==2) {
			title_name_view.setText("通讯录");
		}else if (position==3) {
			title_name_view.setText("个人中心");
		}
		// Passing false switches the page without a scroll animation; positions above 3 would
		// leave the title as it was.
		vp.setCurrentItem(position, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseActivity.mlist.remove(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a second press 800 ms after the first exits, while one 1500 ms later just
			// shows the toast again and restarts the window.
			if (System.currentTimeMillis() - mExitTime > 1200) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				BaseActivity.finish_all();
				finish();
				System.exit(0);// 正常退出App
			}
		}
		// Every key, back included, returns false, and the superclass handler is never called.
		return false;
	}

	/**
	 * Requests all departments with no parameters. On success the parsed list is kept both here
	 * and in MainApplication; on failure both stay as they were, null at first.
	 */
	private void getContactsData() {
		Map<String, Object> map = new HashMap<String, Object>();
		HttpRequest.getInstance().sendGet(this, "SysEmp/GetListAllDept", map,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(String data) {
						departmentList = FastJsonTools.getPersons(data,
								DepartmentBean.class);
						MainApplication.getApplication().departmentList = departmentList;
					}

					@Override
					public void onFailure(String data) {
					}
				});
	}

	/**
	 * Fills MainApplication.listMessageBean from "AttRemind/GetListRemindReciver" without
	 * parameters. A failure leaves the previous value, which is null on first start.
	 */
	private void requestMessageData() {
		Map<String, Object> map = new HashMap<String, Object>();
		HttpRequest.getInstance().sendGet(this, "AttRemind/GetListRemindReciver", map,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(String data) {
						List<MessageBean> listMessageBean1 = FastJsonTools.getPersons(data,
								MessageBean.class);
						MainApplication.getApplication().listMessageBean = listMessageBean1;
					}

					@Override
					public void onFailure(String data) {
					}
				});
	}

}
