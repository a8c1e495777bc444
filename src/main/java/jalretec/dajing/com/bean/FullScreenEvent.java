/*
 * Has no fields or methods, so receivers can act only on the event's type.
 */
package jalretec.dajing.com.bean;

public class FullScreenEvent {
    //用于全屏播放器切换回恢复item播放器的时候
    // 通知落悬浮层去初始化播放器
}
