/*
 * Shows the customer-service screen with its title and hotline number. Tapping the number opens
 * the system dialer with the number filled in, which ACTION_DIAL does without placing the call.
 */
package com.mivatro.mcsharecar.module.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * 客服中心：标题栏和客服电话，点击电话后打开拨号界面
 */
public class KeFuActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_fu);
        ((TextView) findViewById(R.id.tool_bar_title)).setText(R.string.lay_service_center);
        // The shared toolbar layout has a right-hand text that this screen does not use.
        findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvPhone.setText("客服电话：" + getString(R.string.kefu_phone));
        tvPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the phone text have this listener, so every other click is the
        // phone.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.kefu_phone))));
        }
    }
}
