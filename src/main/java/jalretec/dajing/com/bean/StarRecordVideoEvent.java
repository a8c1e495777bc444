package jalretec.dajing.com.bean;

//开启视频直播
public class StarRecordVideoEvent {
}
