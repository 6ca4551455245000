/*
 * Profile screen that shows the signed-in user's name, job, department and codes as read-only
 * text, and phone and email as editable fields, all taken from MainApplication.userBean. The
 * update button sends both trimmed values to "SysEmp/UpdateEmailAndPhone". On success it copies
 * them into the shared userBean, so later reads of that bean see the new values.
 */
package com.rentanex.cloudattendance.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.bean.UserBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.HashMap;
import java.util.Map;

public class UpMyCenterActivity extends BaseActivity{
    private EditText up_user_phone;
    private EditText up_user_email;
    private TextView userName_textView;
    private TextView JobName_tv;
    private TextView  departments_tv;
    private TextView empCode_textView;
    private TextView regCode_textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_up_my_center, "个人信息");
        // Hides mycenter_right_view, the same view ID that MyCenterFragment uses to open this
        // screen.
        findViewById(R.id.mycenter_right_view).setVisibility(View.GONE);
        userName_textView = findViewById(R.id.userName_textView);
        JobName_tv = findViewById(R.id.JobName_tv);
        up_user_email = findViewById(R.id.up_user_email);
        up_user_phone = findViewById(R.id.up_user_phone);

        departments_tv = findViewById(R.id.departments_tv);
        empCode_textView = findViewById(R.id.empCode_textView);
        regCode_textView = findViewById(R.id.regCode_textView);

        UserBean userBean = MainApplication.getApplication().userBean ;
        // With no user set, every field starts empty, and the update can still be sent with
        // whatever the user types.
        if(null != userBean){
            up_user_phone.setText(userBean.getMobileTelephone());
            up_user_email.setText(userBean.getEmail());

            userName_textView.setText(userBean.getEmpName());
            JobName_tv.setText(userBean.getJobName());
            departments_tv.setText(userBean.getDeptName());
            empCode_textView.setText(userBean.getEmpCode());
            regCode_textView.setText(userBean.getRegCode());
        }
        findViewById(R.id.upUser_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestUpdateUserInfo();
            }
        });
    }
    /****
     * 修改个人信息
     ****/
    private void requestUpdateUserInfo(){
        // Trimmed, so input made only of spaces counts as empty in the check below.
        final String phone = up_user_phone.getText().toString().trim() ;
        final String email = up_user_email.getText().toString().trim() ;
        // The request is refused only when both fields are empty; if just one is filled, the other
        // is still sent, as an empty string. For example, a new phone number with a blank email
        // sends email "".
        if(TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)){
            QianUtils.getInstance().showToast(context, "請輸入需要修改的信息");
        }else{
            showDialog();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mobileTelephone", phone);
            map.put("email", email);
            // showDialog above is balanced by disMyDialog in both callbacks.
            HttpRequest.getInstance().sendGet(this, "SysEmp/UpdateEmailAndPhone", map,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String data) {
                            // The shared bean is updated only if a user is still set when the
                            // response arrives; it receives the same trimmed strings that were
                            // sent, including an empty one.
                            if (MainApplication.getApplication().userBean != null) {
                                MainApplication.getApplication().userBean.setMobileTelephone(phone);
                                MainApplication.getApplication().userBean.setEmail(email);
                            }
                            QianUtils.getInstance().showToast(context,"信息修改成功");
                            disMyDialog();
                        }

                        // A failure only closes the progress dialog: no toast is shown and the
                        // shared bean keeps its old values.
                        @Override
                        public void onFailure(String errorMsg) {
                            disMyDialog();
                        }
                    });
        }
    }
}
