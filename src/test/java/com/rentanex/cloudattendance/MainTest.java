package com.rentanex.cloudattendance;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Logs in and opens the main screen's tabs, as a user does. */
public abstract class MainTest extends AppTest {

	/** Logs in and starts the main screen the login opened, once its start-up answers are in. */
	protected static MainActivity main(String name, String password) {
		login(name, password);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> MainApplication.getApplication().departmentList != null
				&& MainApplication.getApplication().listMessageBean != null);
		return main;
	}

	/**
	 * Selects a tab as a tap on it does (Robolectric's TabHost keeps the indicators off the TabWidget, so
	 * there is nothing to tap) and returns the page the pager shows for it.
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T tab(MainActivity main, int index) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		waitFor(() -> pager.getCurrentItem() == index);
		return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
