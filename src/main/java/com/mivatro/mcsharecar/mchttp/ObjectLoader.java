package com.mivatro.mcsharecar.mchttp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the presenters' loaders: a request runs on an io thread and its result, or its error,
 * arrives on the main thread.
 */
public class ObjectLoader {

    protected <T> Observable<T> observe(Observable<T> observable) {
        // Unsubscribing also runs on io, so a cancel made from the main thread does not tear the
        // request down on that thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
