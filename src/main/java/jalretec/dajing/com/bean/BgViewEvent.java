/*
 * Wraps a ScrollBGBean in the public field y.
 */
package jalretec.dajing.com.bean;

public class BgViewEvent {
    public ScrollBGBean y;

    public BgViewEvent(ScrollBGBean scrollBGBean) {
        this.y = scrollBGBean;
    }
}
