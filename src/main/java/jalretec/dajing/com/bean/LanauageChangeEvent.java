package jalretec.dajing.com.bean;

/**
 * 语言切换
 */

public class LanauageChangeEvent {

}
