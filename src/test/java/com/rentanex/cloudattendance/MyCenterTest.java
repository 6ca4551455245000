/*
 * Drives the "我" tab of MainActivity and the screens it opens: profile edit, password change,
 * attendance reminders, about, and logout. Each change is confirmed against the server, either by
 * logging in again or by opening a fresh reminders screen, and then reverted so that other tests
 * find the accounts as they were. The reminder test also checks the daily AlarmManager entry a new
 * reminder schedules. Its last part points HttpRequest.pathUrl at an address where nothing
 * listens, to reach the reminders screen's failed-load state.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentanex.cloudattendance.Login.LoginMainActivity;
import com.rentanex.cloudattendance.Login.UpUserPsdActivity;
import com.rentanex.cloudattendance.Login.WelcomeActivity;
import com.rentanex.cloudattendance.bean.AlarmBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.mycenter.AboutCometActivity;
import com.rentanex.cloudattendance.mycenter.AttendNotificationActivity;
import com.rentanex.cloudattendance.mycenter.MyCenterFragment;
import com.rentanex.cloudattendance.mycenter.UpMyCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The 我 tab and the screens it opens. */
public class MyCenterTest extends AppTest {

	/**
	 * Selects tab 3 and returns the list from the fragment's own view.
	 */
	private static ListView rows(MainActivity main) {
		MyCenterFragment me = tab(main, 3);
		return (ListView) me.getView().findViewById(R.id.mycenter_listview);
	}

	@Test
	public void myCentreShowsUserOpensItsScreensAboutAndLogsOut() {
		MainActivity main = main("gps01", "123456");
		ListView rows = rows(main);
		assertEquals("个人中心", text(main, R.id.title_name_view));
		// The header fields lie outside the list, so they are looked up from the window's root
		// view.
		View page = rows.getRootView();
		assertEquals("李娜", text(page, R.id.userName_textView));
		assertEquals("软件工程师", text(page, R.id.JobName_tv));
		assertEquals("技术部", text(page, R.id.departments_tv));
		assertEquals("gps01", text(page, R.id.empCode_textView));
		assertEquals("1002", text(page, R.id.regCode_textView));

		// Rows 0, 1 and 2 open the password, reminder and about screens, each started by main.
		shadowOf(rows).performItemClick(0);
		Activity psd = next(main, UpUserPsdActivity.class);
		shadowOf(rows).performItemClick(1);
		Activity reminders = next(main, AttendNotificationActivity.class);
		shadowOf(rows).performItemClick(2);
		Activity about = next(main, AboutCometActivity.class);
		assertEquals("关于我们", text(about, R.id.title_name_view));

		// Logging out finishes main and all three opened screens, then starts the login screen.
		page.findViewById(R.id.exit_login_view).performClick();
		for (Activity open : new Activity[] {main, psd, reminders, about}) {
			assertTrue(open.isFinishing());
		}
		next(main, LoginMainActivity.class);
	}

	@Test
	public void editProfileStoresPhoneAndEmail() {
		MainActivity main = main("admin", "admin123");
		rows(main).getRootView().findViewById(R.id.mycenter_right_view).performClick();
		UpMyCenterActivity edit = next(main, UpMyCenterActivity.class);
		assertEquals("13800000001", text(edit, R.id.up_user_phone));
		// A whitespace-only phone together with an empty email counts as nothing to update.
		type(edit, R.id.up_user_phone, " ");
		type(edit, R.id.up_user_email, "");
		click(edit, R.id.upUser_btn);
		assertEquals("請輸入需要修改的信息", ShadowToast.getTextOfLatestToast());

		type(edit, R.id.up_user_phone, "13900000001");
		type(edit, R.id.up_user_email, "zw@example.org");
		click(edit, R.id.upUser_btn);
		waitForToast("信息修改成功");
		// A successful edit updates the in-memory user at once.
		assertEquals("13900000001", MainApplication.getApplication().userBean.getMobileTelephone());
		assertEquals("zw@example.org", MainApplication.getApplication().userBean.getEmail());
		// Clearing the user and logging in with the new phone as the name proves the server stored
		// the edit.
		MainApplication.getApplication().userBean = null;
		login("13900000001", "admin123");
		assertEquals("zw@example.org", MainApplication.getApplication().userBean.getEmail());

		// Toasts are reset so that waitForToast cannot match the earlier success; the original
		// phone and email are then restored.
		ShadowToast.reset();
		type(edit, R.id.up_user_phone, "13800000001");
		type(edit, R.id.up_user_email, "zhangwei@example.com");
		click(edit, R.id.upUser_btn);
		waitForToast("信息修改成功");
	}

