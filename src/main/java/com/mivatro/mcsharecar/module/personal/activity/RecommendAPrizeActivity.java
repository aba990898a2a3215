/*
 * Shares a registration referral link to WeChat Moments. Tapping submit shows a loading dialog and
 * asks the presenter for the link with the member id and access token. The presenter answers with
 * loadUrlComplete, which builds a webpage message with a fixed title, a description and the
 * launcher icon as thumbnail, then sends it through the IWXAPI created in initEventAndData. If it
 * answers with showError instead, only the dialog is closed.
 */
package com.mivatro.mcsharecar.module.personal.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.databinding.ActivityRecommendAprizeBinding;
import com.mivatro.mcsharecar.module.personal.presenter.RecommendAPrizePresenter;
import com.mivatro.mcsharecar.utils.ImageUtil;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RecommendAPrizeActivity extends BaseActivity<RecommendAPrizePresenter> implements View.OnClickListener {

    private ActivityRecommendAprizeBinding mBinding;
    private LoadingDialog mDialog;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_aprize);
        mBinding.setClickListener(this);
    }

    @Override
    protected RecommendAPrizePresenter initPresenter() {
        mPresenter = new RecommendAPrizePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingDialog(this);
    }

    @Override
    protected void initEventAndData() {
        // The API object must exist before loadUrlComplete runs, since sending uses it directly.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void showError(String msg) {
        // Only hides the loading dialog; the error text is not shown.
        mDialog.dissmiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit_area:
                mDialog.show();
                mPresenter.recommendUrl(AppSp.getMemberID(), AppSp.getAccessToken());
                break;
            default:
                break;
        }
    }

    private IWXAPI api;

    public void loadUrlComplete(String url) {
        mDialog.dissmiss();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "滴卡共享汽车分享注册有礼";
        msg.description = "我发现一个很不错的APP，注册可以获得相对应优惠券";
        // The launcher icon is decoded and turned into bytes for the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = ImageUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request as "webpage" followed by the current milliseconds, for example
        // "webpage" + 1234 gives "webpage1234".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to Moments rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count as text.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
