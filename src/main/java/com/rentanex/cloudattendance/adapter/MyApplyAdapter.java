/*
 * Binds one make-up sign-in record (AgainAttBean) into a row of the shared application layout. It
 * fills in the name, job, approval state, submit time, sign time, reason and approval remark.
 * OverTimeAdapter uses the same row layout for other request kinds, so this adapter hides the
 * end-time block and the address line.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.AgainAttBean;

import java.util.List;

public class MyApplyAdapter extends CommonAdapter<AgainAttBean> implements View.OnClickListener{
	
	public MyApplyAdapter(Context context, List<AgainAttBean> datas,int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
   }  

	@Override
	public void convert(ViewHolder viewHolder, AgainAttBean item) {
		TextView apply_name_tv=viewHolder.getView(R.id.apply_name_tv);
		apply_name_tv.setText(item.getEmpName()); 
		
		TextView apply_job_tv=viewHolder.getView(R.id.apply_job_tv);
		apply_job_tv.setText(item.getJobName());
		
		TextView apply_state_tv=viewHolder.getView(R.id.apply_state_tv);
		apply_state_tv.setText(item.getApproveStateName());
 
		TextView subject_time_view=viewHolder.getView(R.id.subject_time_view);
		// Each field is joined to a fixed label by string concatenation, so a null value from the
		// bean shows as the literal text null after the label.
		subject_time_view.setText("提交时间："+item.getApplyDate()); 
 
		TextView start_time_view=viewHolder.getView(R.id.start_time_view);
		start_time_view.setText("补签时间："+item.getSignDateTime());
		 
		TextView reason_textview=viewHolder.getView(R.id.reason_textview);
		reason_textview.setText("补签事由："+item.getSignReason());
 
		TextView approveRemark_textview=viewHolder.getView(R.id.approveRemark_textview);
		approveRemark_textview.setText("审批意见："+item.getApproveRemark());
		// Visibility is set on every bind so that the remark shows even if the layout or an
		// earlier bind left it hidden.
		approveRemark_textview.setVisibility(View.VISIBLE); 
		
		// The end-time block and the address line belong to other request kinds that share this
		// row layout. Hiding them here leaves this row with a single time.
		LinearLayout end_time_view=viewHolder.getView(R.id.end_time_view);
		end_time_view.setVisibility(View.GONE);
		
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
