/*
 * One shared object shows every short toast; Java callers reach it through INSTANCE.
 */
package com.valrobex.newexcel.view

import android.content.Context
import android.widget.Toast

/**
 * 统一的提示；页面已关闭时（context 为空）不提示
 */
object CustomToast {
    fun showToast(context: Context?, msg: String?) {
        if (context == null) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
