/*
 * Carries a list position plus a mode int; the field comment gives the meaning of each mode value.
 */
package jalretec.dajing.com.bean;

/**
 * 保存游览项目点击事件
 */

public class SaveTravelItemClickEvent {


    public SaveTravelItemClickEvent(int position, int mode) {
        this.position = position;
        this.mode = mode;
    }

    public int position;

    public int mode;//0:表示点击事件，1：表示删除事件,2表示编辑对话框中的列表点击事件
}
