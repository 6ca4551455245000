/*
 * Fills one menu row with a label and an icon taken from a HomeBean. ApplyHistoryActivity uses it
 * for its four entries.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.HomeBean;

import java.util.List;

public class MyCenterAdapter extends CommonAdapter<HomeBean> {

	public MyCenterAdapter(Context context, List<HomeBean> datas, int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
	}
 
 
	@Override
	public void convert(ViewHolder viewHolder, HomeBean item) {
		ImageView iv_gridView_item=viewHolder.getView(R.id.iv_gridView_item);
		TextView name_gridView_item=viewHolder.getView(R.id.name_gridView_item);
		String name=item.getName();
		// An empty or null name leaves the text view unchanged, so the row keeps the layout's text
		// or the one set by an earlier bind.
		if (!TextUtils.isEmpty(name)) {
			name_gridView_item.setText(name);
		}
		iv_gridView_item.setBackgroundResource(item.getImageResId());
		
		
		
	}

 
   
}
