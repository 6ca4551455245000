/*
 * Shows the welcome pages in a ViewFlipper that the user moves through by swiping, and leaves them
 * through a button. Every touch goes to a GestureDetector whose listener picks slide animations by
 * fling direction and steps the flipper. The pageIndex field tracks the shown child, so flings
 * cannot wrap past the first or second page. The button records in the "welcome" preferences that
 * the pages were seen and opens LoginMainActivity.
 */
package com.rentanex.cloudattendance.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;

/**
 * App欢迎
 * 
 */
public class StartActivity extends BaseActivity {
    private ViewFlipper viewFlipper;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    private GestureDetector mGesture = null;
    /**
     * Index of the displayed flipper child, refreshed after each fling; it starts at 0 to match
     * the first page.
     */
    int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        viewFlipper = findViewById(R.id.flipper);
        // The fades are only defaults: the first fling replaces them with the matching slide pair.
        viewFlipper.setInAnimation(this, android.R.anim.fade_in);
        viewFlipper.setOutAnimation(this, android.R.anim.fade_out);
        mGesture = new GestureDetector(this, new GestureListener());
        findViewById(R.id.goto_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences welcomeShare = StartActivity.this.getSharedPreferences("welcome", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = welcomeShare.edit();
                editor.putBoolean("istart", true);
                editor.commit();
                startActivity(new Intent(context, LoginMainActivity.class));
                finish();
            }
        });
    }

    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the views do, so a swipe is caught even when it
        // starts on a child view. The event is still dispatched normally, but true is always
        // returned.
        mGesture.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
	public boolean onTouchEvent(MotionEvent event) {
        mGesture.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() > e2.getX()) {// 向左滑动
                viewFlipper.setInAnimation(slideLeftIn);
                viewFlipper.setOutAnimation(slideLeftOut);
                // Example: at child 0 a left fling shows child 1 and pageIndex becomes 1; a second
                // left fling then changes only the animations, so the flipper does not wrap back
                // to child 0. The right-fling check does the same at child 0.
                if (pageIndex != 1)
                    viewFlipper.showNext();
            }
            if (e1.getX() < e2.getX()) {// 向右滑动
                viewFlipper.setInAnimation(slideRightIn);
                viewFlipper.setOutAnimation(slideRightOut);
                if (pageIndex != 0)
                    viewFlipper.showPrevious();
            }
            // If both events share the same x, neither branch runs and the index is simply
            // re-read.
            pageIndex = viewFlipper.getDisplayedChild();
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
