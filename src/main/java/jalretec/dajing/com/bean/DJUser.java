/*
 * Holds one user's profile as a mutable Serializable record: identity and login data, personal
 * details, region names and codes, and permission flags. Each field has a plain getter and setter,
 * but most fields are also public, so code can read or write them directly and the accessors add
 * no checks. Unset String fields stay null and unset int flags stay 0; for the flags whose
 * comments list 1 and 0, 0 is the "no" value. toString joins most fields into one line.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

/**
 * Java serialization can carry the whole object. No serialVersionUID is declared, so the runtime
 * derives one from the class shape; adding, removing or retyping a field then stops copies
 * serialized earlier from being read back.
 */
public class DJUser implements Serializable {

    /**
     * The numbering fields town_number, village_number and spot_number, like is_admin and is_js,
     * are held as Strings, and their accessors are plain passthroughs.
     */
    public String getTown_number() {
        return town_number;
    }

    public void setTown_number(String town_number) {
        this.town_number = town_number;
    }

    public String getVillage_number() {
        return village_number;
    }

    public void setVillage_number(String village_number) {
        this.village_number = village_number;
    }

    public String getSpot_number() {
        return spot_number;
    }

    public void setSpot_number(String spot_number) {
        this.spot_number = spot_number;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getIs_js() {
        return is_js;
    }

    public void setIs_js(String is_js) {
        this.is_js = is_js;
    }

    /**
     * Flag types differ: is_inspector, is_tell, is_video, is_open, is_gx, is_qx and level are int
     * and default to 0, while is_admin and is_js are String and default to null. A check such as
     * "1".equals(is_js) is therefore needed on String flags, where is_js.equals("1") would throw
     * on null.
     */
    public int getIs_inspector() {
        return is_inspector;
    }

    public void setIs_inspector(int is_inspector) {
        this.is_inspector = is_inspector;
    }

    public int getIs_tell() {
        return is_tell;
    }

    public void setIs_tell(int is_tell) {
        this.is_tell = is_tell;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getVillage_code() {
        return village_code;
    }

    public void setVillage_code(String village_code) {
        this.village_code = village_code;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_gx() {
        return is_gx;
    }

    public void setIs_gx(int is_gx) {
        this.is_gx = is_gx;
    }

    public int getIs_qx() {
        return is_qx;
    }

    public void setIs_qx(int is_qx) {
        this.is_qx = is_qx;
    }

    /**
     * astreet and avillage are stored apart from street_code and village_code, and no setter keeps
     * them in step, so a caller that changes one must change the related field itself.
     */
    public void setAstreet(String astreet) {
        this.astreet = astreet;
    }

    public void setAvillage(String avillage) {
        this.avillage = avillage;
    }

    public String getAstreet() {
        return astreet;
    }

    public String getAvillage() {
        return avillage;
    }

    /**
     * The four region codes are independent Strings with no format check; nothing here ties
     * province_code to city_code or area_code, so keeping them consistent is left to whoever fills
     * them.
     */
    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setStreet_code(String street_code) {
        this.street_code = street_code;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getStreet_code() {
        return street_code;
    }

    /**
     * Returns the int as stored; the setter accepts any int, even outside the values listed in the
     * field comment.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * sex, age, occupation, address, score and ranking are all Strings, so a numeric-looking value
     * such as age or score must be parsed by the caller, and Integer.parseInt throws on null or
     * non-numeric text.
     */
    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getAddress() {
        return address;
    }

    public String getScore() {
        return score;
    }

    public String getRanking() {
        return ranking;
    }

    public String getAtprovince() {
        return atprovince;
    }

    public String getAtcity() {
        return atcity;
    }

    public String getAtarea() {
        return atarea;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setAtprovince(String atprovince) {
        this.atprovince = atprovince;
    }

    public void setAtcity(String atcity) {
        this.atcity = atcity;
    }

    public void setAtarea(String atarea) {
        this.atarea = atarea;
    }

    /**
     * These eight identity and login fields are private and can be reached only through their
     * accessors, unlike the public fields that follow.
     */
    private String uid;
    private String uniqueid;
    private String mobile;
    private String wechatopenid;
    private String nickname;
    private String avatar;
    private String createtime;
    private String lastlogintime;
    /**
     * Public fields: any code holding a DJUser can assign them directly, bypassing the setters
     * above.
     */
    public String sex;
    public String age;
    public String occupation;
    public String address;
    public String score;
    public String ranking;
    public String atprovince;
    public String atcity;
    public String atarea;

    public String province_code;
    public String city_code;
    public String area_code;
    public String street_code;

    public String astreet;
    public String avillage;
    //乡镇街道
    public String village_code;
    //家庭人数
    public String news;
    //纳入统计年龄的人数
    public String old;
    //真实姓名
    public String truename;
    //1是气象，0不是气象
    public int is_qx;
    //1是咕噜，0不是咕噜
    public int is_gx;
    //1是开放权限，0未开放权限
    public int is_open;
    //1视频，0无视频权限
    public int is_video;
    //村领导，0，1 ，2区
    public int level;
    public int is_tell;
    //监督员身份（0,1,2）
    public int is_inspector;
    //胶州平台监督员
    public String is_js;
    public String is_admin;
    //景点编号
    public String spot_number;
    //社村编号
    public String village_number;
    //街道编号
    public String town_number;

    /**
     * Accessors for the private identity fields are plain passthroughs; uid and uniqueid are
     * Strings, so compare them with equals rather than ==.
     */
    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWechatopenid() {
        return wechatopenid;
    }

    public void setWechatopenid(String wechatopenid) {
        this.wechatopenid = wechatopenid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    /**
     * Concatenates the fields with String values quoted, printing a null field as null. is_admin,
     * spot_number, village_number and town_number are not included, and a new field shows up here
     * only if it is added by hand.
     */
    @Override
    public String toString() {
        return "DJUser{" +
                "uid='" + uid + '\'' +
                ", uniqueid='" + uniqueid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", wechatopenid='" + wechatopenid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", createtime='" + createtime + '\'' +
                ", lastlogintime='" + lastlogintime + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", occupation='" + occupation + '\'' +
                ", address='" + address + '\'' +
                ", score='" + score + '\'' +
                ", ranking='" + ranking + '\'' +
                ", atprovince='" + atprovince + '\'' +
                ", atcity='" + atcity + '\'' +
                ", atarea='" + atarea + '\'' +
                ", province_code='" + province_code + '\'' +
                ", city_code='" + city_code + '\'' +
                ", area_code='" + area_code + '\'' +
                ", street_code='" + street_code + '\'' +
                ", astreet='" + astreet + '\'' +
                ", avillage='" + avillage + '\'' +
                ", village_code='" + village_code + '\'' +
                ", news='" + news + '\'' +
                ", old='" + old + '\'' +
                ", truename='" + truename + '\'' +
                ", is_qx=" + is_qx +
                ", is_gx=" + is_gx +
                ", is_open=" + is_open +
                ", is_video=" + is_video +
                ", level=" + level +
                ", is_tell=" + is_tell +
                ", is_inspector=" + is_inspector +
                ", is_js='" + is_js + '\'' +

                '}';
    }
}
