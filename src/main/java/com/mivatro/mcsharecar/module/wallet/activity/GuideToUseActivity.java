/*
 * Lists usage-guide articles for the current member and opens the tapped one in
 * GuideToUseDetailActivity. initEventAndData asks GuideToUsePresenter for the list, using the
 * member ID from user preferences. onGuideLoadSccess stores that list, gives it to the adapter and
 * attaches a click listener that passes the tapped entry's title and ID on. A tap less than 500 ms
 * after the last accepted one is ignored, so a single tap cannot open the detail screen twice.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.BaseView;
import com.mivatro.mcsharecar.bean.GuideBean;
import com.mivatro.mcsharecar.databinding.ActivityGuideToUseBinding;
import com.mivatro.mcsharecar.module.wallet.adapter.GuideItemAdapter;
import com.mivatro.mcsharecar.module.wallet.presenter.GuideToUsePresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;

import java.util.List;

/**
 * @desc 功能：指引使用
 **/

public class GuideToUseActivity extends BaseActivity<GuideToUsePresenter> implements BaseView,View.OnClickListener{


    private ActivityGuideToUseBinding binding;
    private List<GuideBean> mList;
    private GuideItemAdapter mAdapter;
    private int mPosition;
    /**
     * Time in milliseconds of the last accepted tap; it starts at 0, which lets the first tap
     * through.
     */
    private long preClickTime;

    @Override
    protected void bindingView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_to_use);
        binding.setClickListener(this);

        mAdapter = new GuideItemAdapter(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        binding.rv.setAdapter(mAdapter);
        // The hotline number is read from a string resource and shown under the list.
        binding.tvPhone.setText("客服热线： "+getResources().getString(R.string.kefu_phone));
    }

    @Override
    protected GuideToUsePresenter initPresenter() {
        mPresenter = new GuideToUsePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {
        long memberID = AppSp.getUserSp().getLong("id", -1);
        mPresenter.list(memberID);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(GuideToUseActivity.this, msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    public void onGuideLoadSccess(List<GuideBean> list) {
        mList = list;
        mAdapter.setData(mList);
        // The listener is set again on each load and reads mList, so it uses the latest list.
        mAdapter.setOnItemClickListener(new GuideItemAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                long time = System.currentTimeMillis();
                // Example: after a tap accepted at 1000 ms, a tap at 1400 ms is dropped (400 ms)
                // and one at 1600 ms opens the article.
                if (time - preClickTime > 500) {
                    mPosition = position;

                    int articleID = mList.get(mPosition).getId();
                    Intent intent = new Intent(GuideToUseActivity.this, GuideToUseDetailActivity.class);
                    intent.putExtra("title", mList.get(mPosition).getTitle());
                    // The detail screen loads the article by this ID when no content extra is
                    // passed.
                    intent.putExtra("articleID", articleID);
                    startActivity(intent);
                    preClickTime = System.currentTimeMillis();
                }
            }
        });

    }

}
