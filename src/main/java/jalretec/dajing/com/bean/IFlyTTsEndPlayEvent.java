/*
 * Signals that speech playback has finished, carrying one int index set at construction.
 */
package jalretec.dajing.com.bean;

/**
 * 本地听过讯飞播放完成，通知领导人开麦成员开麦
 */

public class IFlyTTsEndPlayEvent {
    public int setIndex;

    public IFlyTTsEndPlayEvent(int setIndex) {
        this.setIndex = setIndex;
    }
}
