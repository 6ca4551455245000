/*
 * Covers manual login, automatic login on a later start, and the forced logout that follows a
 * refused session. The manual path types credentials into LoginMainActivity and checks the started
 * activity, the user kept on MainApplication and the "login" preferences. autoLogin seeds those
 * same preferences plus the "welcome" flag, then drives WelcomeActivity's delayed login on the
 * paused main looper. The last test makes the app's session clock exceed the server limit and
 * checks that every open screen closes.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rentanex.cloudattendance.Login.LoginMainActivity;
import com.rentanex.cloudattendance.Login.WelcomeActivity;
import com.rentanex.cloudattendance.apply.ApplyDetailActivity;
import com.rentanex.cloudattendance.mycenter.AboutCometActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login, automatic login, and the session the server refuses. */
public class LoginTest extends AppTest {

	@Test
	public void loginOpensMainAndRemembersTheUser() {
		// setupActivity runs create, start and resume, so the screen is ready for input.
		LoginMainActivity login = Robolectric.setupActivity(LoginMainActivity.class);
		type(login, R.id.login_name_edittext, "gps01");
		type(login, R.id.login_pswd_edittext, "123456");
		click(login, R.id.login_btn);
		// Login completes asynchronously, so the screen's finishing is the signal that the next
		// activity has been started.
		waitFor(login::isFinishing);
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("李娜", MainApplication.getApplication().userBean.getEmpName());
		// Name and password are stored under the keys autoLogin seeds, and WelcomeActivity reads
		// them on a later start.
		assertEquals("gps01", prefs("login").getString("name", ""));
		assertEquals("123456", prefs("login").getString("psd", ""));
	}

	@Test
	public void refusedLoginsStayOnTheLoginScreen() {
		LoginMainActivity login = Robolectric.setupActivity(LoginMainActivity.class);
		// An empty name is rejected before any request is made, so the toast is already there
		// without waiting.
		click(login, R.id.login_btn);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

		type(login, R.id.login_name_edittext, "gps01");
		type(login, R.id.login_pswd_edittext, "wrong");
		// A wrong password is refused by the server, so its toast has to be waited for.
		click(login, R.id.login_btn);
		waitForToast("用户名或密码错误");

		// off01's password is correct but the account lacks app access, so the login is refused
		// with no user set, no activity started and the screen left open.
		type(login, R.id.login_name_edittext, "off01");
		type(login, R.id.login_pswd_edittext, "123456");
		click(login, R.id.login_btn);
		waitForToast("请先开通APP功能");
		assertNull(MainApplication.getApplication().userBean);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void laterStartLogsInAfterTwoSeconds() {
		assertEquals(MainActivity.class, autoLogin("123456"));
		assertEquals("gps01", MainApplication.getApplication().userBean.getEmpCode());
	}

	@Test
	public void laterStartWithAWrongPasswordOpensTheLogin() {
		assertEquals(LoginMainActivity.class, autoLogin("wrong"));
	}

	/**
	 * Marks the app as started before and stores the credentials, then returns the class of
	 * whichever activity WelcomeActivity ends up starting.
	 */
	private Class<?> autoLogin(String password) {
		prefs("welcome").edit().putBoolean("istart", true).commit();
		prefs("login").edit().putString("name", "gps01").putString("psd", password).commit();
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		// the system date comes back and the login waits two seconds
		waitFor(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
		// Nothing may start while the two-second delay is still pending.
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		// The main looper is paused, so the clock is advanced two seconds by hand to run the
		// delayed login.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The start follows a server reply, so it is polled for rather than expected at once.
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		try {
			return Class.forName(shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into a test failure.
			throw new AssertionError(e);
		}
	}

	@Test
	public void refusedSessionClosesEveryScreenAndOpensTheLogin() {
		login("gps01", "123456");
		// A second open screen, so the test can show that every screen closes and not just the one
		// that made the request.
		AboutCometActivity open = Robolectric.setupActivity(AboutCometActivity.class);
		// Cleared so that the next started activity read below can only be the login opened by the
		// refusal.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// the app's clock runs past the server's twelve hours
		MainApplication.getApplication().userTime = 13 * 3600;
		// With type 0 the detail screen issues a request on setup, and the server refuses it.
		ApplyDetailActivity screen = Robolectric.buildActivity(ApplyDetailActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		waitFor(screen::isFinishing);
		assertTrue(open.isFinishing());
		assertEquals(LoginMainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}
}
