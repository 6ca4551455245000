/*
 * Binds employees enrolled on a device: name, employment status, fingerprint enrolment count, and
 * join date.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.DevcieUserBean;

import java.util.List;

public class DeviceUserListAdapter extends CommonAdapter<DevcieUserBean> {

    public DeviceUserListAdapter(Context context, List<DevcieUserBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void convert(ViewHolder viewHolder, DevcieUserBean item) {
        TextView user_name_textView = viewHolder.getView(R.id.user_name_textView);
        TextView join_time_textview = viewHolder.getView(R.id.join_time_textview);
        TextView user_state_textview = viewHolder.getView(R.id.user_state_textview);
        TextView zw_count_view = viewHolder.getView(R.id.zw_count_view);
        // StatusID 1 shows "在职" (employed) and 2 shows "离职" (left). Other values leave the status
        // text unchanged.
        int state = item.getStatusID();
        if (state == 1) {
            user_state_textview.setText("在职");
        } else if (state == 2) {
            user_state_textview.setText("离职");
        }
        String name = item.getEmpName();
        user_name_textView.setText(name);
        // The count is placed inside fixed text. For example, 3 gives "指纹已录入3次", meaning
        // fingerprints recorded 3 times.
        zw_count_view.setText("指纹已录入" + item.getFPRecordCount() + "次");
        join_time_textview.setText("入职时间:" + item.getJoinDate());


    }

}
