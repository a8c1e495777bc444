package jalretec.dajing.com.bean;

//销毁视频直播
public class StopLiveEvent {
}
