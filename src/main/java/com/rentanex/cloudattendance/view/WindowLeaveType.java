/*
 * Popup that holds a list, which the caller fills and listens to through getWindowListView. It
 * sizes itself to its content, takes focus and closes on a touch outside.
 */
package com.rentanex.cloudattendance.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rentanex.cloudattendance.R;

/**
 * 选择加班、请假类型的下拉窗口
 */
public class WindowLeaveType extends PopupWindow {
	private ListView window_listview;

	public WindowLeaveType(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.window_leave_type, null);
		window_listview = view.findViewById(R.id.window_listview);
		// The listener is set on the root view, not on list rows; row clicks need their own
		// listener on the list.
		view.setOnClickListener(itemsOnClick);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable lets the popup be dismissed by an outside touch on older Android
		// versions; transparent keeps the layout's own look.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public ListView getWindowListView() {
		return window_listview;
	}
}
