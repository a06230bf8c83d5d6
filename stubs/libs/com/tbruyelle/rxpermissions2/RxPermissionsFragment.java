// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), not the library's own code.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import io.reactivex.ObservableEmitter;

/**
 * Headless fragment that asks for permissions and hands the answer to the waiting emitter.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private ObservableEmitter<Boolean> mEmitter;

    void requestPermissions(String[] permissions, ObservableEmitter<Boolean> emitter) {
        mEmitter = emitter;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || mEmitter == null) {
            return;
        }
        // An empty result means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        ObservableEmitter<Boolean> emitter = mEmitter;
        mEmitter = null;
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
