package jalretec.dajing.com.bean;

/**
 *全局点击刷新事件   点击所有的地址属性点，刷新物品显示的点击状态
 */
public class GoodsDialogClickEvent {
}
