/*
 * Wraps a dialog's content view and looks up its child views by id. Each found view is cached
 * through a weak reference, so repeated lookups skip findViewById without the cache keeping views
 * alive. setText and setonClikListener are null-tolerant shortcuts over getView.
 */
package com.valrobex.newexcel.view.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class DialogViewHelper {
    private View mContentView;
    private SparseArray<WeakReference<View>> mView;

    public DialogViewHelper(int layout, Context context) {
        this();
        // Inflating with a null parent means the layout root's own layout params are not applied.
        mContentView = LayoutInflater.from(context).inflate(layout, null);
    }

    public DialogViewHelper() {
        mView = new SparseArray<WeakReference<View>>();
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setonClikListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * mContentView must be set first or findViewById throws. A cleared or missing reference
     * triggers a fresh search. If the id is not found, a reference to null is cached and the
     * search repeats on the next call. The cast is unchecked, so a wrong T fails at the caller.
     */
    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewReference = mView.get(viewId);
        View view = null;
        if (viewReference != null) {
            view = viewReference.get();
        }
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mView.put(viewId, new WeakReference<>(view));
        }
        return (T) view;
    }
}
