/*
 * Data holder for a path: top-level fields describe the whole entry, and list holds its points as
 * LinePoint objects, each with decimal coordinates, a width, a radius and distance figures. Every
 * accessor only stores or returns one field. All fields are public, so callers may also use them
 * directly. Several numeric-looking values are kept as Strings and must be parsed before
 * arithmetic. LinePoint is a non-static inner class, so each point belongs to an enclosing
 * instance.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class WisdomtransportDirectionBean {

    /**
     * compareBearing has no key in the sample record, so it stays 0.0 until set; nothing here
     * relates it to degree, which is a String.
     */
    public double getCompareBearing() {
        return compareBearing;
    }

    public void setCompareBearing(double compareBearing) {
        this.compareBearing = compareBearing;
    }

    /**
     * information : 城市道路
     * popup : 1
     * id : 42
     * degree : 275
     * width : 1.8
     * dangerous_direction : 0
     * img :
     * list : [{"type":1,"lat":34.218911,"lng":108.905983,"distance":42.2923063081258,"information":"出站口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.220989,"lng":108.899105,"distance":111.676227060906,"information":"区间点","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.222896,"lng":108.89385,"distance":42.1968852926712,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.224015,"lng":108.890392,"distance":82.7159238349142,"information":"区间点","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.225974,"lng":108.884008,"distance":137.148745538208,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.228159,"lng":108.884016,"distance":275.520450336159,"information":"区间点","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.229268,"lng":108.870865,"distance":44.8333489620263,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.230388,"lng":108.86566,"distance":271.598560678152,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.229828,"lng":108.87685,"distance":200.702013935651,"information":"区间点","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.231609,"lng":108.869618,"distance":246.862637329534,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.234303,"lng":108.873422,"distance":191.170206569324,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.238043,"lng":108.86417,"distance":99.4468020748624,"information":"入 城市道路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.239722,"lng":108.878999,"distance":71.0691582620105,"information":"区间点","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.240376,"lng":108.883477,"distance":45.1677900627199,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.242924,"lng":108.890558,"distance":80.5913811085692,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.245216,"lng":108.897229,"distance":99.2984711819292,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.247562,"lng":108.903772,"distance":192.697435853647,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.249631,"lng":108.912057,"distance":33.6817396827165,"information":"岔路口","radius":"20","desc":"","width":1.8},{"type":1,"lat":34.249497,"lng":108.913344,"distance":25.6840152913065,"information":"区间点","radius":"20","desc":"","width":18.0},{"type":1,"lat":34.251754,"lng":108.91602,"distance":142.325388468904,"information":"区间点","radius":"20","desc":"","width":18.0},{"type":1,"lat":34.26172,"lng":108.952173,"distance":288.899259563228,"information":"岔路口","radius":"20","desc":"","width":3.5},{"type":1,"lat":34.254638,"lng":108.918143,"distance":401.592498233587,"information":"下路口","radius":"10","desc":"","width":3.5}]
     */

    public double compareBearing;
    public String information;
    public int popup;
    /**
     * id and degree are Strings, though the sample values are numeric, 42 and 275.
     * Double.parseDouble(getDegree()) on that sample gives 275.0, while a null value throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public String id;
    public String degree;
    public double width;
    /**
     * Also a String, "0" in the sample, so compare it with equals rather than ==.
     */
    public String dangerous_direction;
    public String img;
    public String desc;
    /**
     * Null until set, so check getList() for null before iterating.
     */
    public List<LinePoint> list;

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    /**
     * Setters and getters interleave in no fixed order, and each touches one field.
     */
    public void setPopup(int popup) {
        this.popup = popup;
    }

    public int getPopup() {
        return popup;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setDangerous_direction(String dangerous_direction) {
        this.dangerous_direction = dangerous_direction;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setList(List<LinePoint> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public String getDegree() {
        return degree;
    }

    public double getWidth() {
        return width;
    }

    public String getDangerous_direction() {
        return dangerous_direction;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list reference itself, so adding or removing points through it changes
     * this object's list.
     */
    public List<LinePoint> getList() {
        return list;
    }


    /**
     * As a non-static inner class, LinePoint is created as outer.new LinePoint() and keeps a
     * hidden reference to that enclosing instance.
     */
    public class LinePoint {

        /**
         * gid has no key in the sample points, so it stays 0 unless set.
         */
        public int gid;
        /**
         * type is 1 for every sample point, and no method here branches on it.
         */
        public int type;

        public double lat;
        public double lng;
        /**
         * radius holds text such as "20" or "10" in the sample, so parse it before using it as a
         * number.
         */
        public String radius;
        public String desc;
        public String information;
        /**
         * distance is a double per point, about 42.29 for the first sample point.
         */
        public double distance;

        /**
         * Per-point width can differ from the outer width: the outer sample value is 1.8 while
         * later points carry 18.0 and 3.5.
         */
        public double width;
        /**
         * apart_start_distance has no key in the sample points, so it stays 0.0 until set.
         */
        public double apart_start_distance;

        public void setGid(int gid) {
            this.gid = gid;
        }

        public int getGid() {
            return gid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public double getApart_start_distance() {
            return apart_start_distance;
        }

        public void setApart_start_distance(double apart_start_distance) {
            this.apart_start_distance = apart_start_distance;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getWidth() {
            return width;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getInformation() {
            return information;
        }

        public double getDistance() {
            return distance;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getRadius() {
            return radius;
        }

        public int getType() {
            return type;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        /**
         * Each setter writes one field, so a point is filled property by property.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

}
