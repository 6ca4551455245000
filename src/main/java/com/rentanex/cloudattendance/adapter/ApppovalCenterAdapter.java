package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.ApprovalBean;

import java.util.List;

public class ApppovalCenterAdapter extends CommonAdapter<ApprovalBean> {

    public ApppovalCenterAdapter(Context context, List<ApprovalBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ApprovalBean item) {
        TextView card_type_textView = viewHolder.getView(R.id.apply_user_textview);
        card_type_textView.setText(item.getEmpName() + "的" + item.getApplyTypeName());
        TextView card_time_textView = viewHolder.getView(R.id.apply_time_textview);
        card_time_textView.setText(item.getStartDate() + " " + item.getStartTime());
    }
}
