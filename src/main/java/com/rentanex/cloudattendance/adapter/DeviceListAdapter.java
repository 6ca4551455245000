/*
 * Fills device grid items with a name and the image resource each HomeBean carries.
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

public class DeviceListAdapter extends CommonAdapter<HomeBean> {

    public DeviceListAdapter(Context context, List<HomeBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void convert(ViewHolder viewHolder, HomeBean item) {
        // Uses the same view ids as DepartmentAdapter's grid item, so both can use one item
        // layout.
        ImageView device_imageview_view = viewHolder.getView(R.id.iv_gridView_item);
        TextView device_name_textview = viewHolder.getView(R.id.name_gridView_item);
        String name = item.getName();
        // A null or empty name leaves the text view unchanged.
        if (!TextUtils.isEmpty(name)) {
            device_name_textview.setText(name);
        }
        // The background is set straight from the bean's resource id, with no mapping.
        device_imageview_view.setBackgroundResource(item.getImageResId());
    }

}
