/*
 * Holds a recommended-spots response: a RangBean with a viewing angle and radius, and a list of
 * Viewpoint entries, each describing a spot by id, name, coordinates and display data. Every value
 * from the sample, including coordinates and distances, is kept as a string, so callers parse them
 * before any geometry or comparison. Viewpoint also carries fields absent from the sample
 * (duration, number, tan_leng, onlyID) that stay 0 until set. Only Viewpoint implements
 * Serializable; the outer class and RangBean do not, so only individual viewpoints can go through
 * Java serialization.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐景点的bean
 */

public class RecommendSpotBean {

    /**
     * range : {"degrees":"60","radius":"200"}
     * list : [{"id":"2","name":"时空隧道","lng":"114.003605","lat":"22.64497","scenic_id":"1","available":"Y","createtime":"2017-08-02 16:04:05","tan":"10","scope":"100","content":"","images":"[{\"id\":\"xxxx\",\"filename\":\"6666333344\"}]"}]
     */

    public RangBean range;
    /**
     * Null until setList is called; the list is stored as passed, so later changes made by the
     * caller show through.
     */
    public List<Viewpoint> list;

    public void setRange(RangBean range) {
        this.range = range;
    }

    public void setList(List<Viewpoint> list) {
        this.list = list;
    }

    public RangBean getRange() {
        return range;
    }

    public List<Viewpoint> getList() {
        return list;
    }


    /**
     * Both values are strings, for example degrees 60 and radius 200 in the sample, and must be
     * parsed to numbers before use.
     */
    public static class RangBean {
        /**
         * degrees : 60
         * radius : 200
         */

        public String degrees;//游客视角
        public String radius;//游客视距（米）

        public void setDegrees(String degrees) {
            this.degrees = degrees;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getDegrees() {
            return degrees;
        }

        public String getRadius() {
            return radius;
        }
    }

    /**
     * Serializable while its enclosing class is not; as a static nested class it holds no outer
     * reference, so it serializes on its own.
     */
    public static class Viewpoint implements Serializable {
        /**
         * id : 2
         * name : 时空隧道
         * lng : 114.003605
         * lat : 22.64497
         * scenic_id : 1
         * available : Y
         * createtime : 2017-08-02 16:04:05
         * tan : 10
         * scope : 100
         * content :
         * images : [{"id":"xxxx","filename":"6666333344"}]
         */

        public String id;  //观点id
        public String name;  //观点 名称
        /**
         * lng and lat are strings such as 114.003605 and 22.64497 in the sample;
         * Double.parseDouble on them throws NumberFormatException if a value is empty or
         * malformed.
         */
        public String lng;  //经度
        public String lat;  //纬度
        public String scenic_id;  //所属景区
        public String available;  //是否可用 Y|N
        public String createtime;
        public String tan;  //记录tab索引
        /**
         * The fence radius is text, for example 100 in the sample, and needs parsing before it can
         * be compared with a distance.
         */
        public String scope;  //触发围栏半径(米)
        public String content;  //内容
        /**
         * images is JSON text nested inside the response, so it needs a second parse; in the
         * sample it is an array of objects with id and filename.
         */
        public String images;  //图片列表 是json数据
        public String angle;//视角  视觉区域
        /**
         * duration and number are not in the sample, so they stay 0.0 and 0 unless their setters
         * are called.
         */
        public double duration;//定位时长
        public int number;//连续定位次数
        public String price;//创景商家免费宣传
        public String scenic_lat;
        public String scenic_lng;
        public String atcity;
        public String atarea;

        /**
         * tan_leng is an int separate from the string field tan; nothing here keeps the two in
         * step.
         */
        public int tan_leng ;//存放触发方式栏位

        public String getAngle() {
            return angle;
        }

        public void setAngle(String angle) {
            this.angle = angle;
        }

        /**
         * Nothing in this class generates onlyID; it stays 0 until setOnlyID is called, so two
         * unset viewpoints share the same value.
         */
        public long onlyID;//生成唯一ID

        public void setOnlyID(long onlyID) {
            this.onlyID = onlyID;
        }

        public long getOnlyID() {
            return onlyID;
        }

        public void setAtcity(String atcity) {
            this.atcity = atcity;
        }

        public void setAtarea(String atarea) {
            this.atarea = atarea;
        }

        public String getAtcity() {
            return atcity;
        }

        public String getAtarea() {
            return atarea;
        }

        public int getTan_leng() {
            return tan_leng;
        }

        public void setTan_leng(int tan_leng) {
            this.tan_leng = tan_leng;
        }

        public void setScenic_lat(String scenic_lat) {
            this.scenic_lat = scenic_lat;
        }

        public void setScenic_lng(String scenic_lng) {
            this.scenic_lng = scenic_lng;
        }

        public String getScenic_lat() {
            return scenic_lat;
        }

        public String getScenic_lng() {
            return scenic_lng;
        }

        public int getNumber() {
            return number;
        }

        public double getDuration() {
            return duration;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setScenic_id(String scenic_id) {
            this.scenic_id = scenic_id;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setTan(String tan) {
            this.tan = tan;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getScenic_id() {
            return scenic_id;
        }

        public String getAvailable() {
            return available;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getTan() {
            return tan;
        }

        public String getScope() {
            return scope;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }
    }
}
