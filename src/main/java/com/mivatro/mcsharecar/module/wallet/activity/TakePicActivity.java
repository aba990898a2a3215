/*
 * Base class for photo-report screens. A subclass calls initPics from initView, and each tap on a
 * slot opens the camera. The captured photo returns as a TakePicEvent, goes into the tapped slot,
 * is compressed and Base64-encoded, and is passed to the subclass's upLoad. The presenter answers
 * through upLoadPicComplete, which collects the returned URL. The final submission ends in
 * onUpLoadSuccess or showError.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.module.wallet.adapter.TakePicRvAdapter;
import com.mivatro.mcsharecar.module.wallet.event.TakePicEvent;
import com.mivatro.mcsharecar.utils.ImageUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 拍照上报页面（停车费、车辆损坏）的共用部分：点空格子拍照，照片放进格子并逐张上传，
 * 上传得到的图片地址在 mUrls，提交由页面自己做
 **/
public abstract class TakePicActivity<T extends BasePresenter> extends BaseActivity<T> {
    protected LoadingDialog mDialog;
    protected List<String> mUrls = new ArrayList<>();
    private TakePicRvAdapter mAdapter;
    /**
     * The slot tapped most recently; onTakePicEvent uses it to decide where the photo goes.
     */
    private int mPosition;

    protected void initPics(RecyclerView rv, int size) {
        // Must run before any photo or error callback, because those callbacks use mDialog and
        // mAdapter. Its EventBus registration is undone in onDestroy.
        mDialog = new LoadingDialog(this);
        mAdapter = new TakePicRvAdapter(this);
        mAdapter.setSize(size);
        mAdapter.setOnTakePicClickListener(new TakePicRvAdapter.OnTakePicClickListener() {
            @Override
            public void onItemClick(int position) {
                mPosition = position;
                // The camera permission is only checked, never requested here, so a denied
                // permission just shows a toast.
                if (ContextCompat.checkSelfPermission(TakePicActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtil.intoCameraList(TakePicActivity.this);
                } else {
                    ToastUtils.showShortToastSafe(TakePicActivity.this, "权限被禁止，无法打开相机");
                }
            }
        });
        // The grid always has three columns, so six slots make two rows.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageUtil handles the camera result, and the saved photo returns as a TakePicEvent.
        ImageUtil.onCameraResult(this, requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePicEvent(TakePicEvent event) {
        String path = event.getImgPath();
        mAdapter.setPhotoToPosition(path, mPosition);
        mDialog.showUnCalcel();
        // The photo is compressed and Base64-encoded before upload, and the dialog stays up until
        // upLoadPicComplete or showError closes it.
        upLoad(AppSp.getMemberID(), ImageUtil.bitmapToBase64(ImageUtil.compress(path, 1000, 1000)), path);
    }

    /** 交给页面的 presenter 上传一张照片 */
    protected abstract void upLoad(long memberID, String file, String path);

    public void upLoadPicComplete(String imagePath, String url) {
        mDialog.dissmiss();
        // URLs are appended in the order the uploads finish, and subclasses join this list when
        // they submit.
        mUrls.add(url);
    }

    public void onUpLoadSuccess() {
        // Called for the final submission rather than for each photo: it closes the dialog,
        // confirms, and leaves the screen.
        mDialog.dissmiss();
        ToastUtils.showShortToast(this, "提交成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        mDialog.dissmiss();
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
