/*
 * Stand-in for RongCloud's io.rong.imlib.RongIMClient (not served by any registry here): connect
 * and the callback/listener types; the in-process IM service itself lives in io.rong.imkit.RongIM.
 */
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

public class RongIMClient {

    public static void connect(String token, ConnectCallback callback) {
        RongIM.connect(token, callback);
    }

    public enum ErrorCode {
        RC_CONN_NOT_CONNECTED(30001, "not connected"),
        RC_MSG_NOT_FOUND(20606, "message not found");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still waiting to be delivered. */
        boolean onReceived(Message message, int left);
    }
}
