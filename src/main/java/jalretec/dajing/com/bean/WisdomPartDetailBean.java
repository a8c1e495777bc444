/*
 * Holds a detail record. It has id, fid, title, biaoti, name, tel, address, charge_lx, logo and
 * images as strings, int total and spare, string width and height pairs, a string list named
 * array, and a PartLayoutBean list.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class WisdomPartDetailBean {
    private String id;
    private String fid;
    private String title;
    private String biaoti;
    private String name;
    private String tel;
    private String address;
    private String charge_lx;
    private String logo;
    private String images;
    /**
     * Ints, so both read 0 when never set; nothing here keeps spare within total.
     */
    private int total;
    private int spare;
    /**
     * Sizes are strings, so callers must parse them before any layout math.
     */
    private String width;
    private String height;
    private String car_width;
    private String car_height;
    private List<String> array;
    /**
     * getList returns this same list, so a caller's edits change the bean; it is null when never
     * set.
     */
    private List<PartLayoutBean> list;

    public String getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public String getBiaoti() {
        return biaoti;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getCharge_lx() {
        return charge_lx;
    }

    public String getLogo() {
        return logo;
    }

    public String getImages() {
        return images;
    }

    public int getTotal() {
        return total;
    }

    public int getSpare() {
        return spare;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getCar_width() {
        return car_width;
    }

    public String getCar_height() {
        return car_height;
    }

    public List<String> getArray() {
        return array;
    }

    public List<PartLayoutBean> getList() {
        return list;
    }
}
