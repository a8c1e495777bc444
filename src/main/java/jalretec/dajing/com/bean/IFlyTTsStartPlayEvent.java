/*
 * Start-of-playback counterpart of IFlyTTsEndPlayEvent, carrying the same single int index.
 */
package jalretec.dajing.com.bean;

/**
 * 本地听过讯飞开始播放，通知领导人开麦成员关麦
 */

public class IFlyTTsStartPlayEvent {

    public int setIndex;

    public IFlyTTsStartPlayEvent(int setIndex) {
        this.setIndex = setIndex;
    }
}
