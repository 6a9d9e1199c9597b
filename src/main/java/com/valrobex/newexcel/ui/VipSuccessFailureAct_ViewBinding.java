/*
 * Connects VipSuccessFailureAct's six annotated fields to views in its layout, and routes taps on
 * the back arrow and the submit button into the activity's onClick(View). Construction does every
 * lookup and fails on the first missing or mistyped view. unbind() reverses this once: it nulls
 * the fields, then detaches both listeners through the two views it kept.
 */
package com.valrobex.newexcel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class VipSuccessFailureAct_ViewBinding implements Unbinder {
  private VipSuccessFailureAct target;

  /**
   * Holds the back arrow, and the field below holds the submit button, so unbind() can reach both
   * after the activity's fields are cleared.
   */
  private View view1289;

  private View view1293;

  public VipSuccessFailureAct_ViewBinding(VipSuccessFailureAct target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipSuccessFailureAct_ViewBinding(VipSuccessFailureAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view1289 = view;
    // Both listeners forward the raw view, and onClick tells them apart with view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    view1293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipSuccessFailureAct target = this.target;
    // Repeat calls throw, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_time = null;
    target.tv_submissionBtn = null;
    target.tv_type = null;
    target.iv_img = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    view1289.setOnClickListener(null);
    view1289 = null;
    view1293.setOnClickListener(null);
    view1293 = null;
  }
}
