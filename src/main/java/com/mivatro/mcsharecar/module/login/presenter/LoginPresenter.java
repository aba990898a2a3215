/*
 * Drives the login screen: it checks for a newer app build, requests an SMS code, and logs in with
 * the mobile number and code, then decides which screen comes next. Each public method gets an
 * Observable from the inner LoginLoader, which is built on the Retrofit LoginService, and
 * subscribes with a success callback and an error callback that both call back into LoginActivity.
 * A successful login copies the profile fields from the LoginBean into the user preferences before
 * a jump target is chosen, so later screens can read them. checkVersion and anotherVersion call
 * the same endpoint but use the result differently: checkVersion compares version codes, and
 * anotherVersion only reports the version string.
 */
package com.mivatro.mcsharecar.module.login.presenter;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.LoginBean;
import com.mivatro.mcsharecar.bean.VersionBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.login.activity.LoginActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.utils.Tools;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    /**
     * Log tag used by checkVersion.
     */
    private static final String TAG = "MapIndexPresenter";
    private LoginActivity mActivity;
    private final LoginLoader mLoader;

    public LoginPresenter(LoginActivity activity) {
        mActivity = activity;
        mLoader = new LoginLoader();
    }


    /**
     * Shows the update dialog only when the server version is strictly greater than the installed
     * versionCode. For example, installed 5 with server "6" shows the dialog, while server "5"
     * does not.
     */
    public void checkVersion() {
        mLoader.anotherVersion().map(new PayLoad<VersionBean>())
                .subscribe(new Action1<VersionBean>() {
                               @Override
                               public void call(VersionBean bean) {
                                   PackageManager pm = mActivity.getPackageManager();
                                   // Stays null if the package lookup fails, which ends the check
                                   // early below.
                                   PackageInfo pi = null;
                                   try {
                                       pi=pm.getPackageInfo(mActivity.getPackageName(),0);
                                   } catch (PackageManager.NameNotFoundException e) {
                                       e.printStackTrace();
                                   }
                                   // Without a version or the package info there is nothing to compare.
                                   if (bean == null || pi == null) return;
                                   Log.d(TAG, "call: versionCode="+pi.versionCode+"/Version="+bean.getVersion()+"/desc="+bean.getDesc()+"/url="+bean.getUrl());
                                   // Requires the server version to be a plain integer string,
                                   // since it is passed to Integer.parseInt.
                                   if(bean!=null && pi.versionCode < Integer.parseInt(bean.getVersion())) {
                                          mActivity.showUpdateDialog(bean);
                                      }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Log.d(TAG, "call: nononono");
                                   ActivityUtil.showError(throwable,mActivity);
                               }
                           }
                );
    }


    /**
     * version is sent as a form field, and LoginLoader adds a fixed type of 1.
     */
    public void doLogin(final String mobile, String code,String version) {
        Log.d("zhengys", "开始登录");
        mLoader.doLogin(mobile, code, version).subscribe(new Action1<BaseResponse<LoginBean>>() {
            @Override
            public void call(BaseResponse<LoginBean> basebean) {
                // This call checks the raw BaseResponse rather than using PayLoad; any status
                // other than "200" shows the server message.
                if ("200".equals(basebean.status)) {
                    Log.d("zhengys", "" + basebean);
                    LoginBean bean = basebean.result;
                    //complement user data
                    SharedPreferences.Editor user = AppSp.editUser();
                    // Every profile field is written on each login; in SharedPreferences a null
                    // string removes the key, so values left from an earlier login do not survive.
                    user.putString("accessToken", bean.getAccessToken());
                    user.putLong("id", bean.getId());
                    user.putString("nickname", bean.getNickName());
                    user.putString("email", bean.getEmail());
                    user.putString("birthday", bean.getBirthday());
                    user.putString("sex", bean.getSex());
                    user.putString("deposit", bean.getDeposit());
                    String img = bean.getHeadImg();
                    // The stored head-image path drops its first character, so "/img/a.png"
                    // becomes "img/a.png". A null or empty path leaves any older value in place.
                    if (!TextUtils.isEmpty(img)) {
                        user.putString("headImg", img.substring(1));
                    }
                    user.putString("mobile",bean.getMobile());
                    user.putString("license",bean.getLicense());

                    // The preferences are applied before the jump so the next screen can read
                    // them.
                    user.apply();
                    // Jump target: 0 if nickname or email is null or empty. Otherwise 1 if license
                    // is null, empty or "2"; otherwise 2 if deposit is null, empty or "0";
                    // otherwise 3. For example, nickname "A", email "x", license "1" and deposit
                    // "0" give 2.
                    if (bean.getNickName() != null && bean.getEmail() != null && !"".equals(bean.getNickName()) && !"".equals(bean.getEmail())) {
                        String license = bean.getLicense();
                        if (license == null || "".equals(license) || "2".equals(license)) {
                            mActivity.doJump(1);
                        } else {
                            String deposit = bean.getDeposit();
                            if (deposit == null || "".equals(deposit) || "0".equals(deposit))
                                mActivity.doJump(2);
                            else
                                mActivity.doJump(3);
                        }
                    } else {
                        mActivity.doJump(0);
                    }
                } else {
                    Log.d("zhengys", "登录出错");
                    mActivity.showError(basebean.message);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Request errors show the exception message, not a server message.
                throwable.printStackTrace();
                mActivity.showError(throwable.getMessage());
            }
        });
    }

    public void sendLoginCode(String mobile) {
        // The mobileKey sent with the request is the MD5 of a fixed prefix followed by the mobile
        // number, computed on the device.
        String key =  "YOUR_MOBILE_KEY_SALT" + mobile;
        String mobileKey = Tools.getMD5Code(key);

        mLoader.sendLoginCode(mobile,mobileKey).map(new PayLoad<String>()).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                ToastUtils.showShortToastSafe(mActivity, "发送成功");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A Fault's message is shown directly; other errors go through
                // ActivityUtil.showError.
                if (throwable instanceof Fault) {
                    mActivity.showError(throwable.getMessage());
                } else {
                    ActivityUtil.showError(throwable, mActivity);
                }
            }
        });
    }

    /**
     * Only passes the version string to the activity; a null payload does nothing.
     */
    public void anotherVersion() {
        mLoader.anotherVersion().map(new PayLoad<VersionBean>()).subscribe(new Action1<VersionBean>() {
            @Override
            public void call(VersionBean bean) {
                if (bean != null) {
                    LogUtil.d(bean.getVersion());
                    Log.d("zhengys", "版本号" + bean.getVersion());
                    mActivity.onVersionLoad(bean.getVersion());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ActivityUtil.showError(throwable, mActivity);
            }
        });
    }

    /**
     * The loader adds the constant type 1 to doLogin and anotherVersion, so callers never supply
     * it.
     */
    class LoginLoader extends ObjectLoader {
        private LoginService mService;

        public LoginLoader() {
            mService = RetrofitServiceManager.getInstance().create(LoginService.class);
        }

        public Observable<BaseResponse<LoginBean>> doLogin(String mobile, String smsCode,String version) {
            return observe(mService.doLogin(mobile, smsCode, version,1));
        }

        public Observable<BaseResponse<String>> sendLoginCode(String mobile,String mobileKey) {
            return observe(mService.sendLoginCode(mobile,mobileKey));
        }

        public Observable<BaseResponse<VersionBean>> anotherVersion() {
            return observe(mService.anotherVersion(1));
        }
    }

    interface LoginService {
        @FormUrlEncoded
        @POST("login/doLogin")
        Observable<BaseResponse<LoginBean>> doLogin(@Field("mobile") String mobile,
                                                    @Field("smsCode") String smsCode,
                                                    @Field("version") String version,
                                                    @Field("type") int type);

        @FormUrlEncoded
        @POST("login/sendLoginCode")
        Observable<BaseResponse<String>> sendLoginCode(@Field("mobile") String mobile,
                                                      @Field("mobileKey") String mobileKey);

        @FormUrlEncoded
        @POST("version/anotherVersion")
        Observable<BaseResponse<VersionBean>> anotherVersion(@Field("type") int type);

    }
}
