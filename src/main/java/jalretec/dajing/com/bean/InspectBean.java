/*
 * Holds a list of inspection items alongside a local saveList of PatrolProjectSaveBean entries.
 * The class extends LitePal's DataSupport, so it can be stored with the LitePal ORM. Data items
 * carry string fields plus an ischeck flag. Unlike the outer class, they have setters for every
 * field and are Serializable, so items can be edited and passed on one by one.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class InspectBean extends DataSupport {
    private boolean status;
    private List<Data> data;
    /**
     * Starts as an empty ArrayList and has no setter, so callers add entries to the list that
     * getSaveList returns rather than replacing it.
     */
    private List<PatrolProjectSaveBean> saveList = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public List<PatrolProjectSaveBean> getSaveList() {
        return saveList;
    }

    public static class Data implements Serializable {
        private String id;
        private String title;
        private String content;
        private String logo;
        /**
         * lowerlimit, toplimit and weight are strings, so range checks or weighted sums need them
         * parsed first; the setters accept any text.
         */
        private String lowerlimit;
        private String toplimit;
        private String rule;
        private String weight;
        /**
         * Defaults to false; setIscheck changes it per item.
         */
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLowerlimit() {
            return lowerlimit;
        }

        public void setLowerlimit(String lowerlimit) {
            this.lowerlimit = lowerlimit;
        }

        public String getToplimit() {
            return toplimit;
        }

        public void setToplimit(String toplimit) {
            this.toplimit = toplimit;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
