/*
 * Signs a user in. On create it fills the fields with the saved name and password, and if no
 * usable server address is stored in the "ipport" preferences it shows a prompt and opens
 * SettingIpActivity. The login button checks both fields and sends them to the "SysEmp/Login"
 * request under a progress dialog. On success it saves the typed credentials and parses a
 * UserBean; only if that user's app flag is enabled does it store the user in MainApplication and
 * move to MainActivity.
 */
package com.rentanex.cloudattendance.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.MainActivity;
import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.bean.UserBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.FastJsonTools;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * App登陆
 * 
 */
public class LoginMainActivity extends BaseActivity {

	private Button login_btn;// 登陆按钮
	private Button goto_ip_btn;// 跳转设置IP
	private EditText login_name_edittext;// 用户名
	private EditText login_pswd_edittext;// 用户密码
	/**
	 * Preferences file "login" holding the last successful name and password under the keys "name"
	 * and "psd"; it is read in onCreate and written only after a successful login response.
	 */
	private SharedPreferences loginShare;// 记住密码SharedPreferences

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_main);
		loginShare = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		login_btn = findViewById(R.id.login_btn);
		login_btn.setOnClickListener(this);
		goto_ip_btn = findViewById(R.id.goto_ip_btn);
		goto_ip_btn.setOnClickListener(this);
		// 判断服务器IP地址
		SharedPreferences ipport = context.getSharedPreferences(
				"ipport", Context.MODE_PRIVATE);
		String ip = ipport.getString("ip", "");
		if (TextUtils.isEmpty(ip) || ip.length()<8) {
			QianUtils.getInstance().showToast(this, "请先设置服务器地址");
			startActivity(new Intent(context, SettingIpActivity.class));
		}
		login_name_edittext = findViewById(R.id.login_name_edittext);
		login_pswd_edittext = findViewById(R.id.login_pswd_edittext);
		login_name_edittext.setText(loginShare.getString("name", ""));
		login_pswd_edittext.setText(loginShare.getString("psd", ""));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_btn:
			// Both values are trimmed, so input made only of spaces counts as empty and is
			// rejected before any request is made.
			final String userName = login_name_edittext.getText().toString()
					.trim();
			final String psw = login_pswd_edittext.getText().toString().trim();
			if (TextUtils.isEmpty(userName)) {
				QianUtils.getInstance().showToast(context, "请输入用户名");
				return;
			}
			if (TextUtils.isEmpty(psw)) {
				QianUtils.getInstance().showToast(context, "请输入密码");
				return;
			}
			showDialog();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userParams", userName);
			// The server receives the password only after it passes through HttpRequest.getMD5,
			// while the raw trimmed text is what gets saved locally on success.
			map.put("userPwd", HttpRequest.getMD5(psw));
			HttpRequest.getInstance().sendGet(this, "SysEmp/Login", map,
					new HttpResponseHandler() {
						@Override
						public void onSuccess(String data) {
							disMyDialog();
							// Credentials are saved before the app flag check, so a user whose
							// account is not enabled for the app still finds them prefilled next
							// time.
							SharedPreferences.Editor editor = loginShare.edit();
							editor.putString("name", userName);
							editor.putString("psd", psw);
							editor.commit();
							UserBean userBean = FastJsonTools.getPerson(data,
									UserBean.class);
							// An AppEnabled value of 0 stops here with a toast, leaving this
							// screen open and the application's user unchanged.
							if (userBean.getAppEnabled() == 0) {
								QianUtils.getInstance().showToast(context,
										"请先开通APP功能");
								return;
							}
							MainApplication.getApplication().userBean = userBean;
							// Resetting userTime restarts, from zero, the per-second counter that
							// MainApplication's background thread keeps for the new session.
							MainApplication.getApplication().userTime = 0;
							startActivity(new Intent(context,
									MainActivity.class));
							finish();
						}

						@Override
						public void onFailure(String data) {
							// A failed request only closes the progress dialog, and the fields
							// keep their text for another try.
							disMyDialog();
						}
					});
			break;
		case R.id.goto_ip_btn:
			startActivity(new Intent(context, SettingIpActivity.class));
			break;
		}
	}
}
