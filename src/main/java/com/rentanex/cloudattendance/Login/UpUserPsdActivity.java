/*
 * Changes the signed-in user's password. The click handler checks that the old password is given,
 * that the new one is given and that both new entries match. The up method then sends both values
 * through HttpRequest.getMD5 to the "SysEmp/UpdatePassWord" request under a progress dialog,
 * closing the screen on success.
 */
package com.rentanex.cloudattendance.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 * 
 */
public class UpUserPsdActivity extends BaseActivity {

    private EditText old_psd_edtext;
    private EditText new1_psd_edtext;
    private EditText new2_psd_edtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_up_user_psd,"修改密码");
        Button uppsd_btn = findViewById(R.id.uppsd_btn);
        uppsd_btn.setOnClickListener(this);
        old_psd_edtext = findViewById(R.id.old_psd_edtext);
        new1_psd_edtext = findViewById(R.id.new1_psd_edtext);
        new2_psd_edtext = findViewById(R.id.new2_psd_edtext);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.uppsd_btn:
                // Unlike on the login screen, these values are not trimmed, so surrounding spaces
                // become part of the password.
                String oldPsd = old_psd_edtext.getText().toString();
                final String new1 = new1_psd_edtext.getText().toString();
                String new2 = new2_psd_edtext.getText().toString();
                if (TextUtils.isEmpty(oldPsd)) {
                    QianUtils.getInstance().showToast(context, "原始密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(new1)) {
                    QianUtils.getInstance().showToast(context, "新密码不能为空");
                    return;
                }
                // Because new1 is already known to be non-empty, an empty confirmation field fails
                // here as a mismatch. "abc" against "abc " is also rejected.
                if (!new1.equals(new2)) {
                    QianUtils.getInstance().showToast(context, "密码不一致");
                    return;
                }
                up(oldPsd, new1);
                break;
        }
    }

    /**
     * Sends the change request. Success closes the screen; failure only dismisses the dialog, so
     * the typed fields remain for another attempt. The saved "psd" value in the login preferences
     * is not touched here.
     */
    private void up(String old, final String new1) {
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("oldPwd", HttpRequest.getMD5(old));
        map.put("newPwd", HttpRequest.getMD5(new1));
        HttpRequest.getInstance().sendGet(this, "SysEmp/UpdatePassWord", map,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String data) {
                        disMyDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String data) {
                        disMyDialog();
                    }
                });
    }
}
