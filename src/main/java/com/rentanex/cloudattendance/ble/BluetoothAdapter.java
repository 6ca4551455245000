/*
 * ListView adapter that shows one row per BluetoothBean, with its name, its UUID and a connection
 * label. Rows are recycled through a ViewHolder kept in each view's tag. The list passed to the
 * constructor is read directly on every call, so its owner must call notifyDataSetChanged after
 * changing it.
 */
package com.rentanex.cloudattendance.ble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;

import java.util.List;

/**
 * This Adapter for show Bluetooth Device name for ListView item.
 */
public class BluetoothAdapter extends BaseAdapter {
    private Context mContext;
    private List<BluetoothBean> dataList;
    private LayoutInflater inflater;

    public BluetoothAdapter(Context c, List<BluetoothBean> dataList) {
        this.dataList = dataList;
        this.mContext = c;
        inflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return dataList.size();//返回数组的长度
    }

    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers of getItem get an Integer.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle. The code inflates device_name and
        // caches its three TextViews in a new holder stored as the tag, so later reuse skips
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.device_name, null);
            holder = new ViewHolder();
            holder.bluetooth_name_view = convertView
                    .findViewById(R.id.bluetooth_name_view);
            holder.bluetooth_uuid_view = convertView
                    .findViewById(R.id.bluetooth_uuid_view);
            holder.bluetooth_state_view = convertView
                    .findViewById(R.id.bluetooth_state_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothBean bean = dataList.get(position);

        holder.bluetooth_name_view.setText(bean.getName());
        holder.bluetooth_uuid_view.setText(bean.getUuid());
        // Only state 1 shows the connected label. Every other value, including 0 and negatives,
        // shows not connected.
        if(bean.getState() == 1){
            holder.bluetooth_state_view.setText("已连接");
        }else{
            holder.bluetooth_state_view.setText("未连接");
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView bluetooth_name_view, bluetooth_uuid_view,bluetooth_state_view;
    }
}
