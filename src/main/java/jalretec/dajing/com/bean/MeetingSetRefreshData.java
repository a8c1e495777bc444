package jalretec.dajing.com.bean;

/**
 *
 * 会议设置年结束后，刷新会议列表的数据
 */

public class MeetingSetRefreshData {

}
