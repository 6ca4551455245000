/*
 * Shows one day of a shift schedule: the date, the weekday name and up to three shift time ranges.
 * The three time views are first hidden, then revealed one per shift in list order. When the day
 * has no shifts, the first view alone shows a no-schedule message.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.PaiBanBean;
import com.rentanex.cloudattendance.bean.PaiBanItemBean;

import java.util.List;

public class PaiBanAdapter extends CommonAdapter<PaiBanBean> {

	public PaiBanAdapter(Context context, List<PaiBanBean> datas,int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
   }  

	@Override
	public void convert(ViewHolder viewHolder, PaiBanBean item) {
 
		TextView paiban_date_textview=viewHolder.getView(R.id.paiban_date_textview);
		paiban_date_textview.setText(item.getDate());
		
		TextView paiban_week_textview=viewHolder.getView(R.id.paiban_week_textview);
		int week=item.getWeekDay();
		// Weekday 0 maps to Sunday and 6 to Saturday. Any other value sets no text, so the view
		// keeps whatever it showed last.
		switch (week) {
		case 0:
			paiban_week_textview.setText("星期日");
			break;
		case 1:
			paiban_week_textview.setText("星期一");
			break;
		case 2:
			paiban_week_textview.setText("星期二");
			break;
		case 3:
			paiban_week_textview.setText("星期三");
			break;
		case 4:
			paiban_week_textview.setText("星期四");
			break;
		case 5:
			paiban_week_textview.setText("星期五");
			break;
		case 6:
			paiban_week_textview.setText("星期六");
			break;
		}
		
		
		// All three slots are hidden before the shift loop, so a slot made visible by an earlier
		// bind with more shifts does not stay visible.
		TextView panban_time_view=viewHolder.getView(R.id.panban_time_view);
		panban_time_view.setText(item.getShortName());
		panban_time_view.setVisibility(View.GONE);
		
		TextView panban_time1_view=viewHolder.getView(R.id.panban_time1_view);
		panban_time1_view.setText(item.getShortName());
		panban_time1_view.setVisibility(View.GONE);
		
		TextView panban_time2_view=viewHolder.getView(R.id.panban_time2_view);
		panban_time2_view.setText(item.getShortName());
		panban_time2_view.setVisibility(View.GONE);
		
		List<PaiBanItemBean> itemList=item.getAttShiltList();
		int size=itemList==null?0:itemList.size();
		if (itemList!=null&&size>0) {
			// Only indices 0 to 2 have a view, so with five shifts the last two are skipped. With
			// two shifts, slots 0 and 1 show "in out" and slot 2 stays hidden.
			for (int i = 0; i < size; i++) {
				PaiBanItemBean bean=itemList.get(i);
				if (i==0) {
					panban_time_view.setVisibility(View.VISIBLE);
					panban_time_view.setText(bean.getIntime() + " " +bean.getOutTime());
				}else if (i==1) {
					panban_time1_view.setVisibility(View.VISIBLE);
					panban_time1_view.setText(bean.getIntime() + " " +bean.getOutTime());
				}else if (i==2) {
					panban_time2_view.setVisibility(View.VISIBLE);
					panban_time2_view.setText(bean.getIntime() + " " +bean.getOutTime());
				}
			}
			
		}else {
			panban_time_view.setVisibility(View.VISIBLE);
			panban_time_view.setText("目前暂无排班哦！");
		}
		
		 
	}



}
