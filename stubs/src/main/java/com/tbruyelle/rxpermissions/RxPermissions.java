// Stands in for RxPermissions 0.7-0.8 (RxJava 1): emits whether all the permissions are granted,
// asking Android through a headless fragment of the context's activity when some are not.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        Context c = context;
        // The context must be, or wrap, a FragmentActivity; otherwise this loop fails with a
        // ClassCastException. The library instead accepts any Context.
        while (!(c instanceof FragmentActivity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        ((FragmentActivity) c).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        final AsyncSubject<Boolean> result = AsyncSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
