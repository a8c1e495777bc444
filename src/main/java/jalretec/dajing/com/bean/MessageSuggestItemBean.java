/*
 * Groups a suggestion page: a title, an is_people int, a max_id string, quick phrases, a people
 * list, and two lists of MessageSuggestItemDataBean named items and atlist. Every field has a
 * getter only.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageSuggestItemBean {
    private String title;
    private int is_people;
    private String max_id;
    private List<String> quick;
    private List<MessageAtPeople> people;
    /**
     * items and atlist share one element type, so code written for one list works on the other.
     */
    private List<MessageSuggestItemDataBean> items;
    private List<MessageSuggestItemDataBean> atlist;

    public String getTitle() {
        return title;
    }

    public int getIs_people() {
        return is_people;
    }

    public String getMax_id() {
        return max_id;
    }

    public List<String> getQuick() {
        return quick;
    }

    public List<MessageAtPeople> getPeople() {
        return people;
    }

    public List<MessageSuggestItemDataBean> getItems() {
        return items;
    }

    public List<MessageSuggestItemDataBean> getAtlist() {
        return atlist;
    }
}
