/*
 * A ViewPager whose swiping can be turned off. When noScroll is set, both touch hooks return
 * false, so the pager neither handles touches nor takes them from its children. Children still get
 * their taps, and pages can still change in code.
 */
package com.rentanex.cloudattendance.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * setNoScroll(true)后不能滑动切换页面
 */
public class NoScrollViewPager extends ViewPager {
	/**
	 * Left false, it behaves exactly like a ViewPager.
	 */
	private boolean noScroll = false;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (noScroll) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (noScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
