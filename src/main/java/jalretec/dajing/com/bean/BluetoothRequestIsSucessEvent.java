/*
 * Carries whether the service request succeeded, as a public boolean set once by the constructor.
 */
package jalretec.dajing.com.bean;

/**
 * 反馈请求服务是否成功的event
 */
public class BluetoothRequestIsSucessEvent {

    public boolean isRequestIsSucess;

    public BluetoothRequestIsSucessEvent(boolean isRequestIsSucess) {
        this.isRequestIsSucess = isRequestIsSucess;

    }
}
