/*
 * Shows and edits the signed-in member's profile. On start it asks the presenter to load the
 * member by the id stored in user preferences. The presenter then calls onLoadUserComplete or
 * onLoadUserError, which fill the form either from the returned UserBean or from cached preference
 * values. The head image (camera or album, cropped), sex (two-item dialog) and birthday (date
 * picker) are picked into fields that onClick reads when the right bar text is tapped. There, only
 * values that differ from the loaded bean are put in a map for updateMemberInfo. onEditComplete
 * returns the new nickname and image path to the caller and records the local image so a reload
 * soon after shows it instead of the server copy.
 */
package com.mivatro.mcsharecar.module.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.UserBean;
import com.mivatro.mcsharecar.databinding.ActivityPersonalInformationBinding;
import com.mivatro.mcsharecar.module.personal.presenter.PersonalInfoPresenter;
import com.mivatro.mcsharecar.utils.CheckUtil;
import com.mivatro.mcsharecar.utils.GlideImageLoader;
import com.mivatro.mcsharecar.utils.ImageUtil;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.SelectDialog;
import com.mivatro.mcsharecar.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PersonalInformationActivity extends BaseActivity<PersonalInfoPresenter> implements View.OnClickListener {

    private ActivityPersonalInformationBinding mBinding;
    private AlertDialog mSexDialog;
    /**
     * Holds "1" or "2" after a pick in the sex dialog and stays null until then; a null value is
     * never sent on save.
     */
    private String sex;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_personal_information);
        mBinding.setClickListener(this);
    }

    @Override
    protected PersonalInfoPresenter initPresenter() {
        mPresenter = new PersonalInfoPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        // Must exist before any picker result arrives, because onActivityResult adds to it without
        // a null check.
        selImageList = new ArrayList<>();
        initImagePicker();
    }

    /**
     * Settings go on the ImagePicker singleton, so they apply to every later ImageGridActivity
     * launch: a 720x720 rectangular crop area saved as a 240x240 output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(720);
        imagePicker.setFocusHeight(720);
        imagePicker.setOutPutX(240);
        imagePicker.setOutPutY(240);
    }

    @Override
    protected void initEventAndData() {
        // Falls back to -1 when no id is stored; false as needFinish keeps this screen open after
        // loading.
        long id = AppSp.getUserSp().getLong("id", -1);
        mPresenter.loadMemberInfo(id, false, AppSp.getAccessToken());
    }

    /**
     * One yyyy-MM-dd format is shared by the date picker, both load callbacks and the birthday
     * comparison on save, so displayed and compared text always match.
     */
    private SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
    private void showTimePicker() {
        Calendar startCalendar = Calendar.getInstance();
        // The range runs from 1 Jan 1900 to yesterday, so today and future dates cannot be chosen;
        // the picker opens on yesterday.
        startCalendar.set(1900, Calendar.JANUARY, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_YEAR, -1);
        // The boolean array enables only the year, month and day columns, hiding hour, minute and
        // second.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the text view changes here; the save step reads the birthday back from this
                // text.
                mBinding.informationEditDateofbirthTv.setText(date_format.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .isDialog(true)
                .build();
        pvTime.show();
    }

    /**
     * Position 0 (take photo) and position 1 (album) both open ImageGridActivity in single-select
     * mode with REQUEST_CODE_SELECT; only case 0 adds the extra that goes straight to the camera.
     */
    private void showImagePicker() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        ImagePicker.getInstance().setMultiMode(false);
                        Intent intent = new Intent(PersonalInformationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setMultiMode(false);
                        Intent intent1 = new Intent(PersonalInformationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {

        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private int maxImgCount = 9;               //允许选择图片最大数
    public static final int REQUEST_USER_INFO = 1024;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private String mNickName;
    /**
     * Path of the last picked image; when it is non-null, onEditComplete returns it and caches it
     * as the temporary header.
     */
    private String mImgPath;
    ArrayList<ImageItem> images = null;     //当前选择的所有图片
    private ArrayList<ImageItem> selImageList;      //当前选择的所有图片
    /**
     * File extension including the dot, such as ".jpg" from "/sdcard/a.jpg"; when non-null, a save
     * sends the image.
     */
    private String imgSuffix;
    /**
     * Base64 text of the picked file, sent under the "file" key.
     */
    private String imgFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A grid result with REQUEST_CODE_SELECT appends to selImageList, while a preview result
        // with REQUEST_CODE_PREVIEW replaces it. Both paths then use only the first item as the
        // head image.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    String imgPath = images.get(0).path;
                    mImgPath = imgPath;
                    // Takes the text from the last dot onward, so "/dcim/img_1.png" gives ".png".
                    imgSuffix = imgPath.substring( imgPath.lastIndexOf("."));
                    imgFile = ImageUtil.imgFileToBase64(imgPath);
                    // Shows the local file in the header at 60x60 right away, long before any
                    // upload.
                    ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(0).path, mBinding.informationEditHeader, 60, 60);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    mImgPath = images.get(0).path;
                    imgSuffix = mImgPath.substring( mImgPath.lastIndexOf("."));
                    imgFile = ImageUtil.imgFileToBase64(mImgPath);
                    ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(0).path, mBinding.informationEditHeader, 60, 60);
                }
            }
        }
    }

    private UserBean bean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.bar_right_text:
                // bean is set only by onLoadUserComplete, so a tap after a failed load does
                // nothing.
                if (bean != null) {
                    HashMap<String, String> map = new HashMap<>();

                    String email = mBinding.infomationEditEmail.getText().toString();

                    // An email that fails CheckUtil.isEmail is dropped without a message, while
                    // the other changed fields are still sent.
                    if (CheckUtil.isEmail(email) && !email.equals(bean.getEmail())) {
                        map.put("email", email);
                    }

                    String nickname = mBinding.infomationEditNickname.getText().toString();
                    // mNickName is set only on a real change, so onEditComplete returns a name
                    // only when one was edited.
                    if (!nickname.equals(bean.getNickName())) {
                        map.put("nickName", nickname);
                        mNickName = nickname;
                    }

                    // Once an image is picked, it is sent on every save, with no comparison
                    // against the current header.
                    if (imgSuffix != null) {
                        LogUtil.d("fileSize:" + imgFile.length());
                        map.put("file", imgFile);
                        map.put("suffix", imgSuffix);
                    }

                    if (sex != null && !sex.equals(bean.getSex())) {
                        map.put("sex", sex);
                    }

                    // The bean keeps the birthday as epoch milliseconds in string form, so the
                    // shown text is parsed back to milliseconds at local midnight and compared as
                    // a string. If the text is still the placeholder, it is skipped. A
                    // ParseException only logs, leaving the other fields in the map.
                    String birthDay = mBinding.informationEditDateofbirthTv.getText().toString();
                    try {
                        if (!"请选择年月日".equals(birthDay) && !String.valueOf(date_format.parse(birthDay).getTime()).equals(bean.getBirthday())) {
                            map.put("birthday", birthDay);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // memberID is added after the size check, so it alone never triggers a
                    // request; an empty map only shows a "no changes" toast.
                    if (map.size() > 0) {
                        for (String key : map.keySet()) {
                            String value = map.get(key);
                            LogUtil.d("key : " + key + ",value : " + value);
                        }
                        String id = String.valueOf(AppSp.getUserSp().getLong("id", -1));
                        LogUtil.d("id:" + id);
                        map.put("memberID", id);
                        mPresenter.updateMemberInfo(map);
                    } else {
                        ToastUtils.showShortToastSafe(this, "没有修改内容");
                    }
                }
                break;
            case R.id.information_edit_header:
                showImagePicker();
                break;
            case R.id.information_edit_sex:
                // Built on first use and reused on later taps.
                if (mSexDialog == null) {
                    mSexDialog = new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBinding.informationEditSex.setText(which == 0 ? "男" : "女");
                            // "1" for the first item and "2" for the second, the same codes the
                            // load callbacks decode for display.
                            sex = which == 0 ? "1" : "2";
                            dialog.dismiss();
                        }
                    }).create();
                }
                mSexDialog.show();
                break;
            case R.id.information_edit_dateofbirth:
                showTimePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }

    /**
     * Shows a success toast and returns RESULT_OK; the extras carry "userName" and "headPath" only
     * for values that changed. tempImageHeader and tempImageTime are what onLoadUserComplete
     * checks to prefer the local image for 60 seconds.
     */
    public void onEditComplete() {
        ToastUtils.showShortToastSafe(this, "修改成功！");
        Intent intent = new Intent();
        if (mNickName != null) {
            intent.putExtra("userName", mNickName);
        }
        if (mImgPath != null) {
            intent.putExtra("headPath", mImgPath);
            SharedPreferences.Editor editor = AppSp.getUserSp().edit();
            editor.putString("tempImageHeader", mImgPath);
            editor.putLong("tempImageTime", System.currentTimeMillis());
            editor.apply();
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores headImg without its first character, the same trim used to build the image address
     * below. finish() does not return, so the fields are still filled when needFinish is true.
     */
    public void onLoadUserComplete(UserBean bean, boolean needFinish) {
        String img = bean.getHeadImg();
        if (img != null) {
            AppSp.editUser().putString("headImg", img.substring(1)).apply();
        }
        if (needFinish) {
            finish();
        }
        this.bean = bean;
        mBinding.infomationEditNickname.setText(bean.getNickName());
        mBinding.infomationEditEmail.setText(bean.getEmail());

        String birthday = bean.getBirthday();
        // A null, literal "null" or empty birthday shows the placeholder; any other value is read
        // as epoch milliseconds and formatted as yyyy-MM-dd.
        if (birthday == null || "null".equals(birthday) || "".equals(birthday)) {
            mBinding.informationEditDateofbirthTv.setText("请选择年月日");
        } else {
            mBinding.informationEditDateofbirthTv.setText(date_format.format(Long.valueOf(birthday)));
        }
        String sex = bean.getSex();
        // "1" shows male, "2" shows female, and anything else, including null, shows unknown.
        mBinding.informationEditSex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "未知");
        mBinding.informationEditPhone.setText(bean.getMobile());
        if (img != null) {
            String imgUrl;
            long imgTime = AppSp.getUserSp().getLong("tempImageTime", -1);
            // 刚修改过头像时先显示本地图片
            if (System.currentTimeMillis() - imgTime < 60 * 1000) {
                imgUrl = AppSp.getUserSp().getString("tempImageHeader", "");
                Glide.with(this).load(imgUrl).into(mBinding.informationEditHeader);
            } else {
                // Drops the first character of headImg, so "/up/a.jpg" becomes "up/a.jpg" after
                // the base address.
                imgUrl = "https://app-server.example/" + img.substring(1);
                LogUtil.d("load success imgUrl : " + imgUrl);
                Glide.with(this).load(imgUrl).into(mBinding.informationEditHeader);
            }
        }
    }

    /**
     * Fallback when loading fails: shows the message, then fills the form from cached preference
     * keys, with the birthday read as a milliseconds string. bean stays unset, so saving is
     * disabled. The cached headImg was already trimmed by onLoadUserComplete.
     */
    public void onLoadUserError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);

        SharedPreferences sp = AppSp.getUserSp();
        mBinding.infomationEditNickname.setText(sp.getString("nickname", ""));
        mBinding.infomationEditEmail.setText(sp.getString("email", ""));
        String birthDay = sp.getString("birthday", "");
        // An empty cached birthday shows the placeholder text.
        if ("".equals(birthDay)) {
            mBinding.informationEditDateofbirthTv.setText("请选择年月日");
        } else {
            mBinding.informationEditDateofbirthTv.setText(date_format.format(Long.valueOf(birthDay)));
        }
        String sex = sp.getString("sex", "");
        mBinding.informationEditSex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "未知");
        mBinding.informationEditPhone.setText(sp.getString("mobile", ""));
        String imgUrl = "https://app-server.example/" + sp.getString("headImg", "");

        LogUtil.d("imgUrl:" + imgUrl);
        Glide.with(this).load(imgUrl).into(mBinding.informationEditHeader);
    }
}
