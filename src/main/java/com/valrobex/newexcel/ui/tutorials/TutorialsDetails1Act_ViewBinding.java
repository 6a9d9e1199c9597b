/*
 * Connects TutorialsDetails1Act's annotated fields to views in its layout and sends back-button
 * clicks to its onClick. unbind reverses this work.
 */
package com.valrobex.newexcel.ui.tutorials;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class TutorialsDetails1Act_ViewBinding implements Unbinder {
  private TutorialsDetails1Act target;

  private View iv_backBtnView;

  public TutorialsDetails1Act_ViewBinding(TutorialsDetails1Act target) {
    // Binds against the whole window, so views anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialsDetails1Act_ViewBinding(final TutorialsDetails1Act target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    // The back button is kept in a field so unbind can detach its listener later.
    iv_backBtnView = view;
    // The debouncing listener drops repeated clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    TutorialsDetails1Act target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.videoView = null;

    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
  }
}
