/*
 * Renders one employee's attendance summary per row. Each count is paired with a unit string from
 * a shared DictionaryBean, and each early-leave and lateness figure is shown once as minutes and
 * once as a count.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.attendance.AttendStatisticsActivity;
import com.rentanex.cloudattendance.bean.AttStatisticsBean;
import com.rentanex.cloudattendance.bean.DictionaryBean;

import java.util.List;

public class AttendStatisticsAdapter extends CommonAdapter<AttStatisticsBean> {
	/**
	 * Captured once from AttendStatisticsActivity's static field when the adapter is built. A
	 * later change to that field is not seen here.
	 */
	public DictionaryBean dictionary;
	public AttendStatisticsAdapter(Context context, List<AttStatisticsBean> datas,
								   int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
		dictionary = AttendStatisticsActivity.dictionary;
	}
	@Override
	public void convert(ViewHolder viewHolder, AttStatisticsBean item) {
		// Without the dictionary no row is filled, so the views keep whatever the layout or a
		// recycled row left in them.
		if (dictionary==null) {
			return;
		}
		TextView tj_day_textview=viewHolder.getView(R.id.tj_day_textview);
		// Appending "" makes a String, so the CharSequence overload of setText is used. With a
		// bare int, setText would treat the value as a resource id.
		tj_day_textview.setText(item.getAttendance_2()+"");
		TextView tj_user_name_textview=viewHolder.getView(R.id.tj_user_name_textview);
		tj_user_name_textview.setText(item.getEmpName());
		TextView tj_job_name_textview=viewHolder.getView(R.id.tj_job_name_textview);
		tj_job_name_textview.setText(item.getJobName());
		TextView tj_overTime_textview=viewHolder.getView(R.id.tj_overTime_textview);
		// Each cell reads value, then dictionary unit, then newline, then label. For example, an
		// overtime of 3 gives "3", the unit string, then "\n加 班".
		tj_overTime_textview.setText(item.getOverTime()+dictionary.getOverTime()+"\n加 班");
		TextView tj_outDoor_textview=viewHolder.getView(R.id.tj_outDoor_textview);
		tj_outDoor_textview.setText(item.getOutDoor()+dictionary.getOutDoor()+"\n外 出");
		TextView tj_Holiday_textview=viewHolder.getView(R.id.tj_Holiday_textview);
		tj_Holiday_textview.setText(item.getHoliday()+dictionary.getHoliday()+"\n公   休");
		TextView tj_BizTrip_textview=viewHolder.getView(R.id.tj_BizTrip_textview);
		tj_BizTrip_textview.setText(item.getBizTrip()+dictionary.getBizTrip()+"\n出   差");
		TextView tj_Leave_textview=viewHolder.getView(R.id.tj_Leave_textview);
		tj_Leave_textview.setText(item.getLeave()+dictionary.getLeave()+"\n请   假");
		TextView tj_Absence_textview=viewHolder.getView(R.id.tj_Absence_textview);
		tj_Absence_textview.setText(item.getAbsence()+dictionary.getAbsence()+"\n缺   勤");
		TextView tj_zao_textview=viewHolder.getView(R.id.tj_zao_textview);
		// Early leave appears twice: total minutes (分) here and number of times (次) on the next
		// line. Lateness follows the same pattern further down.
		tj_zao_textview.setText(item.getAbsence_15_0()+"分\n早 退");
		TextView tj_zaofen_textview=viewHolder.getView(R.id.tj_zaofen_textview);
		tj_zaofen_textview.setText(item.getAbsence_15_3()+"次\n早 退");
		TextView tj_attendance_1_textview=viewHolder.getView(R.id.tj_attendance_1_textview);
		// Actual attendance is shown once in hours (时) and once in days (天).
		tj_attendance_1_textview.setText(item.getAttendance_1()+"时\n天实际出勤");
		TextView tj_attendance_textview=viewHolder.getView(R.id.tj_attendance_textview);
		tj_attendance_textview.setText(item.getAttendance() + "天\n实际出勤");
		TextView tj_absence_14_textview=viewHolder.getView(R.id.tj_absence_14_0_textview);
		tj_absence_14_textview.setText(item.getAbsence_14_0()+"分\n迟 到");
		TextView tj_absence_14_3_textview=viewHolder.getView(R.id.tj_absence_14_3_textview);
		tj_absence_14_3_textview.setText(item.getAbsence_14_3()+"次\n迟 到");
	}
}
