/*
 * Home map screen. Each location fix moves the camera and loads nearby cars, and initCarsMarker
 * turns the result into markers, pager cards and indicator dots. Swiping a card or tapping a
 * marker sets mCar. Ordering runs as a chain of presenter callbacks: hire conditions, then rental
 * type, then version, then addReserve, then a countdown. Use car then goes through insurance to
 * startOrder and a polling trip loop. Which panel is visible is the only record of the order
 * state, and isIdle reads it. OrderSuccessEvent tears the trip down and returns to car selection.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.CarBean;
import com.mivatro.mcsharecar.bean.Enclosure;
import com.mivatro.mcsharecar.bean.GasStationBean;
import com.mivatro.mcsharecar.bean.HireConditionBean;
import com.mivatro.mcsharecar.bean.InsuranceBean;
import com.mivatro.mcsharecar.bean.LoopCarBean;
import com.mivatro.mcsharecar.bean.NewActivityBean;
import com.mivatro.mcsharecar.bean.ParkNearBean;
import com.mivatro.mcsharecar.bean.PreOrderBean;
import com.mivatro.mcsharecar.bean.SignInRecordBean;
import com.mivatro.mcsharecar.bean.StatusBean;
import com.mivatro.mcsharecar.bean.VersionBean;
import com.mivatro.mcsharecar.databinding.ActivityMapIndexBinding;
import com.mivatro.mcsharecar.module.order.adapter.CarsPagerAdapter;
import com.mivatro.mcsharecar.module.order.event.OrderSuccessEvent;
import com.mivatro.mcsharecar.module.order.presenter.MapIndexPresenter;
import com.mivatro.mcsharecar.module.personal.activity.PersonalActivity;
import com.mivatro.mcsharecar.module.shop.activity.ShopGoodsListActivity;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.utils.UiUtil;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.mivatro.mcsharecar.widget.dialog.DailyRentalDialog;
import com.mivatro.mcsharecar.widget.dialog.ImageDialog;
import com.mivatro.mcsharecar.widget.dialog.InsuranceDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：地图上的车辆，预约、取车、行程中三个面板随订单状态切换。
 */
public class MapIndexActivity extends BaseActivity<MapIndexPresenter> implements View.OnClickListener, LocationSource, AMap.OnMarkerClickListener {

    /**
     * 预约后取车的时限，到时自动取消预约
     */
    private static final long RESERVE_TIME = 15 * 60 * 1000;
    /**
     * 行程中刷新行程信息、附近停车场和加油站的间隔
     */
    private static final long POLL_TIME = 30 * 1000;

    private ActivityMapIndexBinding mBinding;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Null until the first successful fix. Refresh and cancelPrepare load no cars until then, and
     * end-point selection passes -1 coordinates.
     */
    private LatLng mLatLng;
    /**
     * Marker objects hold indexes into this list, which are also the pager positions.
     */
    private List<CarBean> mCars;
    /**
     * Set only by selectCar, and set to null when a car list comes back empty.
     */
    private CarBean mCar;
    /**
     * Each kind of marker is kept in its own list, so each refresh removes only its own markers.
     */
    private List<Marker> carMarkers = new ArrayList<>();
    private List<Marker> parkMarkers = new ArrayList<>();
    private List<Marker> gasMarkers = new ArrayList<>();
    /**
     * Only one countdown exists at a time, because stopCountDown cancels the old one before a new
     * one is made.
     */
    private CountDownTimer mTimer;
    /**
     * Set by updateRedPacket, the same call that makes the red-packet icon visible.
     */
    private SignInRecordBean mRedPacket;
    /**
     * Built on the main thread, so mPollTask and its presenter calls run there.
     */
    private Handler mHandler = new Handler();

