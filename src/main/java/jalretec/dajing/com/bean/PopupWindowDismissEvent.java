package jalretec.dajing.com.bean;

/**
 * 消除popupwindow
 */
public class PopupWindowDismissEvent {

}
