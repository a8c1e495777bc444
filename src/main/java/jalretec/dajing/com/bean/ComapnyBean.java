/*
 * Holds title, tel and content strings; all three are read-only.
 */
package jalretec.dajing.com.bean;

public class ComapnyBean {
    private String title;
    private String tel;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public String getContent() {
        return content;
    }
}
