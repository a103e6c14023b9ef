package com.cyvimex.common.baserx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Holds the subscriptions of one screen or presenter, and joins it to the app-wide event bus:
 * post(tag, content) reaches every on(tag, ...) listener of every RxManager, on the main thread.
 * clear() ends the subscriptions and the listeners of this manager.
 */
public class RxManager {
    /** tag -> the subjects registered under it, across all managers */
    private static final Map<Object, List<Subject<Object, Object>>> BUS = new ConcurrentHashMap<Object, List<Subject<Object, Object>>>();

    private final List<Object[]> mRegistered = new ArrayList<Object[]>();
    private final rx.subscriptions.CompositeSubscription mCompositeSubscription = new rx.subscriptions.CompositeSubscription();

    /**
     * Listens to the events posted under eventName until clear().
     */
    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, Action1<T> action1) {
        Subject<Object, Object> subject = new SerializedSubject<Object, Object>(PublishSubject.create());
        List<Subject<Object, Object>> subjects = BUS.get(eventName);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<Subject<Object, Object>>();
            BUS.put(eventName, subjects);
        }
        subjects.add(subject);
        mRegistered.add(new Object[]{eventName, subject});
        Observable<T> observable = (Observable<T>) (Observable<?>) subject;
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        mCompositeSubscription.unsubscribe();
        for (Object[] entry : mRegistered) {
            List<Subject<Object, Object>> subjects = BUS.get(entry[0]);
            if (subjects != null) {
                subjects.remove(entry[1]);
            }
        }
        mRegistered.clear();
    }

    /**
     * Sends content to every listener of tag.
     */
    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> subjects = BUS.get(tag);
        if (subjects != null) {
            for (Subject<Object, Object> subject : subjects) {
                subject.onNext(content);
            }
        }
    }
}
