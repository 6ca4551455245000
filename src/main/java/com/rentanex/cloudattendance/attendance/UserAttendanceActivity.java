/*
 * Runs a clock-in screen where the user records attendance by GPS, when inside a circular geofence
 * around a configured point, or by WiFi, when the device's network address matches a configured
 * one. On creation it reads the user's mode, sets up the map, the fence client and a broadcast
 * receiver, then downloads the configured points: GPS points become markers and fences, and WiFi
 * points are kept in a list. Fence creation results and fence events come back through a callback
 * and a broadcast, and are passed through the shared Handler, which also refreshes the clock text
 * on both buttons every second. The first successful location fix sets the user position used for
 * the distance sent with a GPS clock-in.
 */
package com.rentanex.cloudattendance.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.bean.AttendWiFiBean;
import com.rentanex.cloudattendance.http.HttpRequest;
import com.rentanex.cloudattendance.http.HttpResponseHandler;
import com.rentanex.cloudattendance.tools.FastJsonTools;
import com.rentanex.cloudattendance.tools.QianDateFormat;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAttendanceActivity extends BaseActivity implements GeoFenceListener, AMap.OnMapClickListener, LocationSource,
        AMapLocationListener,CompoundButton.OnCheckedChangeListener {
    /**
     * The same action string is given to the fence client's pending intent in init and to the
     * receiver's filter, so fence events reach mGeoFenceReceiver only while both use this value.
     */
    private static final String GEOFENCE_BROADCAST_ACTION = "com.example.geofence.round";
    private MapView mMapView;
    private AMap mAMap;

    private ToggleButton  attend_wifi_btn, attend_gps_btn;
    private Button gps_user_attendance_btn, wifi_user_attendance_btn;
    /**
     * Taken from the user's app mode: 0 shows neither method, 1 is GPS, 2 is WiFi, and 3 enables
     * both toggles so the user can choose.
     */
    private int attendType;//GPS或WIFI都需要
    /**
     * Filled only from the downloaded points whose dictItemValue is 108, and checked by MAC when
     * clocking in by WiFi.
     */
    private List<AttendWiFiBean> listWifiBean;//WIFI
    private TextView attend_hind_textview;

    // 定位需要的声明
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set only by the first successful location fix and not updated afterwards, so the GPS
     * distance is always measured from that first position.
     */
    private LatLng userCenterLatLng=null;
    /**
     * The custom id of the fence most recently entered; it stays "0" until a STATUS_IN broadcast
     * arrives, and is both the fenceMap lookup key and the wifiOrGPSID sent to the server.
     */
    private String userAttendCustomId="0";
    /**
     * Street name from the first location fix; it is sent as addressName and becomes the text
     * "null" if no fix has arrived.
     */
    String address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_user_attendance,"考勤");
        attendPointIcon = BitmapDescriptorFactory.fromResource(R.drawable.kaoqindian_icon);
        fenceClient = new GeoFenceClient(getApplicationContext());
        gps_user_attendance_btn =  findViewById(R.id.gps_user_attendance_btn);
        gps_user_attendance_btn.setOnClickListener(this);
        wifi_user_attendance_btn =  findViewById(R.id.wifi_user_attendance_btn);
        wifi_user_attendance_btn.setOnClickListener(this);
        attend_hind_textview =  findViewById(R.id.attend_hind_textview);
        attend_hind_textview.setText("您未进入考勤范围，请确认GPS或WiFi是否开启");

        attend_wifi_btn = findViewById(R.id.attend_wifi_btn);
        attend_wifi_btn.setOnClickListener(this);
        // Starts the self-rescheduling message 4, which updates the clock text on the attendance
        // buttons once a second until onDestroy clears the handler.
        handler.sendEmptyMessageDelayed(4, 1000);

        attend_gps_btn = findViewById(R.id.attend_gps_btn);
        attend_gps_btn.setOnClickListener(this);
        // Both toggles start disabled and are enabled only in mode 3; the GPS clock-in button
        // stays disabled until a fence entry or stay event enables it.
        attend_gps_btn.setEnabled(false);
        attend_wifi_btn.setEnabled(false);
        gps_user_attendance_btn.setEnabled(false);


        /*** 地图应用 */
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        listWifiBean = new ArrayList<>();

        // In modes 0 and 3 dictItemValue keeps its default of 107, so clocking in follows the GPS
        // rules until the WiFi toggle is pressed.
        if (userBean!=null){
            attendType=userBean.getAppMode();
            // 0是非GPS非WIFI；1是GPS；2是WIFI；3是同时显示GPS和WIFI；
            if (attendType==0){
                attend_gps_btn.setChecked(false);
                attend_wifi_btn.setChecked(false);
            }else if(attendType==1){
                dictItemValue=107;
                attend_gps_btn.setChecked(true);
                attend_wifi_btn.setChecked(false);
            }else if (attendType==2){
                dictItemValue=108;
                attend_gps_btn.setChecked(false);
                attend_wifi_btn.setChecked(true);
                gps_user_attendance_btn.setVisibility(View.GONE);
                wifi_user_attendance_btn.setVisibility(View.VISIBLE);
            }else if(attendType==3){
                attend_gps_btn.setEnabled(true);
                attend_wifi_btn.setEnabled(true);
            }
        }
        // init must run before getNewMapAttend, because the fences and markers added from the
        // response need mAMap and the fence listener to be in place.
        init();
        if (attendType!=0){
            getNewMapAttend();
        }
        // Recentres the map on the user one second after creation, alongside the recentering
        // scheduled by the first location fix.
        handler.sendEmptyMessageDelayed(3,1000);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The two toggles act as a pair: checking one unchecks the other, sets dictItemValue
            // (107 GPS, 108 WiFi) and shows only the matching clock-in button.
            case R.id.attend_gps_btn:
                dictItemValue=107;
                attend_gps_btn.setChecked(true);
                attend_wifi_btn.setChecked(false);
                gps_user_attendance_btn.setVisibility(View.VISIBLE);
                wifi_user_attendance_btn.setVisibility(View.GONE);
                attend_hind_textview.setVisibility(View.VISIBLE);
                break;

            case R.id.attend_wifi_btn:
                attend_gps_btn.setChecked(false);
                attend_wifi_btn.setChecked(true);
                dictItemValue=108;
                gps_user_attendance_btn.setVisibility(View.GONE);
                wifi_user_attendance_btn.setVisibility(View.VISIBLE);
                attend_hind_textview.setVisibility(View.GONE);
                break;
            // Both clock-in buttons share userAttend, which chooses its checks from dictItemValue
            // rather than from the button that was pressed.
            case R.id.wifi_user_attendance_btn:
                userAttend();
                break;
            case R.id.gps_user_attendance_btn:
                userAttend();
                break;
        }
    }

    /**
     * Validates the current method and then sends one attendance record; on any failed check it
     * shows a toast and returns before the progress dialog opens, so no request is sent.
     */
    private void userAttend() {
        double userLongitude = 0;
        double userLatitude =0;
        float distance=0;
        // For GPS the distance stays 0 unless the entered fence's id is in fenceMap; otherwise it
        // is the straight-line distance in metres from the first fix to that fence's centre.
        if (dictItemValue==107){//GPS打卡时需要判断距离
            if (userCenterLatLng!=null && userCenterLatLng.latitude > 0 && userCenterLatLng.longitude > 0) {
                userLongitude = userCenterLatLng.longitude;
                userLatitude = userCenterLatLng.latitude;
                if (fenceMap.containsKey(userAttendCustomId)) {
                    GeoFence geoFence = fenceMap.get(userAttendCustomId);
                    DPoint point = geoFence.getCenter();
                    LatLng attendCenterLatLng=new LatLng(point.getLatitude(),point.getLongitude());
                    distance = AMapUtils.calculateLineDistance(userCenterLatLng, attendCenterLatLng);
                }
            } else {
                QianUtils.getInstance().showToast(context, "获取地理位置失败！");
                return;
            }
        }else if(dictItemValue==108){//wifi打卡时需要判断mac地址是否包含
            boolean isContains=false;
            String userIpAndMacAddress=QianUtils.getInstance().getIpAndMacAddress(this);
            if (!TextUtils.isEmpty(userIpAndMacAddress)){
                for(AttendWiFiBean bean : listWifiBean){
                    if(bean.getWifiMAC().equals(userIpAndMacAddress)){
                        isContains= true;
                    }
                }
            }
            if (isContains==false){//未包含
                QianUtils.getInstance().showToast(context, "您当前连接的WIFI地址与考勤地址不一致");
                return;
            }
        }
        // Coordinates stay 0 for a WiFi clock-in, and the distance is cast to int, so 37.8 metres
        // is sent as 37.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("addressName",""+address);
        map.put("longitude",userLongitude);//打卡地址的经纬度，
        map.put("latitude",userLatitude);
        map.put("effectiveRange",(int)distance);//生效范围，判断是否在考勤范围
        map.put("wifiMAC",QianUtils.getInstance().getIpAndMacAddress(this));
        map.put("dictItemValue",dictItemValue);//wifi为108 gps为107
        map.put("wifiOrGPSID",userAttendCustomId);
        map.put("phoneName",QianUtils.getDeviceBrand()+" "+QianUtils.getSystemModel());
        // The dialog is closed on both success and failure, but a toast appears only on success.
        HttpRequest.getInstance().sendGet(this, "AttAtdRec/AddAttRepord", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                QianUtils.getInstance().showToast(context, "打卡成功");
                disMyDialog();
            }

            @Override
            public void onFailure(String data) {
                disMyDialog();
            }
        });
    }

    //获取考勤地址 GPS和WIFI
    private void getNewMapAttend() {
        Map<String, Object> map = new HashMap<>();
        HttpRequest.getInstance().sendGet(this, "AttWifiSet/GetListWifiAndGPS", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                List<AttendWiFiBean> listBean = FastJsonTools.getPersons(data, AttendWiFiBean.class);
                if (listBean != null && listBean.size() > 0) {
                    for (AttendWiFiBean attendBean : listBean){
                        if (attendBean!=null && attendBean.getDictItemValue() == 107){
                            // fenceRadius is shared state that addRoundFence copies straight away,
                            // so each fence keeps the range of its own entry even when several
                            // points are processed.
                            fenceRadius=Integer.parseInt(attendBean.getEffectiveRange());
                            LatLng attendCenterLatLng=new LatLng(Double.parseDouble(attendBean.getLatitude()),Double.parseDouble(attendBean.getLongitude()));
                            addCenterMarker(attendCenterLatLng);//添加中心点
                            addRoundFence(attendCenterLatLng,attendBean.getWifiOrGPSID());
                        }else if (attendBean.getDictItemValue() == 108){
                            listWifiBean.add(attendBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String data) {
            }
        });
    }

    /**
     * The initializer's yellow default is replaced in onCreate by the drawable icon before any
     * marker is added.
     */
    private BitmapDescriptor attendPointIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Adds a marker at the attendance point and keeps it in markerList; the marker is only visual
     * and takes no part in the fence check.
     */
    private void addCenterMarker(LatLng latlng){
        MarkerOptions markerOption = new MarkerOptions().draggable(true);
        markerOption.icon(attendPointIcon);
        Marker centerMarker = mAMap.addMarker(markerOption);
        centerMarker.setPosition(latlng);
        markerList.add(centerMarker);
    }

    private GeoFenceClient fenceClient = null;
    private float fenceRadius=0;
    /**
     * A bit mask of fence events that trigger a broadcast; it starts as entry only, matching what
     * init sets on the client.
     */
    private int activatesAction = GeoFenceClient.GEOFENCE_IN;
    /**
     * Filled from fenceList when message 0 is handled, keyed by the custom id given in
     * addRoundFence, and read by userAttend to find the entered fence's centre.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    /**
     * 107 means GPS and 108 means WiFi; it picks the checks in userAttend and is sent to the
     * server unchanged.
     */
    private int dictItemValue=107;

    /**
     * The radius is read now, but the fence is added 800 ms later through the handler; customid
     * becomes the fence's string id, which later comes back in the fence broadcast.
     */
    private void addRoundFence(final LatLng attendCenterLatLng, final int customid){
        final float radius = fenceRadius;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DPoint centerPoint = new DPoint(attendCenterLatLng.latitude, attendCenterLatLng.longitude);
                String customId = customid+"";
                fenceClient.addGeoFence(centerPoint, radius, customId);
            }
        },800);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_alertIn:
                if (isChecked) {
                    activatesAction = activatesAction | GeoFenceClient.GEOFENCE_IN;
                } else {
                    activatesAction = activatesAction & (GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
                }
                break;
            case R.id.cb_alertOut:
                if (isChecked) {
                    activatesAction = activatesAction | GeoFenceClient.GEOFENCE_OUT;
                } else {
                    activatesAction = activatesAction & (GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_STAYED);
                }

                break;
            case R.id.cb_alertStated:
                if (isChecked) {
                    activatesAction = activatesAction | GeoFenceClient.GEOFENCE_STAYED;
                } else {
                    activatesAction = activatesAction & (GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT);
                }

                break;
            default:
                break;
        }
        // The new mask is pushed to the client after every change so that it takes effect at once.
        if (fenceClient != null) {
            fenceClient.setActivateAction(activatesAction);
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Runs after a fence is created: it draws each fence in fenceList and indexes it
                // by custom id for userAttend.
                case 0:
                    for (GeoFence fence : fenceList) {
                        drawFence(fence);
                        fenceMap.put(fence.getCustomId(),fence);
                    }
                    break;
                // Messages 1 (fence creation error) and 2 (fence event text) are sent but not
                // acted on here.
                case 1:
                    break;
                case 2:
                    break;
                // Moves the camera to the user and then, one second later, zooms to level 19.
                case 3://将地图定位到中心
                    mMapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(userCenterLatLng));
                    handler.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            mMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(19));
                        }
                    },1000);
                    break;
                case 4://不断更新WIFI打卡时间和GPS打卡时间
                    // Rescheduling comes first, so the label keeps updating every second for as
                    // long as messages are not removed.
                    handler.sendEmptyMessageDelayed(4, 1000);
                    wifi_user_attendance_btn.setText("WIFI打卡"+"\n"+ QianDateFormat.getHHmm());
                    gps_user_attendance_btn.setText("打卡"+"\n"+QianDateFormat.getHHmm());
                    break;
            }
        }
    };
    List<GeoFence> fenceList = new ArrayList<>();

    /**
     * Gets the map only once, then registers the receiver and sets up the fence client so that
     * created fences report back through the listener and the GEOFENCE_BROADCAST_ACTION broadcast.
     */
    void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }

        // 注册广播，监听围栏action
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        // The filter also accepts connectivity changes, but the receiver ignores every action
        // other than the fence action.
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        registerReceiver(mGeoFenceReceiver, filter);

        //在创建围栏的同时设置希望围栏触发的行为
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        fenceClient.setGeoFenceListener(this);
        fenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN);
    }

    /**
     * Makes this activity the map's location source, so the map drives activate and deactivate;
     * the stroke and fill of the accuracy circle are fully transparent, leaving only the location
     * marker visible.
     */
    private void setUpMap() {
        mAMap.setOnMapClickListener(this);
        mAMap.setLocationSource(this); // 设置定位监听
        mAMap.getUiSettings().setScaleControlsEnabled(false);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(true);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(5));

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(1);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops location updates when paused; deactivate clears the client, so a later activate
        // builds a new one.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages first stops the one-second clock and any pending fence additions
        // from touching the destroyed views.
        handler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        // Any exception from unregistering is ignored so that the fence and location cleanup below
        // still runs.
        try {
            unregisterReceiver(mGeoFenceReceiver);
        } catch (Throwable e) {
        }
        if (fenceClient != null) {
            fenceClient.removeGeoFence();
        }
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }


    /**
     * 在地图上画围栏
     */
    private void drawFence(GeoFence fence) {
        // Only round and POI fences are drawn, as circles; fences of other types are stored but
        // not shown.
        switch (fence.getType()) {
            case GeoFence.TYPE_ROUND:
            case GeoFence.TYPE_AMAPPOI:
                drawCircle(fence);
                break;
        }
    }

    /**
     * Draws a circle with the fence's own centre and radius, using the stroke and fill colours
     * from Const.
     */
    private void drawCircle(GeoFence fence) {
        LatLng center = new LatLng(fence.getCenter().getLatitude(),
                fence.getCenter().getLongitude());
        mAMap.addCircle(new CircleOptions().center(center)
                .radius(fence.getRadius())
                .strokeColor(Const.STROKE_COLOR)
                .fillColor(Const.FILL_COLOR).strokeWidth(1));
    }

    /**
     * 围栏创建回调接口
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList,
                                         int errorCode, String customId) {
        // On success the new fence list replaces fenceList and message 0 draws and indexes it; on
        // failure the error code is sent as message 1.
        Message msg = Message.obtain();
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            fenceList = geoFenceList;
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }


    /**
     * 围栏触发后 发送广播，通过Intent传递给咱们
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fence events arrive as this broadcast: entry sets the fence id and enables GPS
            // clock-in; staying enables it but keeps the previous id; leaving or a location
            // failure only changes the hint and button background.
            String action = intent.getAction();
            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                int event = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                attend_hind_textview.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                switch (event) {
                    case GeoFence.STATUS_LOCFAIL:
                        sb.append("定位失败");
                        attend_hind_textview.setText("定位失败");
                        attend_hind_textview.setTextColor(ContextCompat.getColor(context,R.color.app_text_color1));
                        gps_user_attendance_btn.setBackgroundResource(R.drawable.user_atd_no_icon);
                        break;
                    case GeoFence.STATUS_IN:
                        sb.append("进入围栏 ");
                        userAttendCustomId=bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                        attend_hind_textview.setText("您已进入考勤范围");
                        gps_user_attendance_btn.setEnabled(true);
                        attend_hind_textview.setTextColor(ContextCompat.getColor(context,R.color.blue1));
                        gps_user_attendance_btn.setBackgroundResource(R.drawable.user_atd_in_icon);
                        break;
                    case GeoFence.STATUS_OUT:
                        sb.append("离开围栏 ");
                        attend_hind_textview.setTextColor(ContextCompat.getColor(context,R.color.app_text_color1));
                        attend_hind_textview.setText("您未进入考勤范围，请确认GPS或WiFi是否开启");
                        gps_user_attendance_btn.setBackgroundResource(R.drawable.user_atd_no_icon);
                        break;
                    case GeoFence.STATUS_STAYED:
                        attend_hind_textview.setText("您已进入考勤范围");
                        gps_user_attendance_btn.setEnabled(true);
                        attend_hind_textview.setTextColor(ContextCompat.getColor(context,R.color.blue1));
                        gps_user_attendance_btn.setBackgroundResource(R.drawable.user_atd_in_icon);

                        sb.append("停留在围栏内 ");
                        break;
                    default:
                        break;
                }
                Message msg = Message.obtain();
                msg.obj = sb.toString();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }

    };


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only the first successful fix stores the street and position and schedules recentering;
        // every successful fix moves the location dot, and failures are only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                if (userCenterLatLng==null){
                    address = amapLocation.getStreet();
                    userCenterLatLng=new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                    handler.sendEmptyMessageDelayed(3,1000);
                }
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on each call, but a location client is created and started only
        // when none exists, so repeated calls never start a second one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption=getDefaultOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Builds continuous high-accuracy settings with a 2-second interval and address lookup on; the
     * address is needed for the street stored on the first fix.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is stopped, destroyed and set to null, and the listener is cleared so that
        // late fixes are dropped in onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 地图点击回调
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

}
