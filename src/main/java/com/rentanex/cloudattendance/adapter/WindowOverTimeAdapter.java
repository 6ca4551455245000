/*
 * Shows a list of string maps, one per row, as a single text line taken from each map's "name"
 * entry. Other keys are ignored.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class WindowOverTimeAdapter extends CommonAdapter<HashMap<String, String>> {

	public WindowOverTimeAdapter(Context context, List<HashMap<String, String>> datas,int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
   }  

	@Override
	public void convert(ViewHolder viewHolder, HashMap<String, String> item) {
		
		TextView window_type_textview=viewHolder.getView(R.id.window_type_textview); 
		// A map without a "name" entry yields null, which the TextView displays as empty text.
		window_type_textview.setText(item.get("name"));
		
	}
 

}
