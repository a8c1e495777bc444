package jalretec.dajing.com.bean;

/**
 * 开始直播会议卡倒计时时间结束
 */

public class IsStartLiveEvent {

}
