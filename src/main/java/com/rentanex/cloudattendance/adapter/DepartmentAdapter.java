/*
 * Shows departments in a grid, with each item's name and one of four icons chosen by its image
 * index.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.DepartmentBean;

import java.util.List;

public class DepartmentAdapter extends CommonAdapter<DepartmentBean> {
    public DepartmentAdapter(Context context, List<DepartmentBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void convert(ViewHolder viewHolder, DepartmentBean item) {
        ImageView iv_gridView_item = viewHolder.getView(R.id.iv_gridView_item);
        TextView name_gridView_item = viewHolder.getView(R.id.name_gridView_item);
        String name = item.getDeptName();
        // When the name is null or empty, the text view is not written.
        if (!TextUtils.isEmpty(name)) {
            name_gridView_item.setText(name);
        }
        // Indexes 1 to 4 map to departmen_icon1 through departmen_icon4. Any other index leaves
        // the background unchanged.
        int index = item.getImageIndex();
        if (index == 1) {
            iv_gridView_item.setBackgroundResource(R.drawable.departmen_icon1);
        } else if (index == 2) {
            iv_gridView_item.setBackgroundResource(R.drawable.departmen_icon2);
        } else if (index == 3) {
            iv_gridView_item.setBackgroundResource(R.drawable.departmen_icon3);
        } else if (index == 4) {
            iv_gridView_item.setBackgroundResource(R.drawable.departmen_icon4);
        }

    }

}
