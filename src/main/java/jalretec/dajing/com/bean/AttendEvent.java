package jalretec.dajing.com.bean;

/**
 * 再单击到会/缺席按钮后通知到其他界面时的 event 通知
 */
public class AttendEvent {
}
