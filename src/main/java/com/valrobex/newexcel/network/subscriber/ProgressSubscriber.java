/*
 * Bridges an Rx request to a SubscriberOnNextListener and a loading dialog: onStart asks the
 * handler to show the dialog, and completion or error asks it to dismiss. Values pass straight to
 * the listener.
 */
package com.valrobex.newexcel.network.subscriber;

import android.content.Context;

import com.valrobex.newexcel.network.ProgressCancelListener;
import com.valrobex.newexcel.network.ProgressDialogHandler;
import com.valrobex.newexcel.network.SubscriberOnNextListener;

import rx.Subscriber;

/**
 * Shows the loading dialog while the request runs (when isShow) and hands the result or the
 * failure to the listener.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private final SubscriberOnNextListener<T> mListener;
    private final ProgressDialogHandler mHandler;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, String title, boolean isShow) {
        this.mListener = listener;
        this.mHandler = new ProgressDialogHandler(context, this, true, title, isShow);
    }

    @Override
    public void onStart() {
        // Sent as messages, so the dialog changes happen on the handler's thread.
        mHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void onCompleted() {
        mHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void onError(Throwable e) {
        mHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        // The dialog is dismissed before the listener sees the error.
        mListener.onError(e);
    }

    @Override
    public void onNext(T t) {
        mListener.onNext(t);
    }

    @Override
    public void onCancelProgress() {
        // Cancelling the dialog unsubscribes, so later results no longer reach the listener.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
