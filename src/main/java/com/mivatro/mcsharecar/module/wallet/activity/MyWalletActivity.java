/*
 * Shows the wallet balances and routes to the recharge, deposit, coupon, parking-rate,
 * vehicle-damage and invoice screens. Every onResume asks the presenter for the wallet.
 * onPocketLoadSuccess then uses curretnTrans to decide whether the result only fills the balance
 * texts or answers a deposit-refund tap. A refund tap reloads the wallet first. Depending on the
 * deposit and refund state, it then shows a message or a confirmation popup whose positive button
 * sends the refund request. One loading dialog and one reused custom toast serve all these paths.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.databinding.ActivityMyWalletBinding;
import com.mivatro.mcsharecar.module.login.activity.BasicDepositActivity;
import com.mivatro.mcsharecar.module.wallet.presenter.MyWalletPresenter;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements View.OnClickListener {
    /**
     * Messages for no deposit, refund under review, and refund accepted.
     */
    private static final String DEPOSIT_OK = "无可退押金";
    private static final String DEPOSIT_ING = "押金退款审核中...";
    private static final String DEPOSIT_SUCCESS = "押金退款申请成功，\n金额原路退回";
    private ActivityMyWalletBinding mBinding;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.deposit_refund:
                // Marks the next wallet result as the answer to this tap. The value 1 equals
                // DEPOSIT, so onPocketLoadSuccess takes its refund branch.
                curretnTrans = REQUEST_DEPOSIT_REFUND;
                loadingDialog.showUnCalcel();
                // The stored user id, or -1 when none is saved, identifies the wallet.
                mPresenter.loadPocket(AppSp.getUserSp().getLong("id", -1));
                break;
            case R.id.recharge:
                // 充值
                Intent intent = new Intent(this, RechargeActivity.class);
                // The balance is passed only once a wallet has loaded.
                if (mWalletBean != null) {
                    intent.putExtra("balance", mWalletBean.getBalance());
                }
                startActivity(intent);
                break;
            case R.id.deposit:
                // 充押金
                Intent intent1 = new Intent(this, BasicDepositActivity.class);
                intent1.putExtra("isPersonCome", true);
                startActivity(intent1);
                break;
            case R.id.coupon:
                // 优惠券
                startActivity(new Intent(this,CouponActivity.class));
                break;
            case R.id.iv_parking_rate:
                startActivity(new Intent(this,ParkingRateActivity.class));
                break;
            case R.id.iv_vehicle_damage:
                startActivity(new Intent(this,VehicleDamageActivity.class));
                break;
            case R.id.invoice:
                startActivity(new Intent(this, InvoiceActivity.class));
                break;

        }
    }

    /**
     * Request code checked in onActivityResult.
     */
    private static final int REQUEST_DEPOSIT_REFUND = 1;//请求押金退款
    private static final int LOAD = 0;
    private static final int DEPOSIT = 1;
    /**
     * LOAD means a result only refreshes the display; any other value means it answers a refund
     * tap. Errors and refund answers reset it to LOAD.
     */
    private int curretnTrans;//当前的交易，LOAD和DEPOSIT
    private MyWalletBean mWalletBean;
    private LoadingDialog loadingDialog;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_wallet);
        mBinding.setClickListener(this);
    }

    @Override
    protected MyWalletPresenter initPresenter() {
        mPresenter = new MyWalletPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // Shown before the first onResume load and closed by onPocketLoadSuccess or showError.
        loadingDialog.showUnCalcel();
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Builds the confirmation popup at two thirds of the screen width and one fifth of its height,
     * placed from the top at two sevenths of the screen height. On a 1080x1920 display that gives
     * 720x384 at y 548.
     */
    private void showDepositRefundDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.logout_window_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, getResources().getDisplayMetrics().widthPixels * 2 / 3, getResources().getDisplayMetrics().heightPixels / 5);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText("确定申请押金退款吗？");
        contentView.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositRefund();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.btn_navigate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Focusable and outside-touchable with a background, so a touch outside closes the popup
        // and fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // Dims the activity window to 0.6 while the popup shows. The dismiss listener restores
        // full opacity whichever way the popup closes.
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(mBinding.depositRefund,Gravity.TOP,0,getResources().getDisplayMetrics().heightPixels * 2 / 7);
    }

    private Toast tast;
    private void depositRefund() {
        // Sends the stored user id and access token. The presenter reports back through
        // onRefundDepositComplete or showError.
        mPresenter.refundDeposit(AppSp.getUserSp().getLong("id", -1), AppSp.getAccessToken());
    }

    /**
     * toast代码块
     */
    private void showToast(String content) {
        // The toast and its text view are built once from the custom layout and then reused. A new
        // message replaces the text of the same toast instead of stacking new toasts.
        if (tast == null) {
            View toastRoot = getLayoutInflater().inflate(R.layout.toast_dialog_layout, (ViewGroup) findViewById(R.id.activity_my_wallet), false);
            tast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
            tvContent = (TextView) toastRoot.findViewById(R.id.toast_content);
            toastRoot.setAlpha(0.6f);
            tvContent.setText(content);
            tast.setView(toastRoot);
            tast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            tvContent.setText(content);
        }
        tast.show();
    }

    private TextView tvContent;

    /**
     * Changes the alpha of this activity's whole window; it is used to dim the screen behind the
     * popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 shows the refund-accepted toast; other
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEPOSIT_REFUND:
                    showToast(DEPOSIT_SUCCESS);
                    break;
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Resetting to LOAD makes the next wallet result a plain display refresh even after a
        // failed refund check.
        curretnTrans = LOAD;
        loadingDialog.dissmiss();
        showToast(msg);
    }

    public void onPocketLoadSuccess(MyWalletBean bean) {
        // The dialog is open only on the first load or after a refund tap, so it is closed only
        // when showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dissmiss();
        }
        if (this.curretnTrans == LOAD) {
            mWalletBean = bean;
            // Balance and gift balance are shown with two decimals; points and deposit are shown
            // as whole numbers.
            mBinding.tvMyMoney.setText(String.format("￥%.2f", bean.getBalance()));
            mBinding.tvPoint.setText("您的积分:" + String.format("%d分", bean.getPoint()));
            mBinding.tvLargessBalance.setText("您的赠送余额:" + String.format("%.2f元", bean.getLargessBalance()));
            mBinding.tvDeposit.setText(String.format("押金（￥%d）", bean.getDeposit()));
        } else {
            // A refund check: the wallet is stored and the state reset to LOAD before deciding. A
            // zero deposit shows the no-deposit toast. Otherwise refund state "0" opens the
            // confirmation, "1" reports the review in progress, and any other value shows nothing.
            curretnTrans = LOAD;
            mWalletBean = bean;
            if (mWalletBean.getDeposit() == 0) {
                showToast(DEPOSIT_OK);
            } else {
                if ("0".equals(mWalletBean.getRefund())) {
                    showDepositRefundDialog();
                } else if ("1".equals(mWalletBean.getRefund())) {
                    showToast(DEPOSIT_ING);
                }
            }
        }
    }

    public void onRefundDepositComplete() {
        // The wallet is not reloaded here; the deposit figure changes on the next onResume load.
        loadingDialog.dissmiss();
        showToast(DEPOSIT_SUCCESS);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the balances after returning from the recharge or
        // deposit screens. curretnTrans is normally LOAD at this point, so only the display
        // updates.
        mPresenter.loadPocket(AppSp.getUserSp().getLong("id", -1));
        super.onResume();
    }
}
