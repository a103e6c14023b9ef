// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1 API): RxPermissions.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Asks Android for runtime permissions through the Activity (a headless fragment receives the
 * answer) and emits one Boolean: true when every permission asked for is granted.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Asks now; emits true once when all are granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.just(null).compose(this.<Object>ensure(permissions));
    }

    /** Each item of the upstream asks again; emits true when all are granted, else false. */
    public <T> Observable.Transformer<T, Boolean> ensure(final String... permissions) {
        return new Observable.Transformer<T, Boolean>() {
            @Override
            public Observable<Boolean> call(Observable<T> trigger) {
                return trigger.flatMap(new Func1<T, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(T t) {
                        return requestAll(permissions);
                    }
                });
            }
        };
    }

    private Observable<Boolean> requestAll(String... permissions) {
        List<Observable<Boolean>> answers = new ArrayList<>();
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            // The RxPermissions library first checks whether a policy has revoked a permission and
            // then answers false without asking; this stub has no such check and asks Android for
            // it like any other permission that is not granted.
            if (isGranted(permission)) {
                answers.add(Observable.just(true));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            PublishSubject<Boolean> subject = fragment.getSubject(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.setSubject(permission, subject);
                unrequested.add(permission);
            }
            answers.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[unrequested.size()]));
        }
        // An empty permissions list leaves answers empty, so toList gives an empty list and this
        // emits true; the library throws IllegalArgumentException for a request with no
        // permissions.
        return Observable.merge(answers).toList().map(new Func1<List<Boolean>, Boolean>() {
            @Override
            public Boolean call(List<Boolean> granted) {
                for (Boolean g : granted) {
                    if (!g) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }
}
