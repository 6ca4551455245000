/*
 * Binds one leave, business-trip or overtime request (OverTimeBean) into the row layout that
 * ApplyDetailActivity shares with MyApplyAdapter. Unlike that adapter, it shows both a start and
 * an end time, each built from separate date and time fields, plus a reason line. The approval
 * remark is forced visible and the address line is hidden.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.OverTimeBean;

import java.util.List;

public class OverTimeAdapter extends CommonAdapter<OverTimeBean> implements
		View.OnClickListener {

	public OverTimeAdapter(Context context, List<OverTimeBean> datas,int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
   }  

	@Override
	public void convert(ViewHolder viewHolder, OverTimeBean item) {
		TextView apply_name_tv=viewHolder.getView(R.id.apply_name_tv);
		apply_name_tv.setText(item.getEmpName()); 
		
		TextView apply_job_tv=viewHolder.getView(R.id.apply_job_tv);
		apply_job_tv.setText(item.getJobName());
		
		TextView apply_state_tv=viewHolder.getView(R.id.apply_state_tv);
		apply_state_tv.setText(item.getApproveStateName());
		
		
		TextView subject_time_view=viewHolder.getView(R.id.subject_time_view);
		subject_time_view.setText("提交时间："+item.getApplyDate());
		
		
		TextView start_time_view=viewHolder.getView(R.id.start_time_view);
		// Date and time are joined with one space, so a date "D" and a time "T" give "D T" after
		// the label. A null part prints as null.
		start_time_view.setText("开始时间："+item.getStartDate()+" "+item.getStartTime());
		
		TextView end_time_textView=viewHolder.getView(R.id.end_time_textView);
		end_time_textView.setText("结束时间："+item.getEndDate()+" "+item.getEndTime());
		
		TextView reason_textview=viewHolder.getView(R.id.reason_textview);
		reason_textview.setText("事由："+item.getOTReason());
		
		TextView approveRemark_textview=viewHolder.getView(R.id.approveRemark_textview);
		approveRemark_textview.setText("审批意见："+item.getApproveRemark());
		approveRemark_textview.setVisibility(View.VISIBLE);
		
		// The address line is hidden for every item, whichever request kind the list holds.
		TextView go_address_textview=viewHolder.getView(R.id.go_address_textview);
		go_address_textview.setVisibility(View.GONE);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_name_tv:
			
			break;
			
		}

	}

}
