/*
 * Binds MainActivity's layout views into its fields and releases them later. The constructor looks
 * up four views by id under a root view and assigns them, and unbind() nulls the same fields.
 * unbind() works only once per instance.
 */
package com.valrobex.newexcel.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, lookup searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view
    // has another type.
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.videoViewBtn, "field 'fab'", ConstraintLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.scaleVideo, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHome = null;
    target.rgHome = null;
    target.fab = null;
    target.videoView = null;
  }
}
