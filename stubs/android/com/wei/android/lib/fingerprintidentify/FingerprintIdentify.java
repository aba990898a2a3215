package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener;

/**
 * Stand-in for FingerprintIdentify (com.wei.android.lib.fingerprintidentify), written for this
 * project's calls, on the platform FingerprintManager: it tells whether the device has a sensor
 * and enrolled fingerprints, and runs one identification of up to maxTries fingers, which
 * cancelIdentify stops and resumeIdentify starts again.
 */
public class FingerprintIdentify {

    private final FingerprintManager mManager;
    private FingerprintIdentifyListener mListener;
    private CancellationSignal mCancellationSignal;
    private int mMaxTries;
    private int mTries;

    public FingerprintIdentify(Context context) {
        // Null on a device without the fingerprint feature.
        mManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isHardwareEnable() {
        return mManager != null && mManager.isHardwareDetected();
    }

    public boolean isRegisteredFingerprint() {
        return mManager != null && mManager.hasEnrolledFingerprints();
    }

    public boolean isFingerprintEnable() {
        return isHardwareEnable() && isRegisteredFingerprint();
    }

    public void startIdentify(int maxTries, FingerprintIdentifyListener listener) {
        mMaxTries = maxTries;
        mTries = 0;
        mListener = listener;
        authenticate();
    }

    /**
     * Starts again an identification that cancelIdentify stopped before it ended.
     */
    public void resumeIdentify() {
        if (mListener != null && mCancellationSignal == null && mTries < mMaxTries) {
            authenticate();
        }
    }

    public void cancelIdentify() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    private void authenticate() {
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        mManager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (!signal.isCanceled()) {
                    end().onSucceed();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (signal.isCanceled()) {
                    return;
                }
                mTries++;
                if (mTries < mMaxTries) {
                    mListener.onNotMatch(mMaxTries - mTries);
                } else {
                    end().onFailed(false);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (signal.isCanceled()) {
                    return;
                }
                boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                FingerprintIdentifyListener listener = end();
                if (locked && mTries == 0) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(locked);
                }
            }
        }, null);
    }

    /**
     * Ends the identification (the sensor stops listening, resumeIdentify does nothing) and
     * returns its listener.
     */
    private FingerprintIdentifyListener end() {
        cancelIdentify();
        FingerprintIdentifyListener listener = mListener;
        mListener = null;
        return listener;
    }
}
