package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentanex.cloudattendance.Login.LoginMainActivity;
import com.rentanex.cloudattendance.Login.SettingIpActivity;
import com.rentanex.cloudattendance.Login.StartActivity;
import com.rentanex.cloudattendance.Login.WelcomeActivity;
import com.rentanex.cloudattendance.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** First start, the guide, and the server address. */
public class StartTest extends AppTest {

	@Test
	public void firstStartShowsGuideThenLoginThenAddress() {
		prefs("ipport").edit().clear().commit();
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		StartActivity start = next(welcome, StartActivity.class);
		click(start, R.id.goto_btn);
		assertTrue(prefs("welcome").getBoolean("istart", false));
		LoginMainActivity login = next(start, LoginMainActivity.class);
		SettingIpActivity setting = next(login, SettingIpActivity.class);
		assertEquals("http://", ((android.widget.EditText) setting.findViewById(R.id.ip_edittext)).getText().toString());

		type(setting, R.id.ip_edittext, "");
		click(setting, R.id.ip_btn);
		assertEquals("请设置IP地址", ShadowToast.getTextOfLatestToast());

		HttpRequest.pathUrl = "stale";
		type(setting, R.id.ip_edittext, "http://127.0.0.1");
		type(setting, R.id.port_edittext, "8081");
		click(setting, R.id.ip_btn);
		assertEquals("http://127.0.0.1", prefs("ipport").getString("ip", ""));
		assertEquals("8081", prefs("ipport").getString("port", ""));
		assertEquals(null, HttpRequest.pathUrl);
		assertTrue(setting.isFinishing());
	}
}
