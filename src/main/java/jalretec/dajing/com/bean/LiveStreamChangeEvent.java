package jalretec.dajing.com.bean;

/**
 * 接收到socketIO中流的改变通知
 */

public class LiveStreamChangeEvent {

    public String bigStreamID;    //流的ID
    public String status;   //流的状态  0~1 1代表关闭

    /**
     * The stream id comes first and the status second. Both are Strings, so swapping them still
     * compiles.
     */
    public LiveStreamChangeEvent(String bigStreamID, String status) {
        this.bigStreamID = bigStreamID;
        this.status = status;
    }
}
