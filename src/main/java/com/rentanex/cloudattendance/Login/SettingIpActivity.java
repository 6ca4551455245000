package com.rentanex.cloudattendance.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.tools.QianUtils;

/**
 * 设置IP地址和端口号
 * 
 */
public class SettingIpActivity extends BaseActivity {
	EditText port_edittext;
	EditText ip_edittext;
	ImageView ipcolse_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_ip);
		ipcolse_btn = findViewById(R.id.ipcolse_btn);
		ipcolse_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		port_edittext = findViewById(R.id.port_edittext);
		ip_edittext = findViewById(R.id.ip_edittext);
		SharedPreferences ipportShare = context.getSharedPreferences("ipport",
				Context.MODE_PRIVATE);
		String ip = ipportShare.getString("ip", "");
		if (TextUtils.isEmpty(ip)||!ip.contains("://")) {
			ip="http://"+ip;
		}
		String port = ipportShare.getString("port", "");
		ip_edittext.setText(ip);
		port_edittext.setText(port);
		Button ip_btn = findViewById(R.id.ip_btn);
		ip_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String ip = ip_edittext.getText().toString().trim();
				String port = port_edittext.getText().toString().trim();
				if (TextUtils.isEmpty(ip)) {
					QianUtils.getInstance().showToast(context, "请设置IP地址");
					return;
				}if (TextUtils.isEmpty(port)) {
					QianUtils.getInstance().showToast(context, "请设置IP端口");
					return;
				}
				// The static HttpRequest.pathUrl is cleared on every save, before the preferences
				// are rewritten.
				HttpRequest.pathUrl=null;
				SharedPreferences ipportShare = getSharedPreferences("ipport", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = ipportShare.edit();
				editor.putString("ip", ip);
				editor.putString("port", port);
				editor.commit();
				QianUtils.getInstance().showToast(context, "地址设置成功");
				finish();
			}
		});
	}
}
