/*
 * Pairs a SpeakBean.Spot.DataBean with an int index from the constructor; type stays null until
 * setType runs.
 */
package jalretec.dajing.com.bean;

public class MediaBean {
    public SpeakBean.Spot.DataBean dataBean;
    public int index;
    private String type;

    public MediaBean(SpeakBean.Spot.DataBean dataBean, int index) {
        this.dataBean = dataBean;
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
