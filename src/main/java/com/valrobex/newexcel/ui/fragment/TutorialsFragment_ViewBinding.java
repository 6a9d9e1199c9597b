/*
 * Connects TutorialsFragment's annotated fields and its VIP button click to views in the inflated
 * layout, and later disconnects them. The constructor fills every field and registers a debounced
 * listener that forwards to target.onClick. unbind nulls the same fields and removes that
 * listener, which is why the fragment checks the swipe layout for null when late replies arrive.
 */
package com.valrobex.newexcel.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.view.FScrollView;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;

public class TutorialsFragment_ViewBinding implements Unbinder {
  private TutorialsFragment target;

  /**
   * Kept apart from the target's field so unbind can remove the listener after it has cleared the
   * target's references.
   */
  private View tutorialsOpenVipImgView;

  /**
   * Each findRequired call throws an exception naming the field if the id is missing from source
   * or the view has the wrong type, so a layout mismatch shows up at bind time.
   */
  public TutorialsFragment_ViewBinding(final TutorialsFragment target, View source) {
    this.target = target;

    View view;
    target.tv_frag_title = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tv_frag_title'", TextView.class);
    target.tutorials_recyclerView = Utils.findRequiredViewAsType(source, R.id.tutorials_recyclerView, "field 'tutorials_recyclerView'", RecyclerView.class);
    target.tutorials_swipe_layout = Utils.findRequiredViewAsType(source, R.id.tutorials_swipe_layout, "field 'tutorials_swipe_layout'", VerticalSwipeRefreshLayout.class);
    target.tutorials_null_view = Utils.findRequiredViewAsType(source, R.id.tutorials_null_view, "field 'tutorials_null_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tutorials_open_vip_img, "field 'tutorials_open_vip_img' and method 'onClick'");
    target.tutorials_open_vip_img = Utils.castView(view, R.id.tutorials_open_vip_img, "field 'tutorials_open_vip_img'", TextView.class);
    tutorialsOpenVipImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tutorials_view = Utils.findRequiredViewAsType(source, R.id.tutorials_view, "field 'tutorials_view'", FScrollView.class);
  }

  @Override
  public void unbind() {
    TutorialsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_frag_title = null;
    target.tutorials_recyclerView = null;
    target.tutorials_swipe_layout = null;
    target.tutorials_null_view = null;
    target.tutorials_open_vip_img = null;
    target.tutorials_view = null;

    tutorialsOpenVipImgView.setOnClickListener(null);
    tutorialsOpenVipImgView = null;
  }
}
