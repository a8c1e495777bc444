/*
 * Wraps an int error_code, which is 0 when unset, and an AddressList data payload.
 */
package jalretec.dajing.com.bean;

public class RequestAddress {
    private int error_code;
    private AddressList data;

    public int getError_code() {
        return error_code;
    }

    public AddressList getData() {
        return data;
    }
}
