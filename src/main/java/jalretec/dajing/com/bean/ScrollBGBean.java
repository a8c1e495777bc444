/*
 * Holds layout values for one entry: type and top as primitive ints, and height plus two positions
 * as nullable Integer objects, each with a getter and setter.
 */
package jalretec.dajing.com.bean;

public class ScrollBGBean {
    private int type;
    private int top;
    /**
     * These three fields are boxed, so null means unset. Assigning getHeight() to an int while it
     * is null throws NullPointerException.
     */
    private Integer height;
    private Integer p_position;
    private Integer s_positon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getP_position() {
        return p_position;
    }

    public void setP_position(Integer p_position) {
        this.p_position = p_position;
    }

    public Integer getS_positon() {
        return s_positon;
    }

    public void setS_positon(Integer s_positon) {
        this.s_positon = s_positon;
    }
}
