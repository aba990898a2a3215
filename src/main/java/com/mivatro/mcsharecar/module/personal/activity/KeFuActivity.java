package com.mivatro.mcsharecar.module.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * 客服中心：显示客服电话，点击后打开拨号界面
 */
public class KeFuActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvPhone = new TextView(this);
        tvPhone.setText("客服电话：" + getString(R.string.kefu_phone));
        tvPhone.setTextSize(18);
        tvPhone.setGravity(Gravity.CENTER);
        tvPhone.setOnClickListener(this);
        setContentView(tvPhone);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.kefu_phone))));
    }
}
