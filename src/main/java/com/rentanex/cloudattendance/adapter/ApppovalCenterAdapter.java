/*
 * Fills each approval list row with the applicant, the request type, and the start date and time
 * taken from an ApprovalBean.
 */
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
        TextView apply_user_textview = viewHolder.getView(R.id.apply_user_textview);
        // Joins the employee name and the apply type name with "的", the Chinese possessive, for
        // example "name的type".
        apply_user_textview.setText(item.getEmpName() + "的" + item.getApplyTypeName());
        TextView apply_time_textview = viewHolder.getView(R.id.apply_time_textview);
        // Start date and start time are shown as one string, separated by a single space.
        apply_time_textview.setText(item.getStartDate() + " " + item.getStartTime());
    }
}
