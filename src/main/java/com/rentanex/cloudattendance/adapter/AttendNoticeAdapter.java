/*
 * Lists attendance alarms with an on/off toggle per row. A click writes the toggled state to the
 * server and undoes it if the request fails. The adapter is its own click listener and finds the
 * row's AlarmBean through the view tag.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.AlarmBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendNoticeAdapter extends CommonAdapter<AlarmBean> implements View.OnClickListener {

    /**
     * Kept separately for the HTTP call in onClick.
     */
    Context mContext;

    public AttendNoticeAdapter(Context context, List<AlarmBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, AlarmBean item) {
        TextView notification_time_view = viewHolder.getView(R.id.notification_time_view);
        notification_time_view.setText(item.getAlarmTime());

        ToggleButton alarm_check_btn = viewHolder.getView(R.id.alarm_check_btn);
        // The tag carries the bean to onClick, so each recycled toggle acts on the row it
        // currently shows.
        alarm_check_btn.setTag(item);
        alarm_check_btn.setOnClickListener(this);
        // isStop 0 means the alarm runs and shows as checked; 1 shows as unchecked.
        if (item.getIsStop() == 0) {
            alarm_check_btn.setChecked(true);
        } else if (item.getIsStop() == 1) {
            alarm_check_btn.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {
        final AlarmBean bean = (AlarmBean) v.getTag();
        // The previous value is saved so it can be restored if the server rejects the change.
        final int oldState = bean.getIsStop();
        int state = bean.getIsStop();
        // The value is flipped between 0 and 1. Any other value is sent unchanged.
        if (bean.getIsStop() == 0) {
            state = 1;
        } else if (bean.getIsStop() == 1) {
            state = 0;
        }
        // The bean is updated before the request, so the list already reflects the new state while
        // the call is in flight.
        bean.setIsStop(state);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("attAlarmClockID", bean.getAttAlarmClockID());
        map.put("alarmTime", bean.getAlarmTime());
        map.put("alarmTitle", bean.getAlarmTitle());
        map.put("isStop", state);
        HttpRequest.getInstance().sendGet(mContext, "AttAlarmClock/UpdateAttAlarmClockByID", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String data) {
                // Example: isStop 0 becomes 1 and the request fails, so it goes back to 0.
                // notifyDataSetChanged reruns convert, which checks the toggle again.
                bean.setIsStop(oldState);
                notifyDataSetChanged();
            }
        });
    }

}
