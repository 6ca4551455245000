/*
 * Attendance tab that inflates its layout, listens on nine buttons and starts the matching screen
 * when one is tapped. OvertimeActivity serves three buttons, which differ only in the int "type"
 * extra they pass; the statistics screen is also opened with a type extra.
 */
package com.rentanex.cloudattendance.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.apply.AgainAttendActivity;
import com.rentanex.cloudattendance.apply.ApplyHistoryActivity;
import com.rentanex.cloudattendance.apply.OvertimeActivity;

/**
 * 考勤
 */
public class AttendanceFragment extends Fragment implements View.OnClickListener {
	private Button sign_in_view,details_view,paiban_view,business_view,count_view;
	private Button retroactive_view,work_overtime_view,leave_view,record_view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters are not resolved against
		// the container.
		View view=inflater.inflate(R.layout.attendance_layout, null);		
		sign_in_view=view.findViewById(R.id.sign_in_view);
		sign_in_view.setOnClickListener(this);
		details_view=view.findViewById(R.id.details_view);
		details_view.setOnClickListener(this);
		paiban_view=view.findViewById(R.id.paiban_view);
		paiban_view.setOnClickListener(this);
		business_view=view.findViewById(R.id.business_view);
		business_view.setOnClickListener(this);
		count_view=view.findViewById(R.id.count_view);
		count_view.setOnClickListener(this);
				
		retroactive_view=view.findViewById(R.id.retroactive_view);
		retroactive_view.setOnClickListener(this);
		leave_view=view.findViewById(R.id.leave_view);
		leave_view.setOnClickListener(this);
		work_overtime_view=view.findViewById(R.id.work_overtime_view);
		work_overtime_view.setOnClickListener(this);
		record_view=view.findViewById(R.id.record_view);
		record_view.setOnClickListener(this);
		return view;
	}
	@Override
	public void onClick(View v) {
		// Each of the nine registered ids has its own branch; any other id does nothing.
		int id=v.getId();
		if(id==R.id.sign_in_view){
			startActivity(new Intent(getActivity(), UserAttendanceActivity.class));
		}else if(id==R.id.details_view){
			startActivity(new Intent(getActivity(), AttendanceDetailActivity.class));
		}else if(id==R.id.paiban_view){
			startActivity(new Intent(getActivity(), PaiBanMainActivity.class));
		}else if(id==R.id.count_view){
			// The extra travels in a Bundle; type 1 is the only value this tab sends to the
			// statistics screen.
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			Intent intent = new Intent(getActivity(),AttendStatisticsActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(id==R.id.retroactive_view){
			startActivity(new Intent(getActivity(), AgainAttendActivity.class));
		}else if(id==R.id.work_overtime_view){
			//加班1，2请假
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			Intent intent = new Intent(getActivity(),OvertimeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(id==R.id.leave_view){
			//加班1，2请假
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			Intent intent = new Intent(getActivity(),OvertimeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(id==R.id.business_view){
			//加班1，2请假,3出差			
			Bundle bundle = new Bundle();
			bundle.putInt("type", 3);
			Intent intent = new Intent(getActivity(),OvertimeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(id==R.id.record_view){
			// The history screen is started without extras.
			Intent intent = new Intent(getActivity(), ApplyHistoryActivity.class);
			startActivity(intent);
		}		
	}	
}
