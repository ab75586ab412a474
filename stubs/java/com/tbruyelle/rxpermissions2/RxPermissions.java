/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which Maven Central does not serve:
 * not the real library, written on RxJava 2. Each permission's state is read with
 * ContextCompat.checkSelfPermission; the ones not granted are asked of the system through a
 * headless fragment, whose onRequestPermissionsResult emits the answers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final Object TRIGGER = new Object();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true once every permission is granted, false if any is not. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.just(TRIGGER).compose(ensure(permissions));
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.just(TRIGGER).flatMap(trigger -> requestAll(permissions));
    }

    /** Each item from upstream asks for the permissions and becomes true when all are granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream
                .flatMap(trigger -> requestAll(permissions)
                        .all(permission -> permission.granted)
                        .toObservable());
    }

    private Observable<Permission> requestAll(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one permission");
        }
        Context context = activity != null ? activity : fragment.requireContext();
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> missing = new ArrayList<>();
        PermissionsFragment permissionsFragment = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(new Permission(permission, true)));
                continue;
            }
            if (permissionsFragment == null) {
                permissionsFragment = permissionsFragment();
            }
            results.add(permissionsFragment.resultOf(permission));
            missing.add(permission);
        }
        if (!missing.isEmpty()) {
            permissionsFragment.request(missing.toArray(new String[0]));
        }
        return Observable.concat(results);
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = activity != null
                ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        PermissionsFragment found = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (found != null) {
            return found;
        }
        PermissionsFragment created = new PermissionsFragment();
        try {
            fragmentManager.beginTransaction().add(created, TAG).commitNow();
        } catch (IllegalStateException executing) {
            // Inside another transaction: the fragment asks once it is created.
            fragmentManager.beginTransaction().add(created, TAG).commitAllowingStateLoss();
        }
        return created;
    }
}
