package jalretec.dajing.com.http;

/**
 * Common reply wrapper of the server: {"status": true|false, "msg": "...", "data": ...}.
 */
public class BaseBean<T> {
    private boolean status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /** The server puts the failure text in msg as well. */
    public String getError() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
