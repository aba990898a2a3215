package com.mivatro.mcsharecar.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate runs the template methods in this order: bindingView (content
 * view), initPresenter (stored in mPresenter), initMap, initView, initEventAndData.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 0x100;
    /**
     * The runtime permissions the app works with: location for the map, camera and storage for
     * the photos.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected T mPresenter;
    protected Context mContext;
    /**
     * True at start, so the first onResume checks permissions.
     */
    private boolean mNeedCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before bindingView, so every template method may use mContext.
        mContext = this;
        bindingView();
        // Created after the content view and before initView, so initView and initEventAndData can
        // use mPresenter.
        mPresenter = initPresenter();
        initMap(savedInstanceState);
        initView();
        initEventAndData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedCheck) {
            checkPermissions();
        }
    }

    /**
     * Whether this screen asks for the missing runtime permissions when it comes to the front.
     */
    public void setNeedCheck(boolean needCheck) {
        mNeedCheck = needCheck;
    }

    /**
     * Asks once for the permissions not yet granted.
     */
    private void checkPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            // Only the missing permissions are requested; with none missing, no dialog is shown.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSION_REQUEST_CODE);
        }
        // Cleared even when a request was made, because the permission dialog pauses and resumes
        // the screen; without this each resume would ask again.
        mNeedCheck = false;
    }

    protected abstract void bindingView();

    protected abstract T initPresenter();

    /**
     * For screens with a MapView: gets the Bundle of onCreate.
     */
    protected void initMap(Bundle savedInstanceState) {
    }

    protected abstract void initView();

    protected abstract void initEventAndData();

    public abstract void showError(String msg);
}
