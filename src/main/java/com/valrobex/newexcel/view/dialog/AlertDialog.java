/*
 * A Builder gathers a content view, texts and click listeners keyed by view id, a gravity, a size
 * and cancelability. create builds the dialog, sets the view, passes it to the dialog's
 * DialogViewHelper and replays each stored text and listener through the helper by id, then
 * applies the window's gravity and size. Without further calls, the dialog is cancelable, sits at
 * the bottom and wraps its content.
 */
package com.valrobex.newexcel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valrobex.newexcel.R;

/**
 * A dialog over a given view; its texts and click listeners are set by view id.
 */
public class AlertDialog extends Dialog {
    private final DialogViewHelper mViewHelper = new DialogViewHelper();

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private AlertDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private boolean mCancelable = true;
        private int mGravity = Gravity.BOTTOM;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Keyed by view id; setting the same id twice keeps the last value.
         */
        private final SparseArray<CharSequence> mTexts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> mListeners = new SparseArray<>();

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setView(View view) {
            this.mView = view;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        public Builder setListener(int viewId, View.OnClickListener listener) {
            mListeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder fromCenter() {
            this.mGravity = Gravity.CENTER;
            return this;
        }

        /**
         * Takes pixel sizes or the LayoutParams constants MATCH_PARENT and WRAP_CONTENT.
         */
        public Builder setWithAndHeight(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public AlertDialog create() {
            // Each create makes a new dialog from the builder's current state, so one builder can
            // produce several dialogs with the same texts and listeners.
            AlertDialog dialog = new AlertDialog(mContext);
            // The helper receives the view before the loops below replay texts and listeners
            // through it.
            dialog.mViewHelper.setContentView(mView);
            dialog.setContentView(mView);
            for (int i = 0; i < mTexts.size(); i++) {
                dialog.mViewHelper.setText(mTexts.keyAt(i), mTexts.valueAt(i));
            }
            for (int i = 0; i < mListeners.size(); i++) {
                dialog.mViewHelper.setonClikListener(mListeners.keyAt(i), mListeners.valueAt(i));
            }
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            window.setGravity(mGravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            window.setAttributes(params);
            return dialog;
        }
    }
}
