package jalretec.dajing.com.bean;

/**当改变游览模式的时候通知地图去更改UI*/
public class ChangeTravelModeEvent {

}
