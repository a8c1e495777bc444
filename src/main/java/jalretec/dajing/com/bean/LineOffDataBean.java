/*
 * Groups one SpeakBean.Spot.InfoBean with a list of SpeakBean.Spot.DataBean entries, reusing those
 * nested types instead of declaring its own.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class LineOffDataBean {

    public SpeakBean.Spot.InfoBean info;
    /**
     * Null until setList is called or the field is assigned, since there is no empty default.
     */
    public List<SpeakBean.Spot.DataBean> list;

    public List<SpeakBean.Spot.DataBean> getList() {
        return list;
    }

    public SpeakBean.Spot.InfoBean getInfo() {
        return info;
    }

    public void setList(List<SpeakBean.Spot.DataBean> list) {
        this.list = list;
    }

    public void setInfo(SpeakBean.Spot.InfoBean info) {
        this.info = info;
    }
}
