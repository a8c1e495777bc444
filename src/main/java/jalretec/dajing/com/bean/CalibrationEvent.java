/*
 * Wraps one boolean fixed at construction; the field is public, so it can also be changed later.
 */
package jalretec.dajing.com.bean;

/**
 * 用于通知是否可以打开校准界面
 * */
public class CalibrationEvent {
    public CalibrationEvent(boolean b){
        isCalibration = b;
    }
    public boolean isCalibration ;
}
