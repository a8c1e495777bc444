/*
 * Carries one int position from the constructor, which replaces the default of 0.
 */
package jalretec.dajing.com.bean;

//获取跨页面的通知，用于消除其他item的弹窗显示用
public class DismissOtherPLEvent {

    public DismissOtherPLEvent(int position){
        this.position = position;
    }
    public int position = 0;

}
