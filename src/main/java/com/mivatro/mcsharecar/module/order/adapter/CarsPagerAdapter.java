/*
 * Shows one ViewPager page per car, with its plate, range, seat count and model, plus a button
 * that opens the charging-rule article. Pages are inflated in instantiateItem from the current
 * list. Because getItemPosition always returns POSITION_NONE, every page is rebuilt after setData.
 * An inner loader posts to the article/single endpoint through Retrofit. single fetches an
 * article's text and opens it in GuideToUseDetailActivity, while the button itself passes only
 * article id 5.
 */
package com.mivatro.mcsharecar.module.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.bean.CarBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class CarsPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CarBean> list;
    private int size;
    private CarsPagerLoader mLoader;

    /**
     * The list is kept by reference, not copied; changes to it appear only after
     * notifyDataSetChanged, which setData calls.
     */
    public CarsPagerAdapter(Context context, List<CarBean> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        mLoader = new CarsPagerLoader();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view itself is the key returned by instantiateItem, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached and then added to the container by hand, because a PagerAdapter must
        // add its own pages.
        View view = mInflater.inflate(R.layout.cars_check_pager_item, container, false);
        TextView car_no = (TextView) view.findViewById(R.id.tv_car_no);
        TextView car_nowLife = (TextView) view.findViewById(R.id.tv_car_nowLife);
        TextView set_num = (TextView) view.findViewById(R.id.tv_set_num);
        TextView car_type = (TextView) view.findViewById(R.id.tv_car_type);
        Button chargingRuleBtn = (Button) view.findViewById(R.id.btn_charging_rule);
        CarBean carBean = list.get(position);
        car_no.setText("车牌 " + carBean.getCarPlateNumber());
        // Range is truncated, not rounded: 123.9 shows as 约123KM.
        car_nowLife.setText(String.format("续航 约%dKM", (int) carBean.getNowLife()));
        set_num.setText("座位 " + carBean.getSeatNum() + "个");
        car_type.setText("车型 " + carBean.getCarModel());
        // The buttons on all pages share this adapter as their listener, and onClick tells them
        // apart only by view id.
        chargingRuleBtn.setOnClickListener(this);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setData(List<CarBean> list) {
        this.list = list;
        // Replaces the list reference; getItemPosition has every page made again from it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and rebuild every page on notifyDataSetChanged. New data always
        // appears, at the cost of inflating every live page again.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_charging_rule:
                Intent intent = new Intent(mContext, GuideToUseDetailActivity.class);
                intent.putExtra("title", "计费规则");
                // Passes only the title and the article id; unlike single, it fetches no text
                // first.
                intent.putExtra("articleID", 5);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Built once per adapter, with its Retrofit service taken from the shared
     * RetrofitServiceManager.
     */
    class CarsPagerLoader extends ObjectLoader {
        private CarsPagerService mService;

        public CarsPagerLoader() {
            mService = RetrofitServiceManager.getInstance().create(CarsPagerService.class);
        }

        public Observable<BaseResponse<String>> single(long memberID, long articleID) {
            return observe(mService.single(memberID, articleID));
        }
    }

    /**
     * Requests the article, maps the response through PayLoad to its String, and opens the detail
     * screen with that text as its content. A Fault shows its message as a toast; any other error
     * is only logged.
     */
    public void single(long memberID, long articleID) {
        mLoader.single(memberID, articleID)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Intent intent = new Intent(mContext, GuideToUseDetailActivity.class);
                        intent.putExtra("title", "计费规则");
                        intent.putExtra("content", s);
                        mContext.startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            ToastUtils.showShortToastSafe(mContext, throwable.getMessage());
                        } else {
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    /**
     * Form-encoded POST that sends memberID and articleID as fields; the reply body is wrapped in
     * BaseResponse.
     */
    interface CarsPagerService {
        @FormUrlEncoded
        @POST("article/single")
        Observable<BaseResponse<String>> single(@Field("memberID") long memberID, @Field("articleID") long articleID);
    }
}
