/*
 * Runs the screen shown once an order is finished, where the member rates the order and shares
 * links through WeChat. initEventAndData creates the WeChat handle and asks the presenter for the
 * share-coupon setting. The share row appears only when isShowShareBtn sees the enabling status.
 * Each click reads the current order id from the user prefs and hands it to the presenter. The two
 * public url callbacks both end in sendWebpage, which needs the handle made in initEventAndData.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.ShareCouponSet;
import com.mivatro.mcsharecar.bean.WxMediaMessage;
import com.mivatro.mcsharecar.databinding.ActiivtyOrderFinishedBinding;
import com.mivatro.mcsharecar.module.order.presenter.OrderFinishedPresenter;
import com.mivatro.mcsharecar.utils.ImageUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Trip-end screen after payment: rates the paid order, shares its coupon link to a WeChat friend
 * or to Moments, and shares the recommend link. The order is the one stored under "orderId".
 */
public class OrderFinishedActivity extends BaseActivity<OrderFinishedPresenter> implements View.OnClickListener {

    private ActiivtyOrderFinishedBinding mBinding;
    private IWXAPI api;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.actiivty_order_finished);
        mBinding.setClickListener(this);
    }

    @Override
    protected OrderFinishedPresenter initPresenter() {
        return new OrderFinishedPresenter(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEventAndData() {
        // sendWebpage calls this handle, so a url callback arriving before this line runs would
        // find it null.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mPresenter.getShareCouponSet(AppSp.getMemberID(), AppSp.getAccessToken());
    }

    @Override
    public void onClick(View v) {
        // This is read again on every click, so it picks up the latest stored order; with no
        // stored order the empty string is passed on unchanged.
        String orderId = AppSp.getUserSp().getString("orderId", "");
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // The rating is the RatingBar's float value and the comment may be empty; both go
                // to the presenter as they are, with no checks here.
                mPresenter.orderEvaluation(AppSp.getMemberID(), AppSp.getAccessToken(), mBinding.ratingBar.getRating(),
                        mBinding.etComment.getText().toString(), orderId);
                break;
            // The wxFlag handed to the presenter is the WeChat scene the link goes to.
            case R.id.btn_share_friend:
                mPresenter.shareCouponUrl(AppSp.getMemberID(), orderId, AppSp.getAccessToken(), SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.btn_share_moments:
                mPresenter.shareCouponUrl(AppSp.getMemberID(), orderId, AppSp.getAccessToken(), SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.tv_recommend:
                // The recommend link belongs to the member, not the order, so no order id is sent.
                mPresenter.recommendUrl(AppSp.getMemberID(), AppSp.getAccessToken());
                break;
            default:
                break;
        }
    }

    /**
     * Only shows the row and never hides it, so any other status leaves the row as the layout
     * defines it.
     */
    public void isShowShareBtn(ShareCouponSet set) {
        // Status "1" lets the order share a coupon.
        if ("1".equals(set.getStatus())) {
            mBinding.llShare.setVisibility(View.VISIBLE);
        }
    }

    public void loadUrlComplete(String url) {
        // The recommend link always goes to Moments, with a title built from the app name and a
        // fixed description.
        sendWebpage(url, getString(R.string.app_name) + "分享注册有礼", "我发现一个很不错的APP，注册可以获得相对应优惠券",
                SendMessageToWX.Req.WXSceneTimeline);
    }

    public void loadUrlCompleteForFriend(WxMediaMessage message, int wxFlag) {
        sendWebpage(message.getUrl(), message.getTitle(), message.getDescription(), wxFlag);
    }

    /**
     * Wraps the url in a WeChat webpage message with the app's launcher icon as the thumbnail,
     * then sends it to the given scene through api.
     */
    private void sendWebpage(String url, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The icon bitmap is turned into bytes because thumbData takes a byte array.
        msg.thumbData = ImageUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction id distinct, though two sends within
        // the same millisecond would share one.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The scene decides where the link goes: WXSceneSession sends it to a chat and
        // WXSceneTimeline posts it to Moments.
        req.scene = scene;
        api.sendReq(req);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }
}
