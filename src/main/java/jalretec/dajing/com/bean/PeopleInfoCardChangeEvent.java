/*
 * Carries a uid with time and count kept as strings, so callers must parse count before using it
 * as a number.
 */
package jalretec.dajing.com.bean;

/**
 * 获取用户信息后设置请求过几次和请求时间
 */
public class PeopleInfoCardChangeEvent {
    public PeopleInfoCardChangeEvent(String uid, String time, String count) {
        this.uid = uid;
        this.time = time;
        this.count = count;
    }

    public String uid;
    public String time;
    public String count;
}
