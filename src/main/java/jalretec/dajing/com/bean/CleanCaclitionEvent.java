package jalretec.dajing.com.bean;

/**
 * 删除校准界面之前点的任何校准数据的通知
 * */
public class CleanCaclitionEvent {
}
