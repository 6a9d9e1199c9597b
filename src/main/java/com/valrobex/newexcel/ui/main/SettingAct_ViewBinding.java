/*
 * Binds a SettingAct to its layout. The constructor looks up seven views in a source view and
 * writes each into the matching activity field. The six clickable ones get a debouncing listener
 * that forwards to the activity's single onClick, and each of them is also kept in a private
 * field. unbind uses those fields to clear all seven activity fields and remove all six listeners;
 * a second unbind throws IllegalStateException.
 */
package com.valrobex.newexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class SettingAct_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled by unbind, and its null state is what makes a
   * repeated unbind fail.
   */
  private SettingAct target;

  /**
   * The six view fields from here down each keep one clicked view, in the order they are bound:
   * back, protocol, privacy, about, account cancel, sign-out.
   */
  private View view7f090161;

  private View view7f0901ae;

  private View view7f0901ab;

  private View view7f0901a8;

  private View view7f0901aa;

  private View view7f0901a9;

  public SettingAct_ViewBinding(SettingAct target) {
    // With no source given, the decor view is searched, so the activity's layout must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // The title only needs a typed lookup. It has no click handler, so no view field is kept for
    // it.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // The view is fetched as a plain View so the same object can be cast into the field and also
    // given a listener. A missing id throws, and the description names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view7f090161 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first one. A quick double tap therefore does not open two pages or two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable row repeats the same find, cast, store and listen steps. Only the id, the
    // field type and the holding field differ.
    view = Utils.findRequiredView(source, R.id.min_set_user_protocol, "field 'min_set_user_protocol' and method 'onClick'");
    target.min_set_user_protocol = Utils.castView(view, R.id.min_set_user_protocol, "field 'min_set_user_protocol'", RelativeLayout.class);
    view7f0901ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_set_privacy_policy, "field 'min_set_privacy_policy' and method 'onClick'");
    target.min_set_privacy_policy = Utils.castView(view, R.id.min_set_privacy_policy, "field 'min_set_privacy_policy'", RelativeLayout.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_set_about, "field 'min_set_about' and method 'onClick'");
    target.min_set_about = Utils.castView(view, R.id.min_set_about, "field 'min_set_about'", RelativeLayout.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_set_logout, "field 'min_set_logout' and method 'onClick'");
    target.min_set_logout = Utils.castView(view, R.id.min_set_logout, "field 'min_set_logout'", RelativeLayout.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_set_login_out, "field 'min_set_login_out' and method 'onClick'");
    // Unlike the other rows, this one is cast to LinearLayout to match its field in SettingAct. A
    // different view type in the layout makes castView throw.
    target.min_set_login_out = Utils.castView(view, R.id.min_set_login_out, "field 'min_set_login_out'", LinearLayout.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // This guard stops a second unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.tv_act_title = null;
    target.iv_backBtn = null;
    target.min_set_user_protocol = null;
    target.min_set_privacy_policy = null;
    target.min_set_about = null;
    target.min_set_logout = null;
    target.min_set_login_out = null;

    // Listeners are removed through the kept views, since the activity's fields were already
    // nulled above. Each kept view is nulled after its listener is removed.
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
  }
}
