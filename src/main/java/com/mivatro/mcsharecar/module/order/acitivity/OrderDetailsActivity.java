/*
 * Shows a finished order. The presenter loads the order detail using the stored member id and the
 * orderId extra, and onLoadOrderDetailComplete fills in the price, distance, time and insurance
 * fields. When the order has at least two path points, they go to the AMap trace service, whose
 * onFinished callback draws the corrected route with start and end markers and fits the camera to
 * it. With fewer points, the activity becomes the map's location source instead, centres on the
 * first successful fix and then stops locating. The MapView follows the activity lifecycle because
 * each callback is forwarded to it.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.OrderDetailBean;
import com.mivatro.mcsharecar.databinding.ActiivtyOrderDetailsBinding;
import com.mivatro.mcsharecar.module.order.presenter.OrderDetailsPresenter;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseActivity;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.MapUtils;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements View.OnClickListener, TraceListener, LocationSource {

    /**
     * Set in initMap and used by every lifecycle forward below, so those methods rely on initMap
     * having run first.
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * The fix used to centre the map when no route is drawn.
     */
    private LatLng mLatLng;
    private UiSettings mMapUiSettings;
    private ActiivtyOrderDetailsBinding mBinding;
    private OrderDetailBean bean;
    private LoadingDialog loadingDialog;
    /******
     * 历史轨迹
     *****/
    private LBSTraceClient mTraceClient;
    /******
     * 历史线路
     *****/
    private Polyline polyline;
    private AMapLocationClient mlocationClient;
    /**
     * Map-supplied listener, held between activate and deactivate and null otherwise.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.actiivty_order_details);
        mBinding.setClickListener(this);
    }

    /*****
     * 初始化地图
     ****/
    @Override
    protected void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets its own onCreate with the saved state before initMapConfig calls
        // getMap.
        mapView.onCreate(savedInstanceState);
        initMapConfig();
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // Stays up until the presenter replies; either onLoadOrderDetailComplete or showError
        // dismisses it.
        loadingDialog.show();

    }

    private void initMapConfig() {

        if (mapView != null) {
            aMap = mapView.getMap();
            mMapUiSettings = aMap.getUiSettings();
        }
        mMapUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_CENTER);//设置高德地图logo的位置
        mMapUiSettings.setZoomControlsEnabled(false);


        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.current_position));
        // Zero alpha on both stroke and fill hides the accuracy circle, leaving only the custom
        // position icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        mMapUiSettings.setZoomControlsEnabled(false);

    }

    /****
     * 绘制历史轨迹
     *****/
    private void drawHisLine(List<OrderDetailBean.PathBean> list) {
        // Each path point becomes a TraceLocation carrying only latitude and longitude; the other
        // three arguments are zero.
        List<TraceLocation> traceLocations = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            OrderDetailBean.PathBean p = list.get(i);
            TraceLocation traceLocation = new TraceLocation(p.getLatitude(), p.getLongitude(), 0, 0, 0);
            traceLocations.add(traceLocation);
        }
        // A new trace client is created on every call, using the application context rather than
        // the activity.
        mTraceClient = new LBSTraceClient(getApplicationContext());
        // Line id 1 tags this query; results come back to this activity through onTraceProcessing,
        // onFinished and onRequestFailed.
        mTraceClient.queryProcessedTrace(1, traceLocations, LBSTraceClient.TYPE_AMAP, this);


    }

    @Override
    protected void initEventAndData() {
        // The member id is read as a long under id, defaulting to -1; the order id must arrive as
        // a string extra in the starting intent, as OrderListActivity supplies it.
        mPresenter.loadOrderDetail(AppSp.getUserSp().getLong("id", -1), getIntent().getStringExtra("orderId"), AppSp.getAccessToken());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed on to the MapView after the superclass call, so the map
        // pauses, resumes, saves and releases its own state along with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    protected OrderDetailsPresenter initPresenter() {
        // Sets the field directly as well as returning it.
        mPresenter = new OrderDetailsPresenter(this);
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tool_bar_right_text:
                // The toolbar's right-hand text opens the usage guide.
                Intent intent = new Intent(this, GuideToUseActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // Trace failures are only logged, so the map shows neither a route nor a fallback
        // location.
        LogUtil.d(lineID + " Error:" + errorInfo);
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    @Override
    public void onFinished(final int lineID, List<LatLng> linepoints, int distance, int waittime) {
        Log.d("OrderDetailsActivity", "onFinished");
        // The bounds grow to include every corrected point so the camera can fit the whole route.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (LatLng p : linepoints) {
            b = b.include(p);
        }
        // The last corrected point gets the end marker and the first gets the start marker.
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.end_point)).position(linepoints.get(linepoints.size() - 1)));
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.start_point)).position(linepoints.get(0)));

        LatLngBounds bounds = b.build();
        // Animates to the route bounds with 60 pixels of padding so the markers stay clear of the
        // screen edge.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        polyline = aMap.addPolyline(new PolylineOptions().addAll(linepoints).width(10).color(Color.argb(255, 82, 142, 218)));


    }

    @Override
    public void showError(String msg) {
        // On error the toast replaces the loading dialog and no field on the screen is filled in.
        loadingDialog.dissmiss();
        ToastUtils.showShortToastSafe(this, msg);
    }

    public void onLoadOrderDetailComplete(OrderDetailBean bean) {
        loadingDialog.dissmiss();
        Intent intent = getIntent();
        if (intent != null) {
            // Insurance comes from the intent extra, not the bean. The int cast drops any
            // fraction, so 12.8 shows as 12元, and zero or a missing extra shows 0元.
            double insuranceAmount = intent.getDoubleExtra("insuranceAmount", 0);
            if (insuranceAmount > 0) {
                mBinding.tvInsurance.setText((int) insuranceAmount + "元");
            } else {
                mBinding.tvInsurance.setText("0元");
            }

        }
        this.bean = bean;

        mBinding.tvCarName.setText(bean.getPlateNumber());
        String orderNo = bean.getOrderNo();
        if (orderNo != null) {
            // Only the first eight characters of the order number are shown.
            mBinding.tvOrderNo.setText("订单编号:" + orderNo.substring(0, 8));
        }
        double drivingLong = bean.getDrivingLong();

        // Distance is shown with one decimal, so 3.46 becomes 3.5.
        mBinding.tvDistance.setText(String.format("%.1f", drivingLong));

        mBinding.tvTotalTime.setText(String.format("%d", bean.getDrivingTime()));

        String price = String.format("%.2f元", bean.getTotalPrice());

        // Strings longer than six characters shrink to 14sp. For example, 99.00元 is six characters
        // and keeps its size, while 123.45元 is seven and shrinks.
        if (price.length() > 6) {
            mBinding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }

        mBinding.tvPrice.setText(price);

        mBinding.tvOuponDiscount.setText(String.format("%.2f元", bean.getCouponDiscount()));

        String payAmount = String.format("%.2f元", bean.getPayAmount());
        if (payAmount.length() > 6) {
            mBinding.tvPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }
        mBinding.tvPayAmount.setText(payAmount);


        List<OrderDetailBean.PathBean> list = bean.getPathList();
        // A route needs at least two points; with a null, empty or one-point list the map shows
        // the user's current position instead.
        if (list != null && list.size() > 1) {
            drawHisLine(list);
        } else {
            startLocate();
        }


    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only when none exists, so a repeated activate does not start a
        // second one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(locationListener);
            // The client locates in high-accuracy mode and starts at once, continuing until
            // deactivate stops it.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        // Clearing the listener and nulling the client lets a later activate build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only the first successful fix is used. The camera moves to it at zoom 17, then
            // deactivate stops and destroys the client so no further fixes arrive.
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 17, 0, 0)));
                deactivate();
            }
            // The rest builds a text report of the fix or of the failure and writes it to the
            // debug log; it does not touch the map.
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if (aMapLocation.getErrorCode() == 0) {
                sb.append("定位成功" + "\n");
                sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
                sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
                sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");
                sb.append("精    度    : " + aMapLocation.getAccuracy() + "米" + "\n");
                sb.append("提供者    : " + aMapLocation.getProvider() + "\n");

                sb.append("速    度    : " + aMapLocation.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + aMapLocation.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : " + aMapLocation.getSatellites() + "\n");
                sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
                sb.append("省            : " + aMapLocation.getProvince() + "\n");
                sb.append("市            : " + aMapLocation.getCity() + "\n");
                sb.append("区            : " + aMapLocation.getDistrict() + "\n");
                sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
                sb.append("地    址    : " + aMapLocation.getAddress() + "\n");
                sb.append("兴趣点    : " + aMapLocation.getPoiName() + "\n");

                sb.append("定位时间: " + MapUtils.formatUTC(aMapLocation.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");

                sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");

            }
            /*定位之后的回调时间*/
            sb.append("回调时间: " + MapUtils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
            //定位信息
            Log.d("MapIndexActivity", "onLocationChanged: " + sb);

        }
    };

    private void startLocate() {
        // Registering this activity as the source makes the map call activate once the location
        // layer is enabled, which starts the location client.
        aMap.setLocationSource(this);//通过aMap对象设置定位数据源的监听
        aMap.setMyLocationEnabled(true);//可触发定位并显示定位层
    }


}
