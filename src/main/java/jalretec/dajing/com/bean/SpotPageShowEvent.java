package jalretec.dajing.com.bean;

/**
 * 扫码进入碎片页的时候 景点详情页restart 重新创建
 */
public class SpotPageShowEvent {
}
