/*
 * Holds a share title, description and image string, each with a setter and getter, plus a
 * toString that prints all three.
 */
package jalretec.dajing.com.bean;

public class Share {
    /**
     * share_title : 商品详情分享
     * share_desc : 商品详情分享描述
     */


    private String share_title;
    private String share_desc;
    private String share_img;


    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_img() {
        return share_img;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so a fresh Share prints
        // Share{share_title='null', share_desc='null', share_img='null'}.
        return "Share{" +
                "share_title='" + share_title + '\'' +
                ", share_desc='" + share_desc + '\'' +
                ", share_img='" + share_img + '\'' +
                '}';
    }
}
