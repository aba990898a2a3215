/*
 * Real-name verification screen: the user picks an ID document photo and a half-body photo, by
 * camera or from the album, and submits both through the presenter. Each picked image is
 * compressed, Base64-encoded into fileLicense or picture, and previewed. currentImg is set by the
 * button that was pressed and decides which slot the picker result fills. The isPersonCome extra
 * selects one of two modes: from the profile it shows a back button and the stored license status,
 * and otherwise it acts as a sign-up step with a skip button that moves on through doJump.
 */
package com.mivatro.mcsharecar.module.login.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.BaseView;
import com.mivatro.mcsharecar.databinding.ActivityBasicCertificationBinding;
import com.mivatro.mcsharecar.module.login.presenter.BasicCertificationPresenter;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.module.wallet.event.TakePicEvent;
import com.mivatro.mcsharecar.utils.GlideImageLoader;
import com.mivatro.mcsharecar.utils.ImageUtil;
import com.mivatro.mcsharecar.utils.SelectDialog;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.ChosePicDialog;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证activity
 */
public class BasicCertificationActivity extends BaseActivity<BasicCertificationPresenter>
        implements View.OnClickListener, BaseView, ChosePicDialog.OnPicCheckListener {

    private static final String TAG = "BasicCertificationActivity";
    //选取证件
    private static final int LICENSE = 1;
    //半身照
    private static final int PICTURE = 2;

    /**
     * Set in bindingView before any other view access; initView, onClick and onActivityResult all
     * depend on it.
     */
    private ActivityBasicCertificationBinding binding;
    private boolean isUpLoadSuccess;
    /**
     * Base64 of the half-body photo. While it is empty, tv_next refuses to submit.
     */
    private String picture;
    /**
     * Base64 of the document photo. tv_next checks it before picture.
     */
    private String fileLicense;
    /**
     * 判断是什么时候调用此页面
     */
    private boolean isPersonCome;
    /**
     * File extension of the document photo, sent together with fileLicense. Only a document pick
     * sets it.
     */
    private String suffix;
    private LoadingDialog loadingDialog;
    /**
     * Either LICENSE or PICTURE, set just before the picker opens. While it is still 0, any picker
     * result is read but not stored.
     */
    private int currentImg;
    private String imgPath;
    /**
     * Both picker launches use this code, so their results arrive in the RESULT_CODE_ITEMS branch.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Handed to the picker as its limit, but single mode is switched on before each launch, and
     * only the first returned image is used.
     */
    private int maxImgCount = 9;
    private String currentPath;

    @Override
    protected void bindingView() {
        // Inflates the layout and makes it the content. All clickable views report to onClick
        // through the click listener.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_basic_certification);
        binding.setClickListener(this);

    }

    @Override
    protected BasicCertificationPresenter initPresenter() {
        mPresenter = new BasicCertificationPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // Defaults to false, which is sign-up mode.
        isPersonCome = getIntent().getBooleanExtra("isPersonCome", false);
        // Set up first: the license status values "1", "4" and "2" each show the status panel and
        // return early, and that panel's change button leads on to the picker.
        initImagePicker();
        if (isPersonCome) {
            binding.btnBack.setVisibility(View.VISIBLE);
            binding.tvSkip.setVisibility(View.GONE);
            // The default "0" and any value other than "1", "4" or "2" skip the status panel and
            // fall through to the plain form below.
            String license = AppSp.getUserSp().getString("license", "0");
            if ("1".equals(license)) {
                binding.rlCertificationSuccess.setVisibility(View.VISIBLE);
                return;
            } else if ("4".equals(license)) {
                binding.rlCertificationSuccess.setVisibility(View.VISIBLE);
                binding.tvCertificationChange.setText("更换新证件");
                binding.certificationText.setText("更换证件审核失败,请重新提交审核!");
                binding.certificationText.setTextColor(Color.RED);
                binding.certificationState.setImageResource(R.mipmap.certification_fail_bg);
                return;
            } else if ("2".equals(license)) {
                binding.rlCertificationSuccess.setVisibility(View.VISIBLE);
                binding.tvCertificationChange.setText("提交证件");
                binding.certificationText.setText("请提交审核!");
                binding.certificationText.setTextColor(Color.RED);
                binding.certificationState.setImageResource(R.mipmap.certification_fail_bg);
                return;
            }
            binding.basicLine.setVisibility(View.INVISIBLE);
            binding.tvNext.setText("提交认证");
        }

    }

    private void initImagePicker() {
        // The picker is a shared singleton, so these settings stay in force for any other screen
        // that uses it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setOutPutX(600);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(600);//保存文件的高度。单位像素
    }

    private void showImagePicker() {
        List<String> name = new ArrayList<>();
        name.add("拍照");
        name.add("相册");
        // Positions follow the order of the name list: 0 opens the camera directly and 1 opens the
        // album. Any other position does nothing.
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0: // 直接调起相机
                        ImagePicker.getInstance().setMultiMode(false);
                        Intent intent = new Intent(BasicCertificationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setMultiMode(false);
                        Intent intent1 = new Intent(BasicCertificationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;

                }
            }

        }, name);


    }

    @Override
    protected void initEventAndData() {
        // Must be matched by the unregister call in onDestroy, or the bus keeps a reference to
        // this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In sign-up mode, Back goes to the home screen instead of finishing, so this step stays
        // in the task. Returning true consumes the key. In profile mode, the default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPersonCome) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showError(String msg) {
        // Closes the upload spinner, if it is showing, before reporting the failure.
        if (loadingDialog.isShowing()) {
            loadingDialog.dissmiss();
        }
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            //点击选择证件
            case R.id.btn_license:
                currentImg = LICENSE;
                showImagePicker();
                break;
            //上传半身照
            case R.id.btn_license_head:
                currentImg = PICTURE;
                showImagePicker();
                break;
            //更换证件
            case R.id.tv_certification_change:
                // Hiding the status panel and the line reveals the form beneath, so a new document
                // can be picked.
                binding.rlCertificationSuccess.setVisibility(View.GONE);
                binding.basicLine.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                // The document is checked first, so with both photos missing the user is told to
                // do step one.
                if (TextUtils.isEmpty(fileLicense)) {
                    ToastUtils.showShortToastSafe(this, "请完成第一步");
                    return;
                } else if (TextUtils.isEmpty(picture)) {
                    ToastUtils.showShortToastSafe(this, "请完成第二步");
                    return;
                }
                //上传图片文件
                loadingDialog.showUnCalcel();
                mPresenter.upLoadLicense(AppSp.getUserSp().getLong("id", -1), fileLicense, suffix, picture,
                        AppSp.getAccessToken());
                break;
            case R.id.tv_skip:
                doJump();
                break;
            default:
                break;
        }
    }

    private void doJump() {

        // Only sign-up mode with deposit "0" (also the default) goes to the deposit screen. Every
        // other case goes to the map. Both branches finish this screen.
        if (!isPersonCome && AppSp.getUserSp().getString("deposit", "0").equals("0")) {
            Intent intent = new Intent(this, BasicDepositActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MapIndexActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * 打开拍摄
     */
    public void takePic() {
        // The dialog calls back into onTakePicClick on this activity.
        ChosePicDialog chosePicDialog = new ChosePicDialog();
        chosePicDialog.setCheckListener(this);
        chosePicDialog.show(getSupportFragmentManager(), "ChosePicDialog");
    }

    /**
     * 检索返回的图片
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with its own result codes for picking and for preview. Each one is
        // accepted only with its matching request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first image of the returned list is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    String path = images.get(0).path;
                    // A document pick also records imgPath and suffix. Both kinds compress to at
                    // most 1000 by 1000 before encoding.
                    if (currentImg == LICENSE) {
                        imgPath = path;
                        // Keeps the extension including the dot. For "/a/b.jpg" this gives ".jpg";
                        // a path with no dot gives "".
                        suffix = path.substring(path.lastIndexOf(".") < 0 ? path.length() : path.lastIndexOf("."));
                        //compress() 拿到要压缩的图片地址和要求压缩图片的具体宽高
                        fileLicense = ImageUtil.bitmapToBase64(ImageUtil.compress(path, 1000, 1000));
                        ImageUtil.glideDisplay(this, imgPath, R.mipmap.default_image, binding.ivLicense);
                    } else if (currentImg == PICTURE) {
                        imgPath = path;
                        picture = ImageUtil.bitmapToBase64(ImageUtil.compress(path, 1000, 1000));
                        ImageUtil.glideDisplay(this, imgPath, R.mipmap.default_image, binding.ivLicenseHead);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            // The preview screen returns its list under EXTRA_IMAGE_ITEMS; the handling that
            // follows matches the pick branch.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    String path = images.get(0).path;
                    if (currentImg == LICENSE) {
                        imgPath = path;
                        suffix = path.substring(path.lastIndexOf(".") < 0 ? path.length() : path.lastIndexOf("."));
                        //compress() 拿到要压缩的图片地址和要求压缩图片的具体宽高
                        fileLicense = ImageUtil.bitmapToBase64(ImageUtil.compress(path, 1000, 1000));
                        ImageUtil.glideDisplay(this, imgPath, R.mipmap.default_image, binding.ivLicense);
                    } else if (currentImg == PICTURE) {
                        imgPath = path;
                        picture = ImageUtil.bitmapToBase64(ImageUtil.compress(path, 1000, 1000));
                        ImageUtil.glideDisplay(this, imgPath, R.mipmap.default_image, binding.ivLicenseHead);
                    }
                }
            }
        }
    }

    /**
     * 图片上传完成
     */
    public void onLicenseUpLoadComplete() {
        // In profile mode the screen just closes and returns to its caller; in sign-up mode it
        // moves on through doJump.
        if (loadingDialog.isShowing()) {
            loadingDialog.dissmiss();
        }
        if (isPersonCome) {
            finish();
        } else
            doJump();
    }


    @Override
    public void onTakePicClick() {
        // This request code must match case 2 in onRequestPermissionsResult, which opens the
        // camera once permission is granted.
        int requestCode = 2;
        if (!checkPermission(Manifest.permission.CAMERA))
            ActivityCompat.requestPermissions(BasicCertificationActivity.this,
                    new String[]{Manifest.permission.CAMERA}, requestCode);
        else
            ImageUtil.intoCameraList(BasicCertificationActivity.this);
    }

    // 检查权限
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2://照相
                // An empty result array, as returned when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtil.intoCameraList(BasicCertificationActivity.this);
                } else {
                    ToastUtils.showShortToastSafe(BasicCertificationActivity.this,
                            "权限被禁止，无法打开相机");
                }
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePicEvent(final TakePicEvent event) {
        // Keeps the path of the photo taken, as reported through the event bus on the main thread.
        currentPath = event.getImgPath();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing, and it is returned in
        // either case.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;

    }


}
