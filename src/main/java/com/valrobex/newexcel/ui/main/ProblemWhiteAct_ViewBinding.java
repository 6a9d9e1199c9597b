/*
 * Binds a ProblemWhiteAct to its views. It looks up the title text and the back button in a source
 * view, stores them in the activity, and forwards debounced back-button clicks to the activity's
 * onClick. A later unbind clears the fields and removes the listener, and it may run only once.
 */
package com.valrobex.newexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class ProblemWhiteAct_ViewBinding implements Unbinder {
  private ProblemWhiteAct target;

  private View view7f090161;

  public ProblemWhiteAct_ViewBinding(ProblemWhiteAct target) {
    // The one-argument form searches the window's decor view, so the layout must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemWhiteAct_ViewBinding(final ProblemWhiteAct target, View source) {
    this.target = target;

    View view;
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProblemWhiteAct target = this.target;
    // target is nulled on the first unbind, so a repeated call throws IllegalStateException rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
    target.iv_backBtn = null;

    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
