/*
 * Stand-in for RongCloud IM's io.rong.imlib.RongIMClient: only the callback and listener types the
 * app implements; the client itself is played by io.rong.imkit.RongIM.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Holder of the IM callback and listener types. */
public class RongIMClient {

    /** Error reported to a callback's onError. */
    public enum ErrorCode {
        NOT_CONNECTED, UNKNOWN
    }

    /** Result of RongIM.connect. */
    public abstract static class ConnectCallback {
        /** The token was refused (the stand-in refuses an empty one). */
        public abstract void onTokenIncorrect();

        /** Connected as the given user id. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Result of an asynchronous IM operation. */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Hears connection changes pushed by the server (e.g. kicked by another device). */
    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    /** Hears every incoming message; left is the number of messages still to come. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
