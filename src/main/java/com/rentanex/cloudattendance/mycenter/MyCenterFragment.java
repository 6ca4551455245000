/*
 * Builds the "me" tab. It shows the signed-in user's name, job, department and codes from
 * MainApplication.userBean. An icon opens UpMyCenterActivity, and a logout button calls
 * BaseActivity.finish_all and opens LoginMainActivity. A three-row menu is listed below. Row
 * positions are mapped by hand in the click listener: 0 opens UpUserPsdActivity, 1 opens
 * AttendNotificationActivity and 2 opens AboutCometActivity, so the order of entries in listData
 * must match that mapping.
 */
package com.rentanex.cloudattendance.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.Login.LoginMainActivity;
import com.rentanex.cloudattendance.Login.UpUserPsdActivity;
import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.MyCenterAdapter;
import com.rentanex.cloudattendance.bean.HomeBean;
import com.rentanex.cloudattendance.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/*****
 * 我的
 ******/
public class MyCenterFragment extends Fragment {
    /**
     * Static, so it outlives any single fragment instance; the size check in onActivityCreated
     * stops the three entries from being added again when the fragment is recreated.
     */
    private static List<HomeBean>listData = new ArrayList<>();
    private TextView userName_textView;
    private TextView JobName_tv;
    private TextView  departments_tv;
    private TextView empCode_textView;
    private TextView regCode_textView;
    private Button exit_login_view;
    private ListView mycenter_listview ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views bound here are filled in onActivityCreated, which runs after this method
        // returns a view.
        View view = inflater.inflate(R.layout.my_center_layout, null);
        mycenter_listview = view.findViewById(R.id.mycenter_listview);
        ImageView mycenter_right_view = view.findViewById(R.id.mycenter_right_view);
        mycenter_right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UpMyCenterActivity.class));
            }
        });
        exit_login_view = view.findViewById(R.id.exit_login_view);
        exit_login_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish_all runs first and the login screen is started afterwards, from the same
                // fragment's activity.
                BaseActivity.finish_all();
                startActivity(new Intent(getActivity(), LoginMainActivity.class));
            }
        });
        userName_textView = view.findViewById(R.id.userName_textView);
        JobName_tv = view.findViewById(R.id.JobName_tv);
        departments_tv = view.findViewById(R.id.departments_tv);
        empCode_textView = view.findViewById(R.id.empCode_textView);
        regCode_textView = view.findViewById(R.id.regCode_textView);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the menu only when it is empty, so the list keeps exactly three rows across
        // recreations.
        if(listData.size()<=0){
            listData.add(new HomeBean("修改密码", R.drawable.password_icon));
            listData.add(new HomeBean("系统设置", R.drawable.setting_icon));
            listData.add(new HomeBean("关于我们", R.drawable.comet_icon));
        }

        UserBean userBean = MainApplication.getApplication().userBean ;
        // Without a user the profile text views keep whatever the layout defines.
        if(null != userBean){
            userName_textView.setText(userBean.getEmpName());
            JobName_tv.setText(userBean.getJobName());
            departments_tv.setText(userBean.getDeptName());
            empCode_textView.setText(userBean.getEmpCode());
            regCode_textView.setText(userBean.getRegCode());
        }

        // The adapter is recreated on each onActivityCreated but always reads the same static
        // list.
        mycenter_listview.setAdapter(new MyCenterAdapter(getActivity(), listData, R.layout.adpter_mycenter_view));
        mycenter_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow the order of the add calls above: 修改密码, 系统设置, 关于我们.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), UpUserPsdActivity.class));
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    // Rows 1 and 2 both pass "type" = 3; row 0 passes no extras.
                    bundle.putInt("type", 3);
                    Intent intent = new Intent(getActivity(), AttendNotificationActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (position == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    Intent intent = new Intent(getActivity(), AboutCometActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /****************************生命周期方法****************************************/
    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
