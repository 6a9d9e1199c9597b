/*
 * Binds the fragment's @BindView fields from its inflated layout and clears them again, in the
 * form ButterKnife generates. The constructor looks up each required view by id inside source and
 * stores it, cast to the field's type, in the target. unbind sets those fields back to null and
 * lets go of the target.
 */
package com.valrobex.newexcel.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.view.VerticalSwipeRefreshLayout;

public class TemplateFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a second unbind finds null and throws.
     */
    private TemplateFragment target;

    @UiThread
    public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes ButterKnife's
        // Utils throw, with the field named in the message.
        target.tv_frag_title = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tv_frag_title'", TextView.class);
        target.template_title_recycler = Utils.findRequiredViewAsType(source, R.id.template_title_recycler, "field 'template_title_recycler'", RecyclerView.class);
        target.template_content_recycler = Utils.findRequiredViewAsType(source, R.id.template_content_recycler, "field 'template_content_recycler'", RecyclerView.class);
        target.template_swipe_layout = Utils.findRequiredViewAsType(source, R.id.template_swipe_layout, "field 'template_swipe_layout'", VerticalSwipeRefreshLayout.class);
        //搜索框
        target.template_manager_search = Utils.findRequiredViewAsType(source, R.id.template_manager_search, "field 'template_manager_search'", EditText.class);
        target.template_layout = Utils.findRequiredViewAsType(source, R.id.template_layout, "field 'template_layout'", LinearLayout.class);
        target.search_null_view = Utils.findRequiredViewAsType(source, R.id.search_null_view, "field 'search_null_view'", LinearLayout.class);
        // The field name differs from the layout id here: search_recyclerview is the view with id
        // template_search_recycler.
        target.search_recyclerview = Utils.findRequiredViewAsType(source, R.id.template_search_recycler, "field 'search_recyclerview'", RecyclerView.class);
        //开通会员按钮
        target.template_open_vip_img = Utils.findRequiredViewAsType(source, R.id.template_open_vip_img, "field 'template_open_vip_img'", TextView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after the guard has
        // marked this binding as used.
        TemplateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_frag_title = null;

        target.template_title_recycler = null;
        target.template_content_recycler = null;
        target.template_swipe_layout = null;

        //搜索框
        target.template_manager_search = null;
        target.template_layout = null;
        target.search_null_view = null;
        target.search_recyclerview = null;
        target.template_open_vip_img = null;

    }
}
