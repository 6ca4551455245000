/*
 * Manages the attendance reminder times stored on the server. onCreate loads the list from
 * "AttAlarmClock/GetListAttAlarmClock". The add button opens a 24-hour time picker: the chosen
 * time sets a local reminder through QianUtils.tenMRemind and is sent to
 * "AttAlarmClock/InsertAttAlarmClock", and on success it is appended to the list. A long press
 * asks for confirmation, then calls "AttAlarmClock/DeleteAttAlarmAlock" and removes the row.
 * listData and adapter are created only by a successful load, and the add and delete callbacks
 * change that same list object.
 */
package com.rentanex.cloudattendance.mycenter;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TimePicker;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.AttendNoticeAdapter;
import com.rentanex.cloudattendance.bean.AlarmBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.AppTools;
import com.rentanex.cloudattendance.tools.FastJsonTools;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*****
 * 考勤通知
 ******/
public class AttendNotificationActivity extends BaseActivity {
    private ListView attendNotif_listview;
    /**
     * Stays null until the first load succeeds; the insert callback checks for this before adding.
     */
    private List<AlarmBean> listData = null ;
    private AttendNoticeAdapter adapter ;
    /**
     * Shared by showTime and its picker callback: showTime resets it to now to get the picker's
     * starting hour and minute, and the callback then overwrites the hour and minute.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Set on each long press and read by both the confirm button and the delete success callback,
     * so the row removed is the one that was long-pressed last.
     */
    private AlarmBean delBean ;  // 删除时的一条数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_attend_notification, "考勤提醒");
        Button addNotification_view = findViewById(R.id.addNotification_view);
        // Clicks go to onClick below, which first calls BaseActivity's handler and then handles
        // the add button.
        addNotification_view.setOnClickListener(this);
        requestGetAlarmData();
        attendNotif_listview = findViewById(R.id.attendNotif_listview);
        attendNotif_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
        attendNotif_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                showAlertDialog(position);
                // Returning true consumes the long press, so the empty item click listener does
                // not also fire for the same touch.
                return true;
            }
        });
    }
    /*****
     * 长按弹出删除对话框
     *****/
    private void showAlertDialog(int i){
        // Kept in a field so the confirm button and the delete callback act on the same object.
        // Rows exist only after a successful load, so listData is set by then.
        delBean = listData.get(i);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setTitle("提醒");
        // The prompt embeds the reminder's stored time string between the two fixed phrases.
        dialog.setMessage("您确定要删除" + delBean.getAlarmTime() + "考勤提醒?");
        // Not cancelable, so back or an outside touch cannot dismiss it; the user must pick 确定 or
        // 关闭.
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog, int whichButton) {
                // Uses the delBean field rather than a position, so the request targets the stored
                // object.
                requestDelAlarmData(delBean.getAttAlarmClockID());
            }
        });
        dialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog, int whichButton) {
                    }
                });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the add button is handled here; other IDs fall through to the default case and do
        // nothing more.
        switch (view.getId()) {
            case R.id.addNotification_view: {
                showTime();
            }
            break;
            default:break ;
        }
    }

    /*****
     * 调用接口获取 提醒时间列表
     *****/
    private void requestGetAlarmData(){
        // Each path through the callback calls disMyDialog, balancing this showDialog.
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        HttpRequest.getInstance().sendGet(this, "AttAlarmClock/GetListAttAlarmClock", map,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String data) {
                        // Replaces the list and the adapter on each load; later adds and deletes
                        // change this list in place and refresh through this adapter.
                        listData = FastJsonTools.getPersons(data, AlarmBean.class);
                        adapter = new AttendNoticeAdapter(context, listData, R
                                .layout.adpter_atttend_notification);
                        attendNotif_listview.setAdapter(adapter);
                        disMyDialog();
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        disMyDialog();
                    }
                });
    }

    /****
     * 修改时间
     ****/
    private void requestUpAlarmData(int id){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("attAlarmClockID", id);
        map.put("alarmTime","3:40");
        map.put("alarmTitle","修改");
        map.put("isStop", 0);
        HttpRequest.getInstance().sendGet(context, "AttAlarmClock/UpdateAttAlarmClockByID", map,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String data) {
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /****
     * 删除时间
     ****/
    private void requestDelAlarmData(int id){
        // Matched by disMyDialog on both success and failure.
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("attAlarmClockID", id);
        HttpRequest.getInstance().sendGet(context, "AttAlarmClock/DeleteAttAlarmAlock", map,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String data) {
                        // remove(Object) matches by equals; delBean was taken from this same list
                        // with get, so the same instance is found whether or not AlarmBean
                        // overrides equals.
                        listData.remove(delBean);
                        // Makes the ListView rebuild its rows from the changed list.
                        adapter.notifyDataSetInvalidated();
                        disMyDialog();
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        disMyDialog();
                    }
                });
    }
    /****
     * 增加时间
     ****/
    private void requestAddAlarmData(final String time){
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        // time is the string built in showTime's callback, and the same string is stored in the
        // local bean on success.
        map.put("alarmTime", time);
        map.put("isStop", "0");
        map.put("AlarmTitle", "123");
        HttpRequest.getInstance().sendGet(this, "AttAlarmClock/InsertAttAlarmClock", map,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String data) {
                        // The new row is built locally from the chosen time; only its ID is taken
                        // from the server response, which is parsed as a single AlarmBean.
                        AlarmBean bean = new AlarmBean();
                        bean.setAlarmTime(time);
                        bean.setIsStop(0);
                        bean.setAttAlarmClockID(FastJsonTools.getPerson(data, AlarmBean.class).getAttAlarmClockID());
                        if (listData == null) {
                            // The first load failed: load the list again, which now holds the new one.
                            disMyDialog();
                            requestGetAlarmData();
                            return;
                        }
                        // Appending to the adapter's own list and invalidating it shows the new
                        // reminder without reloading.
                        listData.add(bean);
                        adapter.notifyDataSetInvalidated();
                        disMyDialog();
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure nothing is added to the list; the local reminder set in
                        // showTime was already scheduled and stays.
                        disMyDialog();
                    }
                });
    }

    /*****
     * 弹出添加考勤提醒时间
     *****/
    private void showTime() {
        // Resets the shared calendar to the current time so the picker opens on the present hour
        // and minute.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        // The final true argument puts the picker in 24-hour mode, so hourOfDay runs from 0 to 23.
        TimePickerDialog timeDialog = new TimePickerDialog(this,TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are cleared so the reminder falls on the chosen minute;
                // the date part stays today's.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND,0);
                // The local reminder is scheduled before, and separately from, the server insert.
                QianUtils.getInstance().tenMRemind(context,calendar);
                // Each part goes through AppTools.formatNumber before the colon joins them; the
                // result is both sent to the server and shown in the list.
                String time=AppTools.formatNumber(hourOfDay) + ":" + AppTools.formatNumber(minute);
                requestAddAlarmData(time);
            }
        }, mHour, mMinute, true);
        timeDialog.setTitle("开始时间");
        timeDialog.setIcon(null);
        timeDialog.setCancelable(true);
        timeDialog.show();
    }
}
