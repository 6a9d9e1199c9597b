package com.valrobex.newexcel.network.transformers;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes a failed request on as an error, so the subscriber's onError receives it.
 */
public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(throwable);
    }
}
