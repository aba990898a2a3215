/*
 * Splash screen that waits 2000 ms, then routes using values from the user preferences in AppSp.
 * initView posts a delayed doJump through mHandler. doJump picks the next activity and finishes
 * this one, and onDestroy empties the handler queue.
 */
package com.mivatro.mcsharecar.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.module.login.activity.BasicInformationActivity;
import com.mivatro.mcsharecar.module.login.activity.LoginActivity;
import com.mivatro.mcsharecar.module.login.presenter.WelcomePagePresenter;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

public class WelcomePageActivity extends BaseActivity<WelcomePagePresenter> {

    private static final String TAG = "WelcomePageActivity";

    private View rootView;
    private View tvNetWrong;
    private View iconRefresh;
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedCheck(false);
    }

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_welcomepage);
        rootView = findViewById(R.id.root_view);
    }

    @Override
    protected WelcomePagePresenter initPresenter() {
        mPresenter = new WelcomePagePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        // Keeps the splash on screen for 2000 ms before routing. The Handler is created on the
        // main thread, so doJump runs there; leaving the splash earlier drops it (onDestroy).
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doJump();
            }
        }, 2000);
    }

    /**
     * 做跳转
     */
    public void doJump() {
        // -1 is the default when no id is stored, so it means there is no saved user. With no id,
        // or with isOpenFinger true, the login screen opens. Otherwise an empty nickname leads to
        // the basic information screen and a nonempty one leads to the map.
        long userId = AppSp.getUserSp().getLong("id", -1);
        LogUtil.d("userID = "+userId);
        if (userId != -1 && !AppSp.getUserSp().getBoolean("isOpenFinger", false)) {
            if ("".equals(AppSp.getUserSp().getString("nickname",""))) {
                startActivity(new Intent(this, BasicInformationActivity.class));
            } else {
                Intent intent = new Intent(this, MapIndexActivity.class);
                // A failure to start the map screen is only printed; finish() below still runs.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();

    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initEventAndData() {

    }

}
