/*
 * Populates WebViewActivity's four fields from its layout and hooks the back arrow to the
 * activity's onClick(View). The constructor finds every view under a root view, which defaults to
 * the window's decor view. unbind() clears the fields and the one listener, and throws if called a
 * second time.
 */
package com.valrobex.newexcel.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * The back arrow, kept so unbind() can remove its listener after iv_backBtn is nulled.
   */
  private View view1289;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The WebView and its container are only looked up. Both must have matching types in the
    // layout, or construction throws.
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view_html, "field 'webview'", WebView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mParent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view1289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mParent = null;
    target.iv_backBtn = null;
    target.tv_act_title = null;

    // Detaching the listener drops the view's path to the activity, which the anonymous listener
    // captured.
    view1289.setOnClickListener(null);
    view1289 = null;
  }
}
