/*
 * Event object holding a data string and a position from its constructor; typeId is left null and
 * must be assigned directly.
 */
package jalretec.dajing.com.bean;

public class BusinessDetailPopupWindowClickEvent {

    public BusinessDetailPopupWindowClickEvent(String dataStr,int position){
        this.dataStr = dataStr;
        this.position = position;
    }

    public String dataStr;
    public int position;
    public String typeId;
}
