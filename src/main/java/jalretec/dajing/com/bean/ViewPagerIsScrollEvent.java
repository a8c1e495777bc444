/*
 * Event carrying one isScroll flag, set by the constructor and publicly writable.
 */
package jalretec.dajing.com.bean;

public class ViewPagerIsScrollEvent {
    public boolean isScroll;

    public ViewPagerIsScrollEvent(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
