/*
 * Callback that a caller implements to be told the user cancelled a progress dialog.
 */
package com.valrobex.newexcel.network;

/**
 * 监听者模式，回调接口给使用者，解析用户的动作
 */
public interface ProgressCancelListener {

    void onCancelProgress();

}
