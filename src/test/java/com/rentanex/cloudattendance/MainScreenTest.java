/*
 * Checks MainActivity's tab host and the admin-only manage entry. The employee test steps through
 * the tabs and checks that the title and the ViewPager page follow each selection. The admin test
 * walks from the manage button through the manage centre's first item to the statistics screen and
 * collects the employee names its adapter loads.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentanex.cloudattendance.attendance.AttendStatisticsActivity;
import com.rentanex.cloudattendance.bean.AttStatisticsBean;
import com.rentanex.cloudattendance.manage.MangeCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

/** The main screen's tabs and manage button, the manage centre's all-staff statistics. */
public class MainScreenTest extends AppTest {

	@Test
	public void tabsChangeTitleAndPageAndManageButtonIsHiddenForEmployee() {
		MainActivity main = main("gps01", "123456");
		// An ordinary employee does not see the manage entry.
		assertEquals(View.GONE, main.findViewById(R.id.manger_view).getVisibility());
		FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
		ViewPager pager = main.findViewById(R.id.pager);
		TextView title = main.findViewById(R.id.title_name_view);
		// Indexed by tab position, so titles[tab] is the expected title after selecting tab.
		String[] titles = { "首页", "消息通知", "通讯录", "个人中心" };
		// Starting from tab 0, the order makes every step an actual change, and ending on 0 checks
		// the way back to the first tab.
		for (int tab : new int[] { 1, 2, 3, 0 }) {
			tabs.setCurrentTab(tab);
			assertEquals(titles[tab], title.getText().toString());
			assertEquals(tab, pager.getCurrentItem());
		}
	}

	@Test
	public void adminManageButtonOpensAllStaffStatistics() {
		MainActivity main = main("admin", "admin123");
		assertEquals(View.VISIBLE, main.findViewById(R.id.manger_view).getVisibility());
		click(main, R.id.manger_view);
		MangeCenterActivity centre = next(main, MangeCenterActivity.class);
		// The manage centre's first row opens the all-staff statistics.
		shadowOf((ListView) centre.findViewById(R.id.apply_history_listview)).performItemClick(0);
		AttendStatisticsActivity statistics = next(centre, AttendStatisticsActivity.class);
		ListView rows = statistics.findViewById(R.id.att_statistics_listview);
		// The adapter appears only after the statistics load returns.
		waitFor(() -> rows.getAdapter() != null);
		// A set because only membership is checked, not row order.
		Set<String> names = new HashSet<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			names.add(((AttStatisticsBean) rows.getAdapter().getItem(i)).getEmpName());
		}
		assertEquals(Set.of("张伟", "李娜", "王强", "赵敏"), names);
	}
}
