package jalretec.dajing.com.http;

/**
 * A failed call: the HTTP status code and error body, or 100 and the cause for a transport failure.
 */
public class AppError {
    private final int code;
    private final String message;

    public AppError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
