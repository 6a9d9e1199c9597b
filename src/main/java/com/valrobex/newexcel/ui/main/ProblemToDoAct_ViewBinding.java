/*
 * Binds a ProblemToDoAct to its title text and back button, which it finds in a source view and
 * writes into the activity's fields. Back-button clicks are sent through a debouncing listener to
 * the activity's onClick. unbind reverses all of this once.
 */
package com.valrobex.newexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class ProblemToDoAct_ViewBinding implements Unbinder {
  private ProblemToDoAct target;

  private View view7f090161;

  public ProblemToDoAct_ViewBinding(ProblemToDoAct target) {
    // With no source view given, the lookups search the window's decor view, so the layout must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemToDoAct_ViewBinding(final ProblemToDoAct target, View source) {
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
    ProblemToDoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
    target.iv_backBtn = null;

    // The listener is removed through the kept view because the activity's own field was nulled
    // just above.
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
