/*
 * The constructor accepts the settings activity but keeps nothing, so this presenter holds no
 * state.
 */
package com.mivatro.mcsharecar.module.personal.presenter;

import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.module.personal.activity.SettingActivity;

/**
 * 设置P层：设置页不请求服务器，此类只为BaseActivity提供P层
 */
public class SettingPresenter extends BasePresenter<SettingActivity> {

    public SettingPresenter(SettingActivity activity) {
    }
}
