/*
 * Callback receiving the dialog's four string values: point, people, time and beizhu.
 */
package jalretec.dajing.com.bean;

/**
 * 发送随机考核时弹框结果接收
 */

public interface RandomCheckDialogListener {
    void randomCheckDialogListener(String point, String people, String time, String beizhu);
}
