/*
 * Immutable id and name pair; getPickerViewText returns the name for display while getId keeps the
 * key.
 */
package jalretec.dajing.com.bean;

public class CardBean {
    private String id;
    private String name;

    public CardBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }

    public String getId() {
        return id;
    }
}
