/*
 * Inflates one layout into a focusable popup sized to its content; create runs the optional
 * callback on the inflated root before the window exists, so the children are wired before the
 * caller shows it.
 */
package com.valrobex.newexcel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of one layout; the builder hands its view to a ViewInterface to wire the children.
 */
public class CustomPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CustomPopupWindow(View view) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background together with outside touchability lets a tap outside the
        // content dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CustomPopupWindow create() {
            // Inflating with no parent drops the root's own layout params, so the size comes only
            // from the constructor's WRAP_CONTENT values; setView must be called first, because 0
            // is not a layout id.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            if (listener != null) {
                listener.getChildView(view, layoutResId);
            }
            return new CustomPopupWindow(view);
        }
    }
}
