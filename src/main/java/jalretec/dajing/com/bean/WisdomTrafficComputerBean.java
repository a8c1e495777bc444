/*
 * Data holder pairing text and an image string with a list of WisdomTransportBean items; fields
 * are public and each accessor reads or writes one.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class WisdomTrafficComputerBean {

    /**
     * wid : 1
     * word : 自然危害
     * images : www.baidu.com
     * list : [{"x_distance":"12","y_distance":"34","speed":"12"}]
     */

    public String wid;
    public String word;
    /**
     * position has no key in the sample record, so it stays 0 unless set separately.
     */
    public int position;
    public String images;
    /**
     * Entries in the sample list use the same three keys as the fields of WisdomTransportBean.
     */
    public List<WisdomTransportBean> list;

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getWid() {
        return wid;
    }

    public String getWord() {
        return word;
    }

    public int getPosition() {
        return position;
    }

    public String getImages() {
        return images;
    }

    public List<WisdomTransportBean> getList() {
        return list;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setList(List<WisdomTransportBean> list) {
        this.list = list;
    }

}
