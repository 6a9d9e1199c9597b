/*
 * Binds TemplateEditAct's title text and back button from its layout and routes debounced
 * back-button clicks to the activity's onClick. unbind reverses this and can run only once.
 */
package com.valrobex.newexcel.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class TemplateEditAct_ViewBinding implements Unbinder {
  private TemplateEditAct target;

  private View ivBackBtnView;

  /**
   * An activity binds against its window's decor view, so the lookups search the whole view
   * hierarchy.
   */
  public TemplateEditAct_ViewBinding(TemplateEditAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEditAct_ViewBinding(final TemplateEditAct target, View source) {
    this.target = target;

    View view;
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // The back button is first fetched as a plain View so that the same object gets the click
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateEditAct target = this.target;
    // The first call nulls target, so a second unbind throws instead of detaching the listener
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
    target.iv_backBtn = null;

    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
  }
}