	@Test
	public void changePasswordOnServer() {
		MainActivity main = main("wifi01", "123456");
		shadowOf(rows(main)).performItemClick(0);
		UpUserPsdActivity psd = next(main, UpUserPsdActivity.class);
		// The local checks run in order: missing old password, missing new one, then two new ones
		// that differ; only after those does the server reject the wrong old password.
		click(psd, R.id.uppsd_btn);
		assertEquals("原始密码不能为空", ShadowToast.getTextOfLatestToast());
		type(psd, R.id.old_psd_edtext, "000000");
		click(psd, R.id.uppsd_btn);
		assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
		type(psd, R.id.new1_psd_edtext, "abc123");
		type(psd, R.id.new2_psd_edtext, "abc124");
		click(psd, R.id.uppsd_btn);
		assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
		type(psd, R.id.new2_psd_edtext, "abc123");
		click(psd, R.id.uppsd_btn);
		waitForToast("原密码错误");
		type(psd, R.id.old_psd_edtext, "123456");
		click(psd, R.id.uppsd_btn);
		waitFor(psd::isFinishing);

		// After the change, the old password is refused and the new one is accepted.
		MainApplication.getApplication().userBean = null;
		LoginMainActivity login = Robolectric.setupActivity(LoginMainActivity.class);
		type(login, R.id.login_name_edittext, "wifi01");
		type(login, R.id.login_pswd_edittext, "123456");
		click(login, R.id.login_btn);
		waitForToast("用户名或密码错误");
		assertNull(MainApplication.getApplication().userBean);
		login("wifi01", "abc123");

		// The password is changed back so other tests can still log in wifi01 with 123456.
		psd = Robolectric.setupActivity(UpUserPsdActivity.class);
		type(psd, R.id.old_psd_edtext, "abc123");
		type(psd, R.id.new1_psd_edtext, "123456");
		type(psd, R.id.new2_psd_edtext, "123456");
		click(psd, R.id.uppsd_btn);
		waitFor(psd::isFinishing);
	}

	/** The reminders as the server holds them, through a freshly opened reminders screen. */
	private static ListAdapter reminders() {
		// A fresh screen reloads from the server, so what it shows does not depend on the list the
		// screen under test keeps locally.
		AttendNotificationActivity screen = Robolectric.setupActivity(AttendNotificationActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.attendNotif_listview);
		waitFor(() -> list.getAdapter() != null);
		return list.getAdapter();
	}

	@Test
	public void reminderAddSetsDailyAlarmTogglesAndDeletes() {
		MainActivity main = main("gps01", "123456");
		shadowOf(rows(main)).performItemClick(1);
		AttendNotificationActivity screen = next(main, AttendNotificationActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.attendNotif_listview);
		waitFor(() -> list.getAdapter() != null);
		// The count before adding, since the account may already hold reminders.
		int before = list.getAdapter().getCount();

		click(screen, R.id.addNotification_view);
		pickTime(7, 5);
		AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
		// The new reminder schedules a daily RTC_WAKEUP alarm at 07:05 whose pending intent opens
		// WelcomeActivity.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		waitFor(() -> list.getAdapter().getCount() == before + 1);
		// The added reminder lands at position before, the end of the earlier list.
		assertEquals("07:05", ((AlarmBean) reminders().getItem(before)).getAlarmTime());

		View row = list.getAdapter().getView(before, null, list);
		assertEquals("07:05", text(row, R.id.notification_time_view));
		// The check button toggles IsStop to 1 and back to 0, and each value is read back from the
		// server.
		row.findViewById(R.id.alarm_check_btn).performClick();
		assertEquals(1, ((AlarmBean) reminders().getItem(before)).getIsStop());
		row.findViewById(R.id.alarm_check_btn).performClick();
		assertEquals(0, ((AlarmBean) reminders().getItem(before)).getIsStop());

		// A long press opens a confirmation dialog whose positive button deletes the reminder,
		// both on screen and on the server.
		list.getOnItemLongClickListener().onItemLongClick(list, row, before, before);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == before);
		assertEquals(before, reminders().getCount());

		// The first load fails (nothing listens there); a reminder added afterwards brings the whole list.
		HttpRequest.pathUrl = "http://127.0.0.1:1/Api/";
		AttendNotificationActivity offline = Robolectric.setupActivity(AttendNotificationActivity.class);
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("服务器异常"));
		// Cleared before the add, so the add reaches the server while the screen still holds the
		// failed first load.
		HttpRequest.pathUrl = null;
		click(offline, R.id.addNotification_view);
		pickTime(7, 10);
		ListView rows = (ListView) offline.findViewById(R.id.attendNotif_listview);
		waitFor(() -> rows.getAdapter() != null);
		// The screen whose first load failed now lists every reminder, including the one just
		// added.
		assertEquals(before + 1, rows.getAdapter().getCount());
	}
}
