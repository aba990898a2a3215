package com.mivatro.mcsharecar.base;

/**
 * A screen that can show an error message.
 */
public interface BaseView {

    /**
     * Same signature as BaseActivity's abstract showError, so one method in a screen serves both.
     */
    void showError(String msg);
}
