/*
 * Looks up the required TextView R.id.tv_act_title in a given view, by default the window's decor
 * view, assigns it to the target activity, and sets it back to null on unbind.
 */
package com.valrobex.newexcel.ui.home.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class TakePhotosAct_ViewBinding implements Unbinder {
  private TakePhotosAct target;

  public TakePhotosAct_ViewBinding(TakePhotosAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotosAct_ViewBinding(TakePhotosAct target, View source) {
    this.target = target;

    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TakePhotosAct target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
  }
}
