/*
 * Carries a chosen prompt option's text and its list position, both set by the constructor.
 */
package jalretec.dajing.com.bean;

/**
 *点击了提示框选项
 */

public class GpsAddPointPopupWindowClickEvent {

    public String dataStr;
    public int position;

    public GpsAddPointPopupWindowClickEvent(String dataStr, int position) {
        this.dataStr = dataStr;
        this.position = position;
    }
}
