/*
 * Shows a static page with the title 关于我们 through baseSetContentView; the screen has no other
 * logic.
 */
package com.rentanex.cloudattendance.mycenter;

import android.os.Bundle;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;

/*****
 * 关于我们
 ******/
public class AboutCometActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_about_comet, "关于我们");
    }
}
