/*
 * Screen for submitting a make-up sign-in request. The user picks a date and time, enters a reason
 * and submits. startTime holds the chosen moment: it starts as today's date and is replaced by
 * each picker selection, and requestApply sends it together with the reason.
 */
package com.rentanex.cloudattendance.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.HashMap;
import java.util.Map;

public class AgainAttendActivity extends BaseActivity {
	private EditText agin_reason_text;
	private Button agin_sub_btn;
	private  TextView again_time_textview;
	private String startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_again_attend, "补签申请");
		agin_reason_text=findViewById(R.id.agin_reason_text);
		
		agin_sub_btn=findViewById(R.id.agin_sub_btn);
		agin_sub_btn.setOnClickListener(this);
		
		again_time_textview=findViewById(R.id.again_time_textview);
		again_time_textview.setOnClickListener(this);
		
		// Seeding startTime here means that a submit without opening the picker still sends a
		// value. That value is today's date in QianUtils' format, not the picker's date-time form.
		startTime=QianUtils.getInstance().getYYMMDDDate();
		again_time_textview.setText(startTime);  
	} 
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.again_time_textview:
			onYearMonthDayTimePicker();
			break;
		case R.id.agin_sub_btn:
			requestApply();
			break;
		 
		}
	}
 
	
    /** 
     *  设置时间 
     */  
	@Override
	public void onYearMonthDayTimePicker() {
		// The selectable range runs from the start of 2000 to the end of the year after
		// mMonthViewCurrentYear. The picker opens at the current year, month, day and hour, with
		// minutes at 0. The listener overwrites startTime with "year-month-day hour:minute", built
		// from the picked strings, and shows it in the time view.
		DateTimePicker picker = new DateTimePicker(this, 3);
		picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		picker.setDateRangeStart(2000, 1, 1);
		picker.setDateRangeEnd(mMonthViewCurrentYear + 1, 12, 31);
		picker.setTimeRangeStart(0, 0);
		picker.setTimeRangeEnd(23, 59);
		picker.setSelectedItem(mMonthViewCurrentYear, mMonthViewCurrentMonth, today, hour, 0);
		picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
			@Override
			public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
				startTime=year+"-"+month+"-"+day+" "+hour+":"+minute;
				again_time_textview.setText(startTime);
			}
		});
		picker.show();
		}
	
	
	
	private void requestApply(){
		String reason=agin_reason_text.getText().toString().trim();
		// A blank or whitespace-only reason stops the submission with a toast, and no request is
		// sent.
		if (TextUtils.isEmpty(reason)) {
			QianUtils.getInstance().showToast(context, "请选择补签事由");
		}else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("signReason", reason);
			map.put("signDateTime", startTime);
			// The progress dialog is closed in both callbacks, so success and failure each end the
			// wait.
			showDialog();
			HttpRequest.getInstance().sendGet(this, "AttSign/Apply", map, new HttpResponseHandler() {
				
				@Override
				public void onSuccess(String data) {
					disMyDialog();
					QianUtils.getInstance().showToast(context, "补签成功");
				}
				
				@Override
				public void onFailure(String data) {
					disMyDialog();
				}
			});
		} 
	}
 
}
