/*
 * Binds a MinFragment's view fields to the views of a source layout and sends clicks on seven of
 * them to the fragment's onClick, then undoes both on unbind. The constructor looks up each view
 * by resource id and casts it to the field's type. For each clickable view it also keeps a private
 * reference so its listener can be removed later. unbind may run only once after construction; it
 * nulls the fragment's fields and detaches every listener.
 */
package com.valrobex.newexcel.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.newexcel.R;

public class MinFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which doubles as the marker that bindings were already cleared.
     */
    private MinFragment target;

    /**
     * Private copies of the seven clickable views, kept apart from the fragment's fields so unbind
     * can still reach them to remove listeners after those fields are nulled.
     */
    private View view7f0901b1;

    private View view7f0901ac;

    private View view7f0901a5;

    private View view7f0901a6;

    private View view7f09019e;

    private View view7f09019d;

    private View view7f0901a7;

    public MinFragment_ViewBinding(final MinFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this description if the id is absent
        // from source, and castView fails if the view is not a TextView, so a layout mismatch
        // surfaces here rather than later.
        view = Utils.findRequiredView(source, R.id.min_vip_phone_tv, "field 'min_vip_phone_tv' and method 'onClick'");
        target.min_vip_phone_tv = Utils.castView(view, R.id.min_vip_phone_tv, "field 'min_vip_phone_tv'", TextView.class);
        view7f0901b1 = view;
        // The debouncing listener keeps rapid repeated taps from each reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onClick, so the fragment must tell the views
                // apart by the id of v.
                target.onClick(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does lookup and cast in
        // one step, and no private reference is kept for them.
        target.min_logo_tv = Utils.findRequiredViewAsType(source, R.id.min_logo_tv, "field 'min_logo_tv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.min_set_tv, "field 'min_set_tv' and method 'onClick'");
        target.min_set_tv = Utils.castView(view, R.id.min_set_tv, "field 'min_set_tv'", TextView.class);
        view7f0901ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.min_open_vip_tv, "field 'min_open_vip_tv' and method 'onClick'");
        target.min_open_vip_tv = Utils.castView(view, R.id.min_open_vip_tv, "field 'min_open_vip_tv'", TextView.class);
        view7f0901a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.min_vip_open_status_tv = Utils.findRequiredViewAsType(source, R.id.min_vip_open_status_tv, "field 'min_vip_open_status_tv'", TextView.class);
        target.vip_status_layout = Utils.findRequiredViewAsType(source, R.id.vip_status_layout, "field 'vip_status_layout'", LinearLayout.class);
        target.min_vip_logo_tv = Utils.findRequiredViewAsType(source, R.id.min_vip_logo_tv, "field 'min_vip_logo_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.min_score_layout, "field 'min_score_layout' and method 'onClick'");
        // The layout rows are bound as RelativeLayout; changing the view type in the layout
        // without changing this cast makes binding throw.
        target.min_score_layout = Utils.castView(view, R.id.min_score_layout, "field 'min_score_layout'", RelativeLayout.class);
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.min_feedback_layout, "field 'min_feedback_layout' and method 'onClick'");
        target.min_feedback_layout = Utils.castView(view, R.id.min_feedback_layout, "field 'min_feedback_layout'", RelativeLayout.class);
        view7f09019e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.min_common_problem_layout, "field 'min_common_problem_layout' and method 'onClick'");
        target.min_common_problem_layout = Utils.castView(view, R.id.min_common_problem_layout, "field 'min_common_problem_layout'", RelativeLayout.class);
        view7f09019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.min_service_layout, "field 'min_service_layout' and method 'onClick'");
        target.min_service_layout = Utils.castView(view, R.id.min_service_layout, "field 'min_service_layout'", RelativeLayout.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MinFragment target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated call fails fast even if a later step throws.
        this.target = null;

        // Nulling the fragment's fields stops it from holding views after its view hierarchy is
        // gone.
        target.min_vip_phone_tv = null;
        target.min_logo_tv = null;
        target.min_set_tv = null;
        target.min_open_vip_tv = null;
        target.min_vip_open_status_tv = null;
        target.vip_status_layout = null;
        target.min_vip_logo_tv = null;
        target.min_score_layout = null;
        target.min_feedback_layout = null;
        target.min_common_problem_layout = null;
        target.min_service_layout = null;

        // Each listener captures target, so it is removed through the private reference to drop
        // the link from view back to fragment.
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
        view7f09019e.setOnClickListener(null);
        view7f09019e = null;
        view7f09019d.setOnClickListener(null);
        view7f09019d = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
    }
}
