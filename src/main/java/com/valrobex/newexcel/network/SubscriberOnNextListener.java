/*
 * Callback pair that receives either a successful result of type T or the Throwable that ended the
 * request.
 */
package com.valrobex.newexcel.network;

/**
 * Subscriber对象，Rx.Subscriber订阅者 回调封装
 */

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(Throwable throwable);
}
