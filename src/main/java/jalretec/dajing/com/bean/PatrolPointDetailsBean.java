/*
 * Models the detailed record of one patrol point, reached through getData() on the outer bean.
 * Data groups the point's text, a location given as lat and lng strings, and a region hierarchy of
 * names and codes. It also holds media entries, linked inspection items and people, four lists of
 * PatrolItemBean entries and a set of self-check settings. The small nested types inspect_list,
 * path and people_list describe list elements, and path is reused for both the point's media and
 * the self-check images. Within Data, only the region name and code fields have setters;
 * everything else has getters only.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class PatrolPointDetailsBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Every list field here is null until filled, so callers must check before iterating. is_edit
     * is an int, so it reads as 0 when unset rather than null.
     */
    public static class Data {
        private String id;
        private String title;
        private String content;
        private String address;
        /**
         * Coordinates are kept as strings, so a caller must parse them, e.g.
         * Double.parseDouble("30.5") gives 30.5. A null value or a non-numeric one throws during
         * parsing.
         */
        private String lat;
        private String lng;
        private int is_edit;
        /**
         * Region names from province down to village, each with a setter. The five names pair one
         * to one with the five code fields that follow.
         */
        private String atprovince;
        private String atcity;
        private String atarea;
        private String astreet;
        private String avillage;
        /**
         * Region codes in the same order as the names above. Setting a name does not touch its
         * code, so changing a region consistently takes both setters.
         */
        private String province_code;
        private String city_code;
        private String area_code;
        private String street_code;
        private String village_code;
        private List<path> path;
        private List<inspect_list> inspect_list;
        private List<people_list> people_list;
        /**
         * Four separate lists of PatrolItemBean rather than one list with a status field; a caller
         * wanting every item must combine them.
         */
        private List<PatrolItemBean> complete_array;
        private List<PatrolItemBean> plan_array;
        private List<PatrolItemBean> progress_array;
        private List<PatrolItemBean> suspend_array;
        /**
         * The self-check settings are all strings, including both ranges, which need parsing
         * before any numeric use.
         */
        private String is_self_check_point;
        private String self_check_point_error_range;
        private String self_check_point_gps_range;
        private String self_check_point_video;
        /**
         * Reuses the path element type, so each image carries a url and an images_path just like
         * the point's own media.
         */
        private List<path> self_check_point_image_array;
        /**
         * Elements are DirectionBean values. This list is independent of the image list above, and
         * nothing here keeps their sizes in step.
         */
        private List<DirectionBean> self_check_point_image_directaion_array;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getIs_edit() {
            return is_edit;
        }

        public String getAtprovince() {
            return atprovince;
        }

        public void setAtprovince(String atprovince) {
            this.atprovince = atprovince;
        }

        public String getAtcity() {
            return atcity;
        }

        public void setAtcity(String atcity) {
            this.atcity = atcity;
        }

        public String getAtarea() {
            return atarea;
        }

        public void setAtarea(String atarea) {
            this.atarea = atarea;
        }

        public String getAstreet() {
            return astreet;
        }

        public void setAstreet(String astreet) {
            this.astreet = astreet;
        }

        public String getAvillage() {
            return avillage;
        }

        public void setAvillage(String avillage) {
            this.avillage = avillage;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getStreet_code() {
            return street_code;
        }

        public void setStreet_code(String street_code) {
            this.street_code = street_code;
        }

        public String getVillage_code() {
            return village_code;
        }

        public void setVillage_code(String village_code) {
            this.village_code = village_code;
        }

        public List<path> getPath() {
            return path;
        }

        public List<inspect_list> getInspect_list() {
            return inspect_list;
        }

        public List<people_list> getPeople_list() {
            return people_list;
        }

        public List<PatrolItemBean> getComplete_array() {
            return complete_array;
        }

        public List<PatrolItemBean> getPlan_array() {
            return plan_array;
        }

        public List<PatrolItemBean> getProgress_array() {
            return progress_array;
        }

        public List<PatrolItemBean> getSuspend_array() {
            return suspend_array;
        }

        public String getIs_self_check_point() {
            return is_self_check_point;
        }

        public String getSelf_check_point_error_range() {
            return self_check_point_error_range;
        }

        public String getSelf_check_point_gps_range() {
            return self_check_point_gps_range;
        }

        public String getSelf_check_point_video() {
            return self_check_point_video;
        }

        public List<path> getSelf_check_point_image_array() {
            return self_check_point_image_array;
        }

        public List<DirectionBean> getSelf_check_point_image_directaion_array() {
            return self_check_point_image_directaion_array;
        }
    }

    /**
     * Declared without static, so each instance belongs to an enclosing PatrolPointDetailsBean.
     * Code outside an instance creates one with outer.new PatrolItemBean(). The type field has a
     * setter but no getter.
     */
    public class PatrolItemBean {
        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Element of inspect_list: an id and title pair, readable only through getters.
     */
    public static class inspect_list {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Media element holding two strings, url and images_path. It is used for both path and
     * self_check_point_image_array.
     */
    public static class path {
        private String url;
        private String images_path;

        public String getUrl() {
            return url;
        }

        public String getImages_path() {
            return images_path;
        }
    }

    /**
     * Person entry with uid, name and mobile, all strings with getters only.
     */
    public static class people_list {
        private String uid;
        private String name;
        private String mobile;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
