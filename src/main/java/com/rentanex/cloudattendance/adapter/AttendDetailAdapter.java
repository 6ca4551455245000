/*
 * Binds each punch record row, showing how the punch was verified and the time it was recorded.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.AttendDetailBean;

import java.util.List;

public class AttendDetailAdapter extends CommonAdapter<AttendDetailBean> {


    public AttendDetailAdapter(Context context, List<AttendDetailBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }


    @Override
    public void convert(ViewHolder viewHolder, AttendDetailBean item) {
        TextView card_type_textView = viewHolder.getView(R.id.card_type_textView);
        card_type_textView.setText(item.getVerifyModeName());
        TextView card_time_textView = viewHolder.getView(R.id.card_time_textView);
        // The record time is appended to a fixed "punch time:" label in Chinese, with no
        // reformatting.
        card_time_textView.setText("打卡时间：" + item.getRecTime());
    }

}
