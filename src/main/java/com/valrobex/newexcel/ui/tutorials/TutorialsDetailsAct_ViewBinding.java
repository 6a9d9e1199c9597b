/*
 * Connects TutorialsDetailsAct's six annotated fields to views in its layout and sends back-button
 * clicks to its onClick. Each lookup requires the view to exist with the expected type, so a
 * layout missing one of these ids fails when the binding is created. unbind reverses this work by
 * nulling every field and the click listener. The activity's null checks on the swipe layout guard
 * against callbacks that arrive after that point.
 */
package com.valrobex.newexcel.ui.tutorials;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;

public class TutorialsDetailsAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards to mark the binding as cleared.
   */
  private TutorialsDetailsAct target;

  private View iv_backBtnView;

  public TutorialsDetailsAct_ViewBinding(TutorialsDetailsAct target) {
    // Binds against the whole window, so views anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialsDetailsAct_ViewBinding(final TutorialsDetailsAct target, View source) {
    this.target = target;

    View view;
    // The raw view is looked up first so it can both be cast for the field and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.tutorials_detail_recyclerView = Utils.findRequiredViewAsType(source, R.id.tutorials_detail_recyclerView, "field 'tutorials_detail_recyclerView'", RecyclerView.class);
    target.tutorials_detail_swipe_layout = Utils.findRequiredViewAsType(source, R.id.tutorials_detail_swipe_layout, "field 'tutorials_detail_swipe_layout'", VerticalSwipeRefreshLayout.class);
    target.tutorials_detail_null_view = Utils.findRequiredViewAsType(source, R.id.tutorials_detail_null_view, "field 'tutorials_detail_null_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TutorialsDetailsAct target = this.target;
    // Calling unbind twice throws instead of repeating the clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.videoView = null;
    target.tutorials_detail_recyclerView = null;
    target.tutorials_detail_swipe_layout = null;
    target.tutorials_detail_null_view = null;

    // Detaching the listener stops clicks from reaching the activity after unbind.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
  }
}
