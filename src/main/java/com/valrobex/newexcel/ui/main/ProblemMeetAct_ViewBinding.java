/*
 * Binds a ProblemMeetAct to its views. The constructor finds the title text and the back button in
 * a source view, writes them into the activity's fields, and sends back-button clicks through a
 * debouncing listener to the activity's onClick. unbind clears those fields and detaches the
 * listener.
 */
package com.valrobex.newexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class ProblemMeetAct_ViewBinding implements Unbinder {
  private ProblemMeetAct target;

  /**
   * Holds the back button so that unbind can remove its listener without searching the layout
   * again.
   */
  private View view7f090161;

  public ProblemMeetAct_ViewBinding(ProblemMeetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemMeetAct_ViewBinding(final ProblemMeetAct target, View source) {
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
    ProblemMeetAct target = this.target;
    // A second unbind finds target already null and throws here, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
    target.iv_backBtn = null;

    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
