/*
 * Groups a town's id, code and name with a list of Message_VallageBean entries; id can be set but
 * has no getter, and the list has no setter.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class Message_TownBean {
    private String id;
    private String code;
    private String name;
    private List<Message_VallageBean> list;

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Message_VallageBean> getList() {
        return list;
    }
}
