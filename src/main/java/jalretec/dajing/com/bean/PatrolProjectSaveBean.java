/*
 * Stores one patrol project entry locally through LitePal: extending DataSupport lets LitePal map
 * each field to a table column. Every field is a string or boolean with a getter and setter, so
 * the record is built field by field before it is saved.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class PatrolProjectSaveBean extends DataSupport {
    /**
     * Kept apart from the row id that LitePal assigns, so this value can carry another identifier
     * without clashing with it.
     */
    private String saveid;
    private String title;
    private String content;
    private String logo;
    /**
     * The limits, rule and weight are strings, so any numeric comparison, such as a score against
     * lowerlimit and toplimit, needs parsing first.
     */
    private String lowerlimit;
    private String toplimit;
    private String rule;
    private String weight;
    /**
     * Boolean flag that defaults to false until setIscheck is called.
     */
    private boolean ischeck;

    public String getSaveid() {
        return saveid;
    }

    public void setSaveid(String saveid) {
        this.saveid = saveid;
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
