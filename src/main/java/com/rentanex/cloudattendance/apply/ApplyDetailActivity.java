/*
 * Lists the current user's past requests of one kind, chosen by the integer "type" extra. Type 0
 * loads make-up sign-in records; types 1 to 3 load leave, business-trip and overtime requests from
 * one endpoint, told apart by applyItemCode. Each response is parsed into beans and shown by a
 * fresh adapter: MyApplyAdapter for type 0 and OverTimeAdapter otherwise, both on the same row
 * layout. An empty result shows the no-data layout instead.
 */
package com.rentanex.cloudattendance.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.MyApplyAdapter;
import com.rentanex.cloudattendance.adapter.OverTimeAdapter;
import com.rentanex.cloudattendance.bean.AgainAttBean;
import com.rentanex.cloudattendance.bean.OverTimeBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.FastJsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyDetailActivity extends BaseActivity{
	private ListView apply_detail_listview;
	private  List<AgainAttBean>  againAttList=new ArrayList<>();
	private MyApplyAdapter adapter=null;
	private String applyItemCode;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_apply_detail, "我的申请");
		apply_detail_listview=findViewById(R.id.apply_detail_listview);
		
		Intent intent=getIntent();
		// A type outside 0 to 3 sends no request and sets no title, leaving only the empty initial
		// adapter.
		int type=intent.getExtras().getInt("type");
		if (type==0) {
			 title_name_view.setText("补签记录");
			 requestGetBuApply();
		}else if (type==1) {
			applyItemCode="Leave";
			title_name_view.setText("请假记录");
			requestGetOverApply();
		} else if (type==2){
			applyItemCode="BizTrip";
			title_name_view.setText("出差记录");
			requestGetOverApply();
		}else if (type==3) {
			title_name_view.setText("加班记录");
			applyItemCode="overtime";
			requestGetOverApply();
		}
		
		// This adapter wraps the still-empty againAttList, so the list shows nothing until a
		// success handler replaces it with an adapter over the parsed data.
		adapter=new MyApplyAdapter(this,againAttList,R.layout.adpter_my_apply_view);
		apply_detail_listview.setAdapter(adapter);
		apply_detail_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
 				
			}
		});
	}
	
	//请假、出差、加班列表
	private void requestGetOverApply(){
		showDialog();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("applyItemCode", applyItemCode);
		// applyType is always sent, as an empty string, alongside applyItemCode.
		map.put("applyType", "");
		HttpRequest.getInstance().sendGet(this, "AttRegApply/GetListMine", map, new HttpResponseHandler() {
			@Override
			public void onSuccess(String data) {
				List<OverTimeBean>  overTimeList=FastJsonTools.getPersons(data, OverTimeBean.class);
				// A null parse result and an empty list both take the no-data branch. The dialog
				// is dismissed on every path.
				if (overTimeList!=null&&overTimeList.size()>0) {
					OverTimeAdapter adapter=new OverTimeAdapter(context, overTimeList, R.layout.adpter_my_apply_view);
					apply_detail_listview.setAdapter(adapter);
				}else {
					showNodatalayout();
				} 
				disMyDialog();
			}
			
			@Override
			public void onFailure(String data) {
				disMyDialog();
			}
		});
	}
	
	//补签列表
		private void requestGetBuApply(){
			showDialog();
			Map<String, Object> map = new HashMap<String, Object>(); 
			HttpRequest.getInstance().sendGet(this, "AttSign/GetApplyList", map, new HttpResponseHandler() {
				
				@Override
				public void onSuccess(String data) {
					// The field is reassigned to the parsed list, which may be null, so later code
					// that reads againAttList must allow for null.
					againAttList=FastJsonTools.getPersons(data, AgainAttBean.class);
					if (againAttList!=null&&againAttList.size()>0) {
						adapter=new MyApplyAdapter(context, againAttList, R.layout.adpter_my_apply_view);
						apply_detail_listview.setAdapter(adapter);
					}else {
						showNodatalayout();
					}
					disMyDialog();
				}
				
				@Override
				public void onFailure(String data) {
					disMyDialog();
				}
			});
	}
 
}
