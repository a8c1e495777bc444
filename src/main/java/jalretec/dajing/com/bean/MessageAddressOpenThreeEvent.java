/*
 * Carries one request to show or hide a third-level panel: which second-level item it belongs to,
 * where the panel sits, its height and its entries.
 */
package jalretec.dajing.com.bean;

import java.util.List;

/**
 * 通知打开二级面板下的3级面板
 */

public class MessageAddressOpenThreeEvent {

    public int position;    //position 为2级面板     open控制开关
    public int selfIndex;    //selfindex 为3级面板在二级列表中的位置
    public int height;    //3级面板的高度
    public boolean open;
    public List<MessageFirstAddressBean> threeAddressBeanList; //3级面板列表的数据

    /**
     * The argument order differs from the field order, and position and selfIndex are both ints,
     * so swapping them compiles silently.
     */
    public MessageAddressOpenThreeEvent(int position, List<MessageFirstAddressBean> threeAddressBeanList, boolean open,int height, int selfIndex) {
        this.open = open;
        this.position = position;
        this.threeAddressBeanList = threeAddressBeanList;
        this.height = height;
        this.selfIndex = selfIndex;
    }
}
