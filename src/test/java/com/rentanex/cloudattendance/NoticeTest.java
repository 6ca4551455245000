/*
 * Opens wifi01's notices tab, checks the list rows, opens the first notice's detail, and reloads
 * the tab to see it marked read. Leaving and re-entering the tab makes the fragment reload, and
 * the read state is polled on MainApplication's message list before the rows are redrawn.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.rentanex.cloudattendance.message.CompanyNoticeFragment;
import com.rentanex.cloudattendance.message.NoticeDetailActivity;

import org.junit.Test;

/** The notices tab and a notice's detail (marks wifi01's first notice read). */
public class NoticeTest extends AppTest {

	@Test
	public void noticeListOpensDetailAndIsReadOnNextLoad() {
		MainActivity main = main("wifi01", "123456");
		CompanyNoticeFragment notices = tab(main, 1);
		assertEquals("消息通知", text(main, R.id.title_name_view));
		ListView list = (ListView) notices.getView().findViewById(R.id.company_notice_listview);
		// wifi01 has two notices.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("公司公告", text(row, R.id.notice_titile));
		// List rows show the creation time relative to now, in days.
		assertTrue(text(row, R.id.notice_time).matches("\\d+天前"));
		// The marker is visible while the notice is unread.
		assertEquals(View.VISIBLE, row.findViewById(R.id.notic_remindState_imageview).getVisibility());

		shadowOf(list).performItemClick(0);
		NoticeDetailActivity detail = next(main, NoticeDetailActivity.class);
		assertEquals("张伟", text(detail, R.id.notice_post));
		assertEquals("公司公告", text(detail, R.id.notice_type_textview));
		// The detail screen shows the notice's raw creation date, not the relative form used in
		// the list.
		assertEquals(MainApplication.getApplication().listMessageBean.get(0).getCreateDate(),
				text(detail, R.id.notice_time));
		assertEquals("春节期间公司放假七天，请大家提前安排好工作。", text(detail, R.id.notice_content_textview));

		// Switching away and back makes the tab reload, which brings the read state back from the
		// server.
		tab(main, 0);
		tab(main, 1);
		waitFor(() -> MainApplication.getApplication().listMessageBean.get(0).getRemindState() == 1);
		row = list.getAdapter().getView(0, null, list);
		// Only the opened notice loses its marker; the second one stays unread.
		assertEquals(View.GONE, row.findViewById(R.id.notic_remindState_imageview).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list)
				.findViewById(R.id.notic_remindState_imageview).getVisibility());
	}
}
