package jalretec.dajing.com.bean;

/**
 * handler发送到主界面 切换坐标
 */

public class HanderSpotChange {

}