    /**
     * 行程中轮询，每次执行后按间隔再次执行，行程结束或页面销毁时移除
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            // orderId is read from the user preferences on every run, which is where
            // onStatusLoaded writes it.
            mPresenter.showPath(AppSp.getMemberID(), AppSp.getUserSp().getString("orderId", ""), AppSp.getAccessToken());
            mPresenter.showParkNear(AppSp.getMemberID(), AppSp.getAccessToken());
            mPresenter.showGasNear(AppSp.getMemberID(), AppSp.getAccessToken());
            // Reschedules itself. Removing the callbacks in startTrip, onOrderSuccessEvent or
            // onDestroy ends the chain.
            mHandler.postDelayed(this, POLL_TIME);
        }
    };

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_map_index);
        mBinding.setClickListener(this);
    }

    @Override
    protected MapIndexPresenter initPresenter() {
        return new MapIndexPresenter(this);
    }

    /*****
     * 初始化地图，定位由本页作为定位数据源
     ****/
    @Override
    protected void initMap(Bundle savedInstanceState) {
        // The map view needs the activity's lifecycle forwarded to it, starting here before getMap
        // and continuing in onResume, onPause, onSaveInstanceState and onDestroy.
        mBinding.map.onCreate(savedInstanceState);
        aMap = mBinding.map.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setLocationSource(this);
        // Turning on my-location makes the map call activate on the location source set above,
        // which starts the first fix.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initView() {
        mBinding.ivSignInRedPacket.setOnClickListener(this);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to a card makes that car the selected one.
                selectCar(position);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        // 从支付页返回时不再检查订单状态，否则未支付订单会再次打开支付页
        if (!getIntent().getBooleanExtra("isSkipCheckStatus", false)) {
            mPresenter.getStatus(AppSp.getMemberID(), AppSp.getAccessToken());
        }
        mPresenter.checkVersion();
        mPresenter.getActivityByCondition(AppSp.getMemberID(), AppSp.getAccessToken());
        // The reply reaches updateRedPacket, which shows the red-packet icon.
        mPresenter.addSignInRecord();
        mPresenter.getEnclosure(AppSp.getMemberID(), AppSp.getAccessToken());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal:
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.tv_shop:
                startActivity(new Intent(this, ShopGoodsListActivity.class));
                break;
            case R.id.iv_refresh:
                if (mLatLng != null) {
                    mPresenter.loadMapCar(mLatLng.longitude, mLatLng.latitude);
                }
                break;
            case R.id.iv_locate:
                if (mlocationClient != null) {
                    // The client takes a single fix per start, so each press gives one new
                    // position.
                    mlocationClient.startLocation();
                }
                break;
            case R.id.iv_sign_in_red_packet:
                // The icon is hidden, so each packet is announced only once.
                v.setVisibility(View.GONE);
                // Type 0 shows the coupon title; any other type, or null, shows the reward amount.
                if (mRedPacket.getType() != null && mRedPacket.getType() == 0) {
                    ToastUtils.showShortToastSafe(this, "签到红包：【" + mRedPacket.getCoupon().getTitle() + "】优惠券一张");
                } else {
                    ToastUtils.showShortToastSafe(this, "签到红包：" + mRedPacket.getReward() + "元赠送余额");
                }
                break;
            case R.id.tv_home_end:
                SelectEndPointActivity.accessSelectActivity(this, mCar.getId(),
                        mLatLng == null ? -1 : mLatLng.latitude, mLatLng == null ? -1 : mLatLng.longitude);
                break;
            case R.id.btn_order:
                // Disabled to stop repeat orders. It is enabled again on a null hire list, a
                // cancelled dialog, or a completed or failed reserve.
                mBinding.btnOrder.setEnabled(false);
                mPresenter.getHireByCondition();
                break;
            case R.id.tv_use_car:
                mPresenter.cancelReserve(AppSp.getMemberID(), true, AppSp.getAccessToken());
                break;
            case R.id.btn_use_car:
                mPresenter.findInsuranceList();
                break;
            case R.id.btn_return_car:
                startActivity(new Intent(this, DetermineActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the end point and estimate stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SelectEndPointActivity.SELECT_ENDPOINT_REQUEST) {
            PreOrderBean bean = (PreOrderBean) data.getSerializableExtra("preOrderBean");
            mBinding.tvHomeEnd.setText(data.getStringExtra("endAddress"));
            // For example, a distance of 3.456, 12 minutes and a price of 18 print as 3.5, 12 and
            // 18.00.
            mBinding.tvAroundPrice.setText(String.format("预估：%.1f公里，%d分钟，约%.2f元",
                    bean.getDistance(), bean.getDrivingTime(), bean.getTotalPrice()));
        } else if (requestCode == PayInsuranceActivity.PAY_INSURANCE_CODE) {
            // Returning from a paid insurance page starts the trip.
            useCar();
        }
    }

    /**
     * 只显示给定的面板（预约、取车、行程中），null时全部隐藏
     */
    private void showPanel(View panel) {
        // The comparison is by identity, so null or any other view hides all three panels.
        mBinding.reservePopView.setVisibility(panel == mBinding.reservePopView ? View.VISIBLE : View.GONE);
        mBinding.useCarPopView.setVisibility(panel == mBinding.useCarPopView ? View.VISIBLE : View.GONE);
        mBinding.returnPopView.setVisibility(panel == mBinding.returnPopView ? View.VISIBLE : View.GONE);
    }

    private boolean isIdle() {
        // Idle means neither the pick-up panel nor the trip panel is showing. The reserve panel,
        // or no panel, counts as idle, so a car refresh may replace it.
        return mBinding.useCarPopView.getVisibility() != View.VISIBLE && mBinding.returnPopView.getVisibility() != View.VISIBLE;
    }

    private void removeMarkers(List<Marker> markers) {
        // Each marker is removed from the map, then the list is cleared so the next refresh starts
        // empty.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void initCarsMarker(ArrayList<CarBean> cars) {
        removeMarkers(carMarkers);
        mCars = cars;
        for (int i = 0; i < cars.size(); i++) {
            CarBean car = cars.get(i);
            Marker marker = aMap.addMarker(new MarkerOptions().position(new LatLng(car.getLatitude(), car.getLongitude()))
                    .title(car.getCarPlateNumber()));
            // 点击标记时据此找到对应的车辆卡片
            marker.setObject(i);
            carMarkers.add(marker);
        }
        // The pager cards and dots are rebuilt for the new list.
        mBinding.viewPager.setAdapter(new CarsPagerAdapter(this, cars));
        mBinding.indecatorLayout.removeAllViews();
        // Dots are 6 dp squares with half a dot of margin on each side. At a density of 2 that
        // gives 12 px dots 12 px apart.
        int size = (int) UiUtil.getDp(this, 6);
        for (int i = 0; i < cars.size(); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            mBinding.indecatorLayout.addView(dot, lp);
        }
        // An empty list clears the selection. Panels change only when idle, so a reservation or
        // trip panel stays up.
        if (cars.isEmpty()) {
            mCar = null;
            if (isIdle()) showPanel(null);
        } else {
            // Selects the first card here so the texts and dots match position 0.
            selectCar(0);
            if (isIdle()) showPanel(mBinding.reservePopView);
        }
    }

    /**
     * 选中一辆车：起点显示该车，已选的还车点和预估属于上一辆车，清空
     */
    private void selectCar(int position) {
        // position must be a valid index into mCars.
        mCar = mCars.get(position);
        for (int i = 0; i < mBinding.indecatorLayout.getChildCount(); i++) {
            mBinding.indecatorLayout.getChildAt(i).setBackgroundColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.line_gray));
        }
        // The distance is printed with one decimal; 1.26 shows as 1.3.
        mBinding.tvHomeStart.setText(String.format("%s（距您%.1f公里）", mCar.getCarPlateNumber(), mCar.getDistance()));
        mBinding.tvHomeEnd.setText(null);
        // Cleared because any chosen end point and estimate belong to the previously selected car.
        mBinding.tvAroundPrice.setText(null);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Parking and gas markers are ignored, and so is any car marker during a reservation or
        // trip. Returning true marks the click as handled by this listener.
        if (carMarkers.contains(marker) && isIdle()) {
            showPanel(mBinding.reservePopView);
            // When the index differs from the current page, the page listener then calls
            // selectCar.
            mBinding.viewPager.setCurrentItem((Integer) marker.getObject());
        }
        return true;
    }

    public void onGetHireByCondition(List<HireConditionBean> list) {
        // A null list means the hire conditions could not be loaded, so the order button is simply
        // enabled again.
        if (list == null) {
            mBinding.btnOrder.setEnabled(true);
            return;
        }
        DailyRentalDialog dialog = new DailyRentalDialog.Builder(this).bean(list).create();
        dialog.setListener(new DailyRentalDialog.OnSelectListener() {
            @Override
            public void onSelect(int type) {
                // The chosen type goes to anotherVersion, whose reply comes back in onVersionLoad,
                // which reserves the car.
                mPresenter.anotherVersion(String.valueOf(type));
            }
        });
        // 关闭对话框而未选择时恢复预约按钮
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mBinding.btnOrder.setEnabled(true);
            }
        });
        dialog.show();
    }

    public void onVersionLoad(String versionCode, String hireType) {
        // mCar is read when the reply arrives, so it is whichever car is selected at that moment.
        mPresenter.addReserve(AppSp.getMemberID(), mCar.getId(), AppSp.getAccessToken(), versionCode, hireType);
    }

    public void onAddReserveComplete() {
        mBinding.btnOrder.setEnabled(true);
        // The countdown starts from the current time.
        showReserved(mCar, System.currentTimeMillis());
    }

    public void onAddReserveFaild(boolean b) {
        mBinding.btnOrder.setEnabled(true);
    }

    /**
     * 显示已预约的车辆和取车倒计时，并保存车辆信息供支付页显示
     */
    private void showReserved(CarBean car, long reserveTime) {
        // These four texts are built the same way by refreshDrivingInfo for the trip panel.
        String[] texts = carTexts(car);
        AppSp.editOrder().putString("orderCarNo", texts[0]).putString("orderNowLife", texts[1])
                .putString("orderSetNum", texts[2]).putString("orderCarType", texts[3]).apply();
        mBinding.tvCarNo.setText(texts[0]);
        mBinding.tvCarNowLife.setText(texts[1]);
        mBinding.tvSetNum.setText(texts[2]);
        mBinding.tvCarType.setText(texts[3]);
        showPanel(mBinding.useCarPopView);
        stopCountDown();
        // The remaining time is reserveTime plus 15 minutes minus now, floored at 0. A reservation
        // made 10 minutes ago gets 300000 ms; one already past its limit gets 0 and goes straight
        // to onFinish.
        mTimer = new CountDownTimer(Math.max(0, reserveTime + RESERVE_TIME - System.currentTimeMillis()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 299999 ms gives 299 s, shown as 04:59.
                long second = millisUntilFinished / 1000;
                mBinding.tvWithdrawCarCountdown.setText(String.format("%02d:%02d", second / 60, second % 60));
            }

            @Override
            public void onFinish() {
                mBinding.tvWithdrawCarCountdown.setText("00:00");
                // When the time runs out the reservation is cancelled through the same call as the
                // tv_use_car button.
                mPresenter.cancelReserve(AppSp.getMemberID(), true, AppSp.getAccessToken());
            }
        }.start();
    }

    private void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Hides every panel and reloads cars, which shows the reserve panel again if any car comes
     * back.
     */
    public void cancelPrepare() {
        stopCountDown();
        showPanel(null);
        if (mLatLng != null) {
            mPresenter.loadMapCar(mLatLng.longitude, mLatLng.latitude);
        }
    }

    public void onFindInsuranceComplete(List<InsuranceBean> list) {
        // When no insurance is offered, the trip starts at once.
        if (list == null || list.isEmpty()) {
            useCar();
        } else {
            new InsuranceDialog.Builder(this).bean(list).create().show();
        }
    }

    /**
     * 开始行程（不买保险或买保险之后）
     */
    public void useCar() {
        mPresenter.startOrder(AppSp.getMemberID(), AppSp.getAccessToken());
    }

    public void onOrderStarted(String orderID) {
        // The pick-up countdown must stop, or onFinish would cancel the reservation during the
        // trip.
        stopCountDown();
        startTrip();
    }

    public void onOrderStartFailed() {
        // 保持取车面板，可再次点击用车
    }

    private void startTrip() {
        showPanel(mBinding.returnPopView);
        // Removing before posting keeps at most one polling chain running. The first run happens
        // at once.
        mHandler.removeCallbacks(mPollTask);
        mHandler.post(mPollTask);
    }

    public void refreshDrivingInfo(LoopCarBean bean) {
        mBinding.tvDrivingTime.setText(bean.getDrivingTime() + "分钟");
        mBinding.tvDrivingDistance.setText(String.format("%.1f公里", bean.getDistance()));
        setPrice(mBinding.tvPrice, mBinding.tvPriceDecimal, bean.getTotalPrice());
        // "1" and "2" pick the two day-rental labels; any other value, including null, is the
        // time-based rate.
        String hireType = "1".equals(bean.getHireType()) ? "24小时租" : "2".equals(bean.getHireType()) ? "12小时租" : "分时租";
        mBinding.tvHireType.setText(hireType + "：");
        setPrice(mBinding.tvHirePrice, mBinding.tvHirePriceDecimal, bean.getHirePrice());
        // The bridge-toll row is hidden at zero but still filled in.
        mBinding.llCrossPrice.setVisibility(bean.getCrossBridgeAmount() > 0 ? View.VISIBLE : View.GONE);
        setPrice(mBinding.tvCrossPrice, mBinding.tvCrossPriceDecimal, bean.getCrossBridgeAmount());
        String[] texts = carTexts(bean.getCar());
        mBinding.tvDrivingCarno.setText(texts[0]);
        mBinding.tvDrivingLife.setText(texts[1]);
        mBinding.tvDrivingSets.setText(texts[2]);
        mBinding.tvDrivingCartype.setText(texts[3]);
    }

    /**
     * 车辆的车牌、续航、座位、车型文字，格式同 CarsPagerAdapter 的车辆卡片
     */
    private static String[] carTexts(CarBean car) {
        // nowLife is cut to an int, so 123.9 shows as 123.
        return new String[]{"车牌 " + car.getCarPlateNumber(), String.format("续航 约%dKM", (int) car.getNowLife()),
                "座位 " + car.getSeatNum() + "个", "车型 " + car.getCarModel()};
    }

    /**
     * 金额分两段显示，如 12 和 .50元
     */
    private void setPrice(TextView integer, TextView decimal, double price) {
        // Formatted to two decimals and split at the point; 12.5 gives "12" and ".50元", and 3.456
        // rounds to 3.46.
        String s = String.format("%.2f", price);
        integer.setText(s.substring(0, s.indexOf('.')));
        decimal.setText(s.substring(s.indexOf('.')) + "元");
    }

    public void refreshDrivingParknear(List<ParkNearBean> list) {
        removeMarkers(parkMarkers);
        for (ParkNearBean bean : list) {
            parkMarkers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(bean.getLatitude(), bean.getLongitude()))
                    .title(bean.getName()).snippet(bean.getAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
        }
    }

    public void showGasStation(List<GasStationBean> list) {
        removeMarkers(gasMarkers);
        // Old gas markers are cleared even when the new list is null.
        if (list == null) {
            return;
        }
        for (GasStationBean bean : list) {
            gasMarkers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(bean.getLatitude(), bean.getLongitude()))
                    .title(bean.getName()).snippet(bean.getAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))));
        }
    }

    /**
     * 进入时恢复订单状态：1 已预约，2 行程中，3 未支付
     */
    public void onStatusLoaded(StatusBean bean) {
        // Any other status leaves the screen as it is.
        if ("1".equals(bean.getStatus())) {
            // The countdown resumes from the server's reserve time, so only the remaining time is
            // shown.
            showReserved(bean.getCar(), bean.getReserveTime());
        } else if ("2".equals(bean.getStatus())) {
            // Saved before startTrip, because mPollTask reads orderId on its first run.
            AppSp.editUser().putString("orderId", bean.getOrderID()).apply();
            startTrip();
        } else if ("3".equals(bean.getStatus())) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
        }
    }

    /**
     * 还车完成（或退出登录）后回到选车状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSuccessEvent(OrderSuccessEvent event) {
        // Stops polling and the countdown and clears the trip markers; cancelPrepare then hides
        // the panels and reloads cars.
        mHandler.removeCallbacks(mPollTask);
        stopCountDown();
        removeMarkers(parkMarkers);
        removeMarkers(gasMarkers);
        cancelPrepare();
    }

    public void showUpdateDialog(final VersionBean bean) {
        new CustomDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(bean.getDesc())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .create().show();
    }

    public void showActivityDialog(NewActivityBean bean) {
        new ImageDialog.Builder(this).bean(bean).create().show();
    }

    public void updateRedPacket(SignInRecordBean bean) {
        mRedPacket = bean;
        // Made visible only now, so a click always finds mRedPacket set.
        mBinding.ivSignInRedPacket.setVisibility(View.VISIBLE);
    }

    public void showEncloure(List<Enclosure> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Enclosure enclosure : list) {
            // Entries are separated by newlines, with none after the last.
            if (sb.length() > 0) sb.append("\n");
            sb.append(enclosure.getName()).append("：").append(enclosure.getContent());
        }
        mBinding.tvCarEnclosure.setText(sb);
        mBinding.llCarEnclosure.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is created only once until
        // deactivate.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 每次定位只取一次位置，定位按钮再次开始
            option.setOnceLocation(true);
            mlocationClient.setLocationListener(locationListener);
            mlocationClient.setLocationOption(option);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener stops fixes being forwarded to the map. The client is destroyed
        // and nulled so the next activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 每次定位成功：移动地图到当前位置并加载附近车辆
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // On a non-zero error code the old mLatLng is kept and no cars are loaded.
            if (aMapLocation.getErrorCode() != 0) {
                showError("定位失败：" + aMapLocation.getErrorInfo());
                return;
            }
            if (mListener != null) {
                mListener.onLocationChanged(aMapLocation);
            }
            mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Zoom 15, with no tilt and no bearing, centred on the fix.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 15, 0, 0)));
            // Every successful fix reloads nearby cars.
            mPresenter.loadMapCar(mLatLng.longitude, mLatLng.latitude);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Polling, the countdown and location are stopped before super.onDestroy; the map view is
        // destroyed last.
        mHandler.removeCallbacks(mPollTask);
        stopCountDown();
        deactivate();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mBinding.map.onDestroy();
    }
}
