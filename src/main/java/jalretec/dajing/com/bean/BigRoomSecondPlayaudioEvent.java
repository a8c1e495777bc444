package jalretec.dajing.com.bean;

/**
 * 当主界面和主菜单界面的大厅推送音乐都滑动到位后通知大厅刷新音乐播放图标
 */
public class BigRoomSecondPlayaudioEvent {
}
