package com.rentanex.cloudattendance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.rentanex.cloudattendance.Login.LoginMainActivity;
import com.rentanex.cloudattendance.http.HttpRequest;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
}
