/*
 * Holds one page of FootItem records with a Page of current and average ints and a total count, in
 * the same shape as the favorites page holder but with its own nested types. Fields are public and
 * also exposed through getters and setters. total is stored as given, without being checked
 * against the list size, and items stays null until it is set.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class FootDataBean {

    /**
     * page : {"current":1,"average":1}
     * total : 6
     */

    public Page page;
    public int total;
    public List<FootItem> items;

    public void setPage(Page page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setItems(List<FootItem> items) {
        this.items = items;
    }

    public Page getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public List<FootItem> getItems() {
        return items;
    }

    /**
     * This Page copies FavoritesNewsBean.Page field for field, but the two are distinct types and
     * cannot be assigned to each other.
     */
    public static class Page {
        /**
         * current : 1
         * average : 1
         */

        public int current;
        public int average;

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setAverage(int average) {
            this.average = average;
        }

        public int getCurrent() {
            return current;
        }

        public int getAverage() {
            return average;
        }
    }

    /**
     * Unlike the favorites item, views here is an int, so a missing value reads as 0, and the
     * sample 8888888 fits well within int range. The other fields are Strings that default to
     * null, and the sample shows scenic_name can arrive as null.
     */
    public static class FootItem {
        /**
         * id : 1
         * spot_id : 1
         * uid : 1
         * time : 2019-03-26 20:13:15
         * name : 景点简介
         * views : 8888888
         * scenic_name : null
         */

        public String id;
        public String spot_id;
        public String uid;
        public String time;
        public String logo;
        public String name;
        public int views;
        public String scenic_name;
        public String address;
        public String shareurl;

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSpot_id(String spot_id) {
            this.spot_id = spot_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public void setScenic_name(String scenic_name) {
            this.scenic_name = scenic_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Getters return the fields exactly as stored, with no formatting of time and no fallback
         * for null values.
         */
        public String getId() {
            return id;
        }

        public String getSpot_id() {
            return spot_id;
        }

        public String getUid() {
            return uid;
        }

        public String getTime() {
            return time;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getViews() {
            return views;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public String getAddress() {
            return address;
        }
    }
}
