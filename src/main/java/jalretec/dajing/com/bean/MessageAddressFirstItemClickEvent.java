/*
 * Carries a first-level address click: the item's position, its data and which deeper panel to
 * open.
 */
package jalretec.dajing.com.bean;

/**
 * 消息地址选择点击事件
 */

public class MessageAddressFirstItemClickEvent {

    public int position;    //第一级面板在第一级中的localPosition
    public MessageFirstAddressBean messageFirstAddressBean; //级别的数据
    //mode 为1 打开二级面板   为2 打开3级面板
    public int mode;

    /**
     * mode is stored exactly as given, and values other than 1 and 2 are not rejected here.
     */
    public MessageAddressFirstItemClickEvent(int position, MessageFirstAddressBean messageFirstAddressBean, int mode) {
        this.position = position;
        this.messageFirstAddressBean = messageFirstAddressBean;
        this.mode = mode;
    }
}
