/*
 * Binds one request (OverTimeBean) into a compact row showing the employee name, the request type
 * name, and the start and end moments. Each moment is formed from a date and a time joined by a
 * space.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.OverTimeBean;

import java.util.List;

public class RestAdapter extends CommonAdapter<OverTimeBean> {

	public RestAdapter(Context context, List<OverTimeBean> datas,int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
   }  

	@Override
	public void convert(ViewHolder viewHolder, OverTimeBean item) {
		TextView rest_name_textview=viewHolder.getView(R.id.rest_name_textview);
		TextView rest_endTime_textview=viewHolder.getView(R.id.rest_endTime_textview);
		TextView rest_startTime_textview=viewHolder.getView(R.id.rest_startTime_textview);
		TextView rest_type_textview=viewHolder.getView(R.id.rest_type_textview);
		
		rest_name_textview.setText(item.getEmpName());
		rest_type_textview.setText(item.getApplyTypeName());
		// Unlike OverTimeAdapter, no label is prepended, so the row shows just "date time". A null
		// date or time prints as null.
		rest_startTime_textview.setText(item.getStartDate()+" "+item.getStartTime());
		rest_endTime_textview.setText(item.getEndDate()+" "+item.getEndTime());
		
			
	}

	 
}
