/*
 * Binds company notice rows: content, type, author, a shortened creation time, and an indicator
 * image that depends on the remind state.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.MessageBean;
import com.rentanex.cloudattendance.tools.FormatCurrentData;

import java.util.List;

public class CompanyNoticeAdapter extends CommonAdapter<MessageBean> {
    public CompanyNoticeAdapter(Context context, List<MessageBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MessageBean item) {

        TextView notice_content = viewHolder.getView(R.id.notice_content);
        notice_content.setText(item.getRemindContent());

        TextView notice_titile = viewHolder.getView(R.id.notice_titile);
        notice_titile.setText(item.getRemindTypeName());

        TextView notice_post = viewHolder.getView(R.id.notice_post);
        notice_post.setText(item.getCreateUserName());

        TextView notice_time = viewHolder.getView(R.id.notice_time);
        // The raw create date is turned into display text by FormatCurrentData.getShortTime.
        notice_time.setText(FormatCurrentData.getShortTime(item.getCreateDate()));

        ImageView notic_remindState_imageview = viewHolder.getView(R.id.notic_remindState_imageview);
        // A RemindState of 1 hides the indicator; any other value shows it. Both branches are set
        // because row views are recycled.
        if (item.getRemindState() == 1) {
            notic_remindState_imageview.setVisibility(View.GONE);
        } else {
            notic_remindState_imageview.setVisibility(View.VISIBLE);
        }
    }

}
