/*
 * Carries a position, a type flag, a spot id and isSelected; isSelected is a boxed Boolean, so it
 * may be null, and unboxing a null throws.
 */
package jalretec.dajing.com.bean;

/**
 * 保存游览列表选择事件
 */

public class SaveTravelListSelectedEvent {


    public SaveTravelListSelectedEvent(int position, int type, Boolean isSelected, String spotID) {
        this.position = position;
        this.type = type;
        this.isSelected = isSelected;
        this.spotID = spotID;
    }

    public int position;
      public String spotID;
    public int type;// type:0 代表景区 type:1 代表景点
    public Boolean isSelected;
}
