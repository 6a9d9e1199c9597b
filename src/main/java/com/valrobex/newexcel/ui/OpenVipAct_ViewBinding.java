/*
 * Wires OpenVipAct's layout into its fields and its click handling. The constructor finds each
 * view by id under a root view and assigns it to the activity. For five clickable views it also
 * installs a listener that forwards to the activity's single onClick(View), which must tell them
 * apart by view id. Those five views are also kept in private fields, so unbind() can detach their
 * listeners after the activity's fields are nulled. unbind() works once per instance.
 */
package com.valrobex.newexcel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.valrobex.newexcel.R;

public class OpenVipAct_ViewBinding implements Unbinder {
  private OpenVipAct target;

  /**
   * Kept only so unbind() can reach the back button; each numbered field holds one clickable view
   * found in the constructor.
   */
  private View view1289;

  private View view1290;

  private View view1291;

  private View view1292;

  private View view1294;

  public OpenVipAct_ViewBinding(OpenVipAct target) {
    // Searches the decor view, so this needs the activity's content already set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipAct_ViewBinding(OpenVipAct target, View source) {
    this.target = target;

    View view;
    // A clickable view takes two steps: a plain lookup whose message names both the field and the
    // onClick method, then a cast that throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view1289 = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until its posted
    // re-enable runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.vip_open_status_tv = Utils.findRequiredViewAsType(source, R.id.vip_open_status_tv, "field 'vip_open_status_tv'", TextView.class);
    // vip_pay_text is cast to ImageView, so the view under that id must be an ImageView or the
    // cast throws.
    view = Utils.findRequiredView(source, R.id.vip_pay_text, "field 'vip_pay_text' and method 'onClick'");
    target.vip_pay_text = Utils.castView(view, R.id.vip_pay_text, "field 'vip_pay_text'", ImageView.class);
    view1292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of three plans (lifelong, quarterly, year) binds the same five text views: title, mark,
    // amount and two price labels. No text is set here.
    target.lifelong_title_text = Utils.findRequiredViewAsType(source, R.id.lifelong_title_text, "field 'lifelong_title_text'", TextView.class);
    target.lifelong_money_mark = Utils.findRequiredViewAsType(source, R.id.lifelong_money_mark, "field 'lifelong_money_mark'", TextView.class);
    target.lifelong_money = Utils.findRequiredViewAsType(source, R.id.lifelong_money, "field 'lifelong_money'", TextView.class);
    target.lifelong_money_yuan_jia = Utils.findRequiredViewAsType(source, R.id.lifelong_money_yuan_jia, "field 'lifelong_money_yuan_jia'", TextView.class);
    target.lifelong_money_xian_jia = Utils.findRequiredViewAsType(source, R.id.lifelong_money_xian_jia, "field 'lifelong_money_xian_jia'", TextView.class);
    target.quarterly_title_text = Utils.findRequiredViewAsType(source, R.id.quarterly_title_text, "field 'quarterly_title_text'", TextView.class);
    target.quarterly_money_mark = Utils.findRequiredViewAsType(source, R.id.quarterly_money_mark, "field 'quarterly_money_mark'", TextView.class);
    target.quarterly_money = Utils.findRequiredViewAsType(source, R.id.quarterly_money, "field 'quarterly_money'", TextView.class);
    target.quarterly_money_yuan_jia = Utils.findRequiredViewAsType(source, R.id.quarterly_money_yuan_jia, "field 'quarterly_money_yuan_jia'", TextView.class);
    target.quarterly_money_xian_jia = Utils.findRequiredViewAsType(source, R.id.quarterly_money_xian_jia, "field 'quarterly_money_xian_jia'", TextView.class);
    target.year_title_text = Utils.findRequiredViewAsType(source, R.id.year_title_text, "field 'year_title_text'", TextView.class);
    target.year_money_mark = Utils.findRequiredViewAsType(source, R.id.year_money_mark, "field 'year_money_mark'", TextView.class);
    target.year_money = Utils.findRequiredViewAsType(source, R.id.year_money, "field 'year_money'", TextView.class);
    target.year_money_yuan_jia = Utils.findRequiredViewAsType(source, R.id.year_money_yuan_jia, "field 'year_money_yuan_jia'", TextView.class);
    target.year_money_xian_jia = Utils.findRequiredViewAsType(source, R.id.year_money_xian_jia, "field 'year_money_xian_jia'", TextView.class);
    // The three plan containers share onClick, so the activity receives the container view itself
    // and tells plans apart by its id.
    view = Utils.findRequiredView(source, R.id.lifelong_layout, "field 'lifelong_layout' and method 'onClick'");
    target.lifelong_layout = Utils.castView(view, R.id.lifelong_layout, "field 'lifelong_layout'", RelativeLayout.class);
    view1290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quarterly_layout, "field 'quarterly_layout' and method 'onClick'");
    target.quarterly_layout = Utils.castView(view, R.id.quarterly_layout, "field 'quarterly_layout'", RelativeLayout.class);
    view1291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_layout, "field 'year_layout' and method 'onClick'");
    target.year_layout = Utils.castView(view, R.id.year_layout, "field 'year_layout'", RelativeLayout.class);
    view1294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views get no click binding. fab is a ConstraintLayout under the videoViewBtn id,
    // the same ids MainActivity binds, but they are looked up in this activity's own layout.
    target.fab = Utils.findRequiredViewAsType(source, R.id.videoViewBtn, "field 'fab'", ConstraintLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.scaleVideo, "field 'videoView'", VideoView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.open_vip_comment_rv, "field 'commentRv'", RecyclerView.class);
    target.verticalTextview = Utils.findRequiredViewAsType(source, R.id.vip_scroll_tv, "field 'verticalTextview'", VerticalTextview.class);
  }

  @Override
  public void unbind() {
    OpenVipAct target = this.target;
    // Calling unbind() again throws instead of touching the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.vip_open_status_tv = null;
    target.vip_pay_text = null;
    target.lifelong_title_text = null;
    target.lifelong_money_mark = null;
    target.lifelong_money = null;
    target.lifelong_money_yuan_jia = null;
    target.lifelong_money_xian_jia = null;
    target.quarterly_title_text = null;
    target.quarterly_money_mark = null;
    target.quarterly_money = null;
    target.quarterly_money_yuan_jia = null;
    target.quarterly_money_xian_jia = null;
    target.year_title_text = null;
    target.year_money_mark = null;
    target.year_money = null;
    target.year_money_yuan_jia = null;
    target.year_money_xian_jia = null;
    target.lifelong_layout = null;
    target.quarterly_layout = null;
    target.year_layout = null;
    target.fab = null;
    target.videoView = null;
    target.commentRv = null;
    target.verticalTextview = null;

    // Listeners are removed through the kept view references because the activity's fields are
    // already null. Each anonymous listener captures target, so leaving it on a view would keep
    // the activity reachable from that view.
    view1289.setOnClickListener(null);
    view1289 = null;
    view1292.setOnClickListener(null);
    view1292 = null;
    view1290.setOnClickListener(null);
    view1290 = null;
    view1291.setOnClickListener(null);
    view1291 = null;
    view1294.setOnClickListener(null);
    view1294 = null;
  }
}
