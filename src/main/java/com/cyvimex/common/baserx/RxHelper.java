package com.cyvimex.common.baserx;

import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the envelope that JsonResponseBodyConverter builds: a call runs on the io thread and
 * delivers on the main thread.
 */
public class RxHelper {

    /**
     * errcode "0" hands on the data. So does "888": the server took the post but holds it for
     * review, and the reply screen reads that code from the data. Any other errcode becomes a
     * ServerException carrying errmsg, which RxSubscriber hands to _onError.
     */
    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> tObservable) {
                return tObservable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> result) {
                        if (result.success() || "888".equals(result.errcode)) {
                            return Observable.just(result.data);
                        }
                        return Observable.error(new ServerException(result.errmsg));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * A call the server refused; the message is the server's errmsg.
     */
    public static class ServerException extends Exception {
        public ServerException(String msg) {
            super(msg);
        }
    }
}
