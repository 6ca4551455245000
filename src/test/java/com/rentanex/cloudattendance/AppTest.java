package com.rentanex.cloudattendance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.rentanex.cloudattendance.Login.LoginMainActivity;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AttendanceServer;

/** Runs the app under Robolectric against the stub server, started once per test run on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static AttendanceServer server;

	@Before
	public void pointAtServer() {
		if (server == null) {
			server = AttendanceServer.start(0);
		}
		prefs("ipport").edit().putString("ip", "http://127.0.0.1")
				.putString("port", String.valueOf(server.port())).commit();
		HttpRequest.pathUrl = null;
	}

	protected static android.content.SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Lets requests finish and their answers reach the main looper, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in through the login screen, as a user does. */
	protected static void login(String name, String password) {
		LoginMainActivity login = Robolectric.setupActivity(LoginMainActivity.class);
		type(login, R.id.login_name_edittext, name);
		type(login, R.id.login_pswd_edittext, password);
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> MainApplication.getApplication().userBean != null);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(view.performClick());
	}

	/** Starts the screen the given one opened last, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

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

	/** Sends one request through the app's HttpRequest; the answer's data, or "failed". */
	protected static String call(Activity activity, String action, Object... keysAndValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		String[] answer = new String[1];
		HttpRequest.getInstance().sendGet(activity, action, map, new HttpResponseHandler() {
			public void onSuccess(String data) {
				answer[0] = data;
			}

			public void onFailure(String error) {
				answer[0] = "failed";
			}
		});
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/** Sets the shown date picker dialog (month 1 to 12) and confirms it. */
	protected static void pickDate(int year, int month, int day) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month - 1, day);
		confirm(dialog);
	}

	protected static void pickTime(int hour, int minute) {
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		confirm(dialog);
	}

	protected static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static boolean noData(Activity activity) {
		return activity.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE;
	}
}
