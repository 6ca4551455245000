/*
 * Shows the welcome layout, then decides where the app goes next. A stored flag in the "welcome"
 * preferences picks between StartActivity and an automatic login. The automatic path runs in
 * order: fetch the server date, wait two seconds, log in with the saved name and password, and
 * only then store the server time and user in MainApplication. Any failed request ends on
 * LoginMainActivity. A successful login opens MainActivity unless the account has the APP feature
 * disabled.
 */
package com.rentanex.cloudattendance.Login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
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

public class WelcomeActivity extends BaseActivity {

    /**
     * Its handleMessage is empty; the handler is used only for postDelayed. Created with no looper
     * argument, it binds to the looper of the thread that builds the activity.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        SharedPreferences sharedPreferences= getSharedPreferences("welcome",
                Context.MODE_PRIVATE);
        // The flag defaults to false when it was never stored, so that case goes to StartActivity
        // and skips every network call.
        boolean istart = sharedPreferences.getBoolean("istart", false);
       if(istart){
           requestGetDate();
       }else{
           startActivity(new Intent(context, StartActivity.class));
           finish();
       }
    }

    /**
     * Gets the server date first, then logs in from its success callback. The second request is
     * never sent if the first fails.
     */
    private void requestGetDate() {
        Map<String, Object> map = new HashMap<String, Object>();
        HttpRequest.getInstance().sendGet(this, "SysEmp/GetSystemDate", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                final JSONObject timeJson = JSONObject.parseObject(data);
                // Holds the welcome screen for 2000 ms after the date arrives, then runs the
                // login. timeJson is final so this inner class can capture it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences preferences = getSharedPreferences("login",
                                Activity.MODE_PRIVATE);
                        String userName = preferences.getString("name", "");
                        String psd = preferences.getString("psd", "");
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("userParams", userName);
                        // The saved password is passed through HttpRequest.getMD5 before it goes
                        // into the request.
                        map.put("userPwd", HttpRequest.getMD5(psd));
                        HttpRequest.getInstance().sendGet(context, "SysEmp/Login", map, new HttpResponseHandler() {
                            @Override
                            public void onSuccess(String data) {
                                UserBean userBean = FastJsonTools.getPerson(data, UserBean.class);
                                // Server time and user are written together and only after a
                                // successful login, so both come from the same run.
                                MainApplication.getApplication().systemTime=timeJson.getLongValue("LongDate");
                                MainApplication.getApplication().userBean=userBean;
                                // An AppEnabled value of 0 shows a toast and opens the login
                                // screen. Any other value opens MainActivity and closes this
                                // screen.
                                if(userBean.getAppEnabled()==0){
                                    QianUtils.getInstance().showToast(context, "请先开通APP功能");
                                    startActivity(new Intent(context, LoginMainActivity.class));
                                }else{
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(String data) {
                                startActivity(new Intent(context, LoginMainActivity.class));
                                finish();
                            }
                        });
                    }
                },2000);
            }

            @Override
            public void onFailure(String data) {
                // A failed date request skips the automatic login and goes to the manual login
                // screen.
                startActivity(new Intent(context, LoginMainActivity.class));
                finish();
            }
        });
    }
}
