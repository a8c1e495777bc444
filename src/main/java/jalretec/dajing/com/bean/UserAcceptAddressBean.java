/*
 * Holds one delivery address record: the region as names with matching code strings, a street
 * address, the recipient, a default flag and a creation time. Every field is public and also has a
 * getter and setter that read or write it directly, so both routes see the same value. Being
 * Serializable with only String fields lets an instance be written whole with Java serialization.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

public class UserAcceptAddressBean implements Serializable {
    public String id;
    public String uid;
    public String province;// 省份
    /**
     * Each code is stored apart from its name; nothing here checks that the two agree.
     */
    public String provincecode;// 省份code
    public String city;// 城市
    public String citycode;// 城市code
    public String area;// 区域
    public String areacode;// 区域code
    public String addr;// 详细地址
    public String relname;// 收件人姓名
    public String mobile;// 收件人手机号
    /**
     * Kept as a String, so callers must compare text rather than test a boolean.
     */
    public String isdefault;// 是否默认
    /**
     * Also a String; no date parsing happens in this class.
     */
    public String createtime;// 创建时间

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setRelname(String relname) {
        this.relname = relname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getProvince() {
        return province;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public String getCity() {
        return city;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getArea() {
        return area;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getAddr() {
        return addr;
    }

    public String getRelname() {
        return relname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public String getCreatetime() {
        return createtime;
    }
}
