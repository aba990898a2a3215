/*
 * Shows a titled HTML article in a WebView, with a loading dialog while it loads. The title comes
 * from the intent. When it equals the fixed company-about title, the text loads through the
 * presenter's about call; otherwise a content extra is shown at once, or the article is fetched by
 * its articleID extra. onLoadDetailSuccess renders the HTML. The dialog is dismissed there, when a
 * page finishes loading in the WebView, and on error.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.module.wallet.presenter.GuideToUseDetailPresenter;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

/**
 * @desc 功能：指引使用文章显示
 **/

public class GuideToUseDetailActivity extends BaseActivity<GuideToUseDetailPresenter> implements View.OnClickListener{


    private TextView tvTitle;
    private WebView wvContent;
    private LoadingDialog mDialog;
    private String title;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_guide_to_use_detail);
    }

    @Override
    protected GuideToUseDetailPresenter initPresenter() {
        mPresenter = new GuideToUseDetailPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        //详情
        wvContent = (WebView) findViewById(R.id.wv_content);
        // The client is set before mDialog exists, but onPageFinished only runs for later loads,
        // by which time the dialog has been created.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mDialog.dissmiss();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        mDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        if ("关于公司".equals(title)) {
            mPresenter.about();
        }else {
            //已传入内容时直接显示，否则按文章ID加载
            String content = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(content)){
                onLoadDetailSuccess(content);
            }else{
                // -1 is sent when no articleID extra was passed.
                mPresenter.single(AppSp.getMemberID(),getIntent().getIntExtra("articleID", -1));
            }
        }
        mDialog.show();
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view given this listener, so any click closes the screen.
        finish();
    }


    public void onLoadDetailSuccess(String s) {
        // The HTML is loaded with no base URL and UTF-8 encoding.
        wvContent.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
        mDialog.dissmiss();
    }

    @Override
    public void showError(String msg) {
        mDialog.dissmiss();
    }
}
