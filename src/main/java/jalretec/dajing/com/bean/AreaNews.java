package jalretec.dajing.com.bean;

/**
 * One news item of the scenic areas (v1/GetNewsListByScenicIds), as AreaNewsAdapter shows it.
 */
public class AreaNews {
    private String id;
    private String title;
    private String img;
    private String addtime;
    private String views;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getViews() {
        return views;
    }
}
