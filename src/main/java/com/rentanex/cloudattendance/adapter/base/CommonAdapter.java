/*
 * Base list adapter: getView gets or makes a ViewHolder for a row of itemLayoutResId, passes it
 * with the row's item to the subclass's convert, and returns the holder's view.
 */
package com.rentanex.cloudattendance.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器，子类在convert中绑定每一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> mDatas;
	private int itemLayoutResId;

	public CommonAdapter(Context context, List<T> datas, int itemLayoutResId) {
		this.context = context;
		this.mDatas = datas;
		this.itemLayoutResId = itemLayoutResId;
	}

	@Override
	public int getCount() {
		// A null data list counts as zero rows.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they move when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, itemLayoutResId);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	/**
	 * The holder may be recycled from another row, so convert has to set every view it uses.
	 */
	public abstract void convert(ViewHolder viewHolder, T item);
}
