/*
 * Shows the deposit refund screen in one of three states, chosen by the depositStatus extra, and
 * lets the user send a refund request through DepositRefundPresenter. The caller gets a result
 * code back: cancelled when the user leaves by the back button or the back icon, and OK only when
 * onRefundDepositComplete is called.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.databinding.ActivityDepositRefundBinding;
import com.mivatro.mcsharecar.module.wallet.presenter.DepositRefundPresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;

/**
 * @desc 功能：押金退款
 **/

public class DepositRefundActivity extends BaseActivity<DepositRefundPresenter> implements View.OnClickListener{

    private ActivityDepositRefundBinding mBinding;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_submit_area:
                // The member ID comes from the user preferences key "id", or -1 when it is absent,
                // and is sent with the stored access token.
                mPresenter.refundDeposit(AppSp.getUserSp().getLong("id", -1), AppSp.getAccessToken());
                break;
        }
    }

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_deposit_refund);
        mBinding.setClickListener(this);
    }

    @Override
    protected DepositRefundPresenter initPresenter() {
        mPresenter = new DepositRefundPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra falls back to 2, so the screen shows the refunded state.
        int depositStatus = intent.getIntExtra("depositStatus", 2);
        switch (depositStatus) {
            case 0: //0-不显示状态图标,待申请 ；
                int deposit = intent.getIntExtra("deposit", 0);
                // The int amount is formatted with two decimals; for example 199 becomes 199.00 in
                // the button label.
                mBinding.tvSubmitArea.setText(String.format("租车押金退款（%.2f元）", (double) (deposit)));
                break;
            case 1: //1-审核中；
                mBinding.barTitle.setText("押金退款审核中");
                mBinding.llOther.setVisibility(View.VISIBLE);
                mBinding.ivLogo.setImageResource(R.mipmap.ic_in_audit);
                mBinding.tvMessage.setText("押金退款审核中...");
                break;
            case 2: //2-已退款；
                mBinding.barTitle.setText("退款成功");
                mBinding.llOther.setVisibility(View.VISIBLE);
                mBinding.ivLogo.setImageResource(R.mipmap.ic_success_refund);
                mBinding.tvMessage.setText("退款成功！");
                mBinding.tvTips.setText("押金已原路返回，请查收~");
                mBinding.tvTips.setVisibility(View.VISIBLE);
                break;
        }

        //设置账号
        mBinding.tvUsername.setText("当前账号："+AppSp.getUserSp().getString("mobile", ""));
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onBackPressed() {
        // Set before super, so system back gives the caller the same cancel result as the back
        // icon.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }

    /**
     * Reports success to the caller with RESULT_OK and closes the screen.
     */
    public void onRefundDepositComplete(){
        setResult(Activity.RESULT_OK);
        finish();
    }
}
