package com.wei.android.lib.fingerprintidentify.base;

/**
 * Stand-in for FingerprintIdentify's BaseFingerprint (com.wei.android.lib.fingerprintidentify.base),
 * written for this project's calls: only the listener that FingerprintIdentify.startIdentify
 * reports to.
 */
public class BaseFingerprint {

    public interface FingerprintIdentifyListener {
        void onSucceed();

        /**
         * A finger that did not match; availableTimes tries are left.
         */
        void onNotMatch(int availableTimes);

        /**
         * The identification ended without a match: the tries ran out, or the sensor gave an error
         * (isDeviceLocked when it is locked out after too many failures).
         */
        void onFailed(boolean isDeviceLocked);

        /**
         * The sensor was already locked out when the identification started.
         */
        void onStartFailedByDeviceLocked();
    }
}
