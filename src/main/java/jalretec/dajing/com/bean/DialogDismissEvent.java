package jalretec.dajing.com.bean;

/**用于关闭巡检点告警弹窗*/
public class DialogDismissEvent {
}
