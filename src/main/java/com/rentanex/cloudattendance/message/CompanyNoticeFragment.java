/*
 * Displays the notices held in MainApplication's shared listMessageBean, or a no-data layout when
 * that list is null or empty. myNotifyDataSetChanged first renders whatever list is already
 * cached. It then fetches a fresh list from "AttRemind/GetListRemindReciver", stores it back in
 * the application and renders again. Tapping a row opens NoticeDetailActivity with the tapped
 * MessageBean under the "bean" extra. notifyData depends on onCreateView having bound both views
 * and on onActivityCreated having set context, so it must not be called before those two
 * callbacks.
 */
package com.rentanex.cloudattendance.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.CompanyNoticeAdapter;
import com.rentanex.cloudattendance.bean.MessageBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.FastJsonTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/********
 * 消息通知
 *********/
public class CompanyNoticeFragment extends Fragment {
    /**
     * Overwritten from the application-wide list on every notifyData call, and read by the row
     * click listener, so a tapped position indexes the same list the adapter was built from.
     */
    public List<MessageBean>listMessageBean ;
    public CompanyNoticeAdapter adapter ;
    /**
     * Set only in onActivityCreated, then passed to the adapter and to the detail Intent; before
     * that callback it is still null.
     */
    public Context context ;
    LinearLayout nodata_layout ;
    private ListView company_notice_listview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_company_notice, null);
        company_notice_listview = view.findViewById(R.id.company_notice_listview);
        nodata_layout = view.findViewById(R.id.nodata_layout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds a new adapter and click listener on every call rather than notifying an existing
     * adapter, so it can be called repeatedly, for example once from the cache and again after the
     * refresh.
     */
    public void notifyData(){
        listMessageBean = MainApplication.getApplication().listMessageBean ;
        // A null list and an empty list are treated the same: the list view is hidden and
        // nodata_layout is shown instead.
        if(null != listMessageBean && listMessageBean.size()>0){

            company_notice_listview.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.GONE);
            adapter = new CompanyNoticeAdapter(context, listMessageBean, R.layout.adpter_company_notice);
            company_notice_listview.setAdapter(adapter);
            company_notice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    MessageBean bean = listMessageBean.get(position);
                    // "bean" is the key NoticeDetailActivity reads back with getSerializable.
                    bundle.putSerializable("bean", bean);
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }else{
            company_notice_listview.setVisibility(View.GONE);
            nodata_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the cached list right away, then asks the server for a fresh one; the response calls
     * notifyData again.
     */
    public void myNotifyDataSetChanged(){
        notifyData();
        requestMessageData();
    }

    private void requestMessageData(){
        Map<String, Object> data = new HashMap<String, Object>();
        HttpRequest.getInstance().sendGet(getActivity(), "AttRemind/GetListRemindReciver", data,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // This local list shadows the field; the field is refreshed when
                        // notifyData reads the list back from the application.
                        List<MessageBean> listMessageBean = FastJsonTools.getPersons(response,
                                MessageBean.class);
                        // Storing the list in the application lets the next notifyData call, from
                        // this fragment or a later myNotifyDataSetChanged, start from this result.
                        MainApplication.getApplication().listMessageBean = listMessageBean ;
                        notifyData();
                    }
                    // On failure nothing changes, so the previously rendered list or the no-data
                    // layout stays visible.
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
