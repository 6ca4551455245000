/*
 * Robolectric tests that drive the request screens against the stub server. Each test logs in
 * through main and opens screens from there. Make-up and overtime/leave/trip requests are checked
 * for their validation toasts in order, then read back through the same HTTP calls the app uses,
 * taking the last record as the new one. The history test sends two records directly, then opens
 * each of the four categories and checks its first reason or its no-data view.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.rentanex.cloudattendance.apply.AgainAttendActivity;
import com.rentanex.cloudattendance.apply.ApplyDetailActivity;
import com.rentanex.cloudattendance.apply.ApplyHistoryActivity;
import com.rentanex.cloudattendance.apply.OvertimeActivity;
import com.rentanex.cloudattendance.bean.AgainAttBean;
import com.rentanex.cloudattendance.bean.OverTimeBean;
import com.rentanex.cloudattendance.tools.FastJsonTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Make-up, overtime, leave and trip requests, and their history. */
public class ApplyTest extends AppTest {

	/**
	 * The time field starts at today's date, and a submit with no reason stops at the toast before
	 * anything is sent.
	 */
	@Test
	public void makeUpRequestNeedsReasonAndIsStored() {
		MainActivity main = main("gps01", "123456");
		click(main, R.id.retroactive_view);
		AgainAttendActivity again = next(main, AgainAttendActivity.class);
		assertEquals(LocalDate.now().toString(), text(again, R.id.again_time_textview));
		click(again, R.id.agin_sub_btn);
		assertEquals("请选择补签事由", ShadowToast.getTextOfLatestToast());

		// Today lies inside the picker's range.
		LocalDate today = LocalDate.now();
		click(again, R.id.again_time_textview);
		pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
		pickTime(8, 5);
		// After the picker, the field shows the date and HH:mm joined by a space, here today + "
		// 08:05".
		assertEquals(today + " 08:05", text(again, R.id.again_time_textview));
		type(again, R.id.agin_reason_text, "忘记打卡");
		click(again, R.id.agin_sub_btn);
		waitForToast("补签成功");
		// The last record in the list is taken as the one just added.
		List<AgainAttBean> mine = FastJsonTools.getPersons(call(again, "AttSign/GetApplyList"), AgainAttBean.class);
		AgainAttBean last = mine.get(mine.size() - 1);
		assertEquals(today + " 08:05", last.getSignDateTime());
		assertEquals("忘记打卡", last.getSignReason());
	}

	@Test
	public void overtimeLeaveAndTripNeedEndAndReasonAndKeepTheirType() {
		MainActivity main = main("gps01", "123456");
		// Parallel arrays: index i pairs a main-screen button with its query code and the type
		// name expected back.
		int[] buttons = {R.id.work_overtime_view, R.id.leave_view, R.id.business_view};
		String[] codes = {"overtime", "Leave", "BizTrip"};
		String[] types = {"周末加班", "病假", "出差"};
		// Tomorrow and the day after, so the start always comes before the end.
		LocalDate start = LocalDate.now().plusDays(1), end = start.plusDays(1);
		for (int i = 0; i < 3; i++) {
			click(main, buttons[i]);
			OvertimeActivity apply = next(main, OvertimeActivity.class);
			// Only overtime and leave pick a type from the popup; the trip keeps the type its
			// button sets.
			if (i < 2) {
				click(apply, R.id.leave_btn_view);
				PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				ListView list = window.getContentView().findViewById(R.id.window_listview);
				// Taps row i + 1, so row 1 for overtime and row 2 for leave; the tap must close
				// the popup and show the chosen name on the button.
				list.performItemClick(row(list, i + 1), i + 1, i + 1);
				assertFalse(window.isShowing());
				assertEquals(types[i], text(apply, R.id.leave_btn_view));
			}
			click(apply, R.id.apply_start_time_layout);
			pickDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth());
			pickTime(9, 0);
			click(apply, R.id.apply_sub_btn);
			// With a start but no end, the end-time toast comes first; the reason is only checked
			// once both times are set.
			assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
			click(apply, R.id.apply_end_time_layout);
			pickDate(end.getYear(), end.getMonthValue(), end.getDayOfMonth());
			pickTime(18, 30);
			assertEquals(end + " 18:30", text(apply, R.id.apply_end_time_layout));
			click(apply, R.id.apply_sub_btn);
			assertEquals("请输入事由", ShadowToast.getTextOfLatestToast());
			type(apply, R.id.apply_reason_editext, "项目上线");
			click(apply, R.id.apply_sub_btn);
			waitForToast("申请成功");

			List<OverTimeBean> mine = FastJsonTools.getPersons(
					call(apply, "AttRegApply/GetListMine", "applyItemCode", codes[i]), OverTimeBean.class);
			OverTimeBean last = mine.get(mine.size() - 1);
			assertEquals(types[i], last.getApplyTypeName());
			// All five fields go into one string, so a mismatch shows every field in a single
			// failure message.
			assertEquals(start + " 09:00 " + end + " 18:30 项目上线", last.getStartDate() + " " + last.getStartTime()
					+ " " + last.getEndDate() + " " + last.getEndTime() + " " + last.getOTReason());
		}
	}

	@Test
	public void historyListsEachCategoryOrNoData() {
		MainActivity main = main("wifi01", "123456");
		// Records are sent straight over HTTP rather than through the screens; the leave record
		// carries applyType 19.
		call(main, "AttSign/Apply", "signDateTime", "2024-05-06 09:10", "signReason", "外出办事");
		call(main, "AttRegApply/Add", "startDate", "2024-05-07 09:00", "EndDate", "2024-05-07 18:00",
				"reason", "发烧", "applyType", 19);
		click(main, R.id.record_view);
		ApplyHistoryActivity history = next(main, ApplyHistoryActivity.class);
		ListView rows = history.findViewById(R.id.apply_history_listview);
		String[] titles = {"补签记录", "请假记录", "出差记录", "加班记录"};
		// null marks a category that must show the no-data view, here trips and overtime.
		String[] reasons = {"补签事由：外出办事", "事由：发烧", null, null};
		for (int i = 0; i < 4; i++) {
			// Tapping row i opens that category's detail screen, whose title names it.
			rows.performItemClick(row(rows, i), i, i);
			ApplyDetailActivity detail = next(history, ApplyDetailActivity.class);
			ListView list = detail.findViewById(R.id.apply_detail_listview);
			assertEquals(titles[i], text(detail, R.id.title_name_view));
			if (reasons[i] == null) {
				// The list loads from the server after the screen opens, so the test waits instead
				// of checking at once.
				waitFor(() -> noData(detail));
			} else {
				waitFor(() -> list.getAdapter().getCount() > 0);
				assertEquals(reasons[i], text(row(list, 0), R.id.reason_textview));
			}
		}
	}
}
