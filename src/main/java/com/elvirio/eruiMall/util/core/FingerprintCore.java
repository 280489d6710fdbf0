package com.elvirio.eruiMall.util.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.elvirio.eruiMall.tools.FingerprintUtil;

/**
 * Fingerprint authentication on FingerprintManagerCompat. Results go to the registered
 * IFingerprintResultListener on the main thread. The running request's CancellationSignal is kept
 * in FingerprintUtil.cancellationSignal.
 */
public class FingerprintCore {

    /**
     * Outcome of an authentication started with startAuthenticate.
     */
    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        /** A finger was read but not recognised; the sensor keeps listening. */
        void onAuthenticateFailed(int helpId);

        /** The request ended with an error (for example too many attempts or cancelled). */
        void onAuthenticateError(int errMsgId);

        void onStartAuthenticateResult(boolean isSuccess);
    }

    private final FingerprintManagerCompat manager;
    private IFingerprintResultListener listener;
    private boolean authenticating;

    public FingerprintCore(Activity activity) {
        manager = FingerprintManagerCompat.from(activity);
    }

    public void setFingerprintManager(IFingerprintResultListener listener) {
        this.listener = listener;
    }

    /** The device has a fingerprint sensor. */
    public boolean isSupport() {
        try {
            return manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** At least one fingerprint is enrolled. */
    public boolean isHasEnrolledFingerprints() {
        try {
            return manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return authenticating;
    }

    /**
     * Starts listening for a finger, unless a request is already running.
     */
    public void startAuthenticate() {
        if (authenticating) {
            return;
        }
        CancellationSignal signal = new CancellationSignal();
        FingerprintUtil.cancellationSignal = signal;
        try {
            manager.authenticate(null, 0, signal, callback, new Handler(Looper.getMainLooper()));
            authenticating = true;
        } catch (SecurityException e) {
            authenticating = false;
        }
        if (listener != null) {
            listener.onStartAuthenticateResult(authenticating);
        }
    }

    private final FingerprintManagerCompat.AuthenticationCallback callback =
            new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    authenticating = false;
                    if (listener != null) {
                        listener.onAuthenticateSuccess();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (listener != null) {
                        listener.onAuthenticateFailed(0);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    if (listener != null) {
                        listener.onAuthenticateFailed(helpMsgId);
                    }
                }

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    authenticating = false;
                    if (listener != null) {
                        listener.onAuthenticateError(errMsgId);
                    }
                }
            };
}
