/*
 * Holds one article record as private strings with a getter and setter for each, plus an int
 * resId, and implements Serializable so an instance can be written out whole. Counts such as
 * views, share_num, zan_num and favorite_num, as well as is_favorite and addtime, are strings, so
 * callers must parse them. toString lists every field by name in declaration order and prints null
 * for unset ones.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

public class News implements Serializable {
    /**
     * The only int field; it defaults to zero and, unlike the other fields, is not a string.
     */
    private int resId;

    private String id;
    private String title;
    private String article_from;
    private String author;
    private String img;
    private String area_id;
    /**
     * Kept as a String, so any arithmetic needs parsing first, and a non-numeric value fails at
     * that point rather than here.
     */
    private String views;
    private String share_num;
    private String zan_num;
    private String favorite_num;
    /**
     * No length limit applies, and toString prints the whole value, so logging an instance can
     * produce long output.
     */
    private String content;
    private String addtime;
    private String share_img;
    /**
     * A String, not a boolean, so any check on it must compare text.
     */
    private String is_favorite;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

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

    public String getArticle_from() {
        return article_from;
    }

    public void setArticle_from(String article_from) {
        this.article_from = article_from;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(String favorite_num) {
        this.favorite_num = favorite_num;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * String concatenation turns a null field into the text null. resId prints as a number and
     * each other field in single quotes, so a fresh instance starts News{resId=0, id='null', ...}.
     */
    @Override
    public String toString() {
        return "News{" +
                "resId=" + resId +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", article_from='" + article_from + '\'' +
                ", author='" + author + '\'' +
                ", img='" + img + '\'' +
                ", area_id='" + area_id + '\'' +
                ", views='" + views + '\'' +
                ", share_num='" + share_num + '\'' +
                ", zan_num='" + zan_num + '\'' +
                ", favorite_num='" + favorite_num + '\'' +
                ", content='" + content + '\'' +
                ", addtime='" + addtime + '\'' +
                ", share_img='" + share_img + '\'' +
                ", is_favorite='" + is_favorite + '\'' +
                '}';
    }
}
