/*
 * Shows one notice passed in the "bean" extra (CompanyNoticeFragment sends it this way), fills the
 * poster, content, type and time text views from it, and then sends the notice's attRemindID to
 * "AttRemind/UpdateRemindState". If the Intent carries no extras, the views stay empty and no
 * request is sent.
 */
package com.rentanex.cloudattendance.message;

import android.os.Bundle;
import android.widget.TextView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.bean.MessageBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/******
 * 消息通知 详细页面
 ******/
public class NoticeDetailActivity extends BaseActivity {
    private TextView notice_time ;
    private TextView notice_post ;
    private TextView notice_type_textview ;
    private TextView notice_content_textview ;
    /**
     * Assigned only inside the extras check in onCreate; requestMessageData reads its ID, so it is
     * called only after this is set.
     */
    private MessageBean bean ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_notice_detail, "消息通知");
        notice_post = findViewById(R.id.notice_post);
        notice_type_textview = findViewById(R.id.notice_type_textview);
        notice_time = findViewById(R.id.notice_time);
        notice_content_textview = findViewById(R.id.notice_content_textview);

        Bundle bundle = getIntent().getExtras(); //得到传过来的bundle
        if(null != bundle){
            bean = (MessageBean) bundle.getSerializable("bean");
            notice_post.setText(bean.getCreateUserName());
            notice_content_textview.setText(bean.getRemindContent());
            notice_type_textview.setText(bean.getRemindTypeName());
            notice_time.setText(bean.getCreateDate());
            // Sent after the fields are filled; the response is ignored on both success and
            // failure, so the screen looks the same whatever the server returns.
            requestMessageData();
        }
    }

    private void requestMessageData(){
        Map<String, Object> data = new HashMap<String, Object>();
        // attRemindID is the only parameter, and it identifies which notice's state the server
        // updates.
        data.put("attRemindID",bean.getAttRemindID());
        HttpRequest.getInstance().sendGet(this, "AttRemind/UpdateRemindState", data,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String data) {
                    }
                    @Override
                    public void onFailure(String data) {
                    }
                });
    }

}
