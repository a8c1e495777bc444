/*
 * Holds one page of favorited news: a Page with current and average ints, a total count, and a
 * list of FavoritesNewsInfo items. All fields are public and also have getters and setters, so
 * both routes change the same state. Nothing ties total to the list size or checks the page
 * numbers.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class FavoritesNewsBean {

    /**
     * page : {"current":1,"average":1}
     * total : 2
     */

    public Page page;
    public int total;
    /**
     * items is null until it is set, so code that iterates it must check for null first.
     */
    public List<FavoritesNewsInfo> items;

    public void setPage(Page page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setItems(List<FavoritesNewsInfo> items) {
        this.items = items;
    }

    public Page getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public List<FavoritesNewsInfo> getItems() {
        return items;
    }

    /**
     * Static nested class, so it can be created without a FavoritesNewsBean instance; current and
     * average default to 0.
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
     * Every item value is a String, including views and createtime, so the sample count 0 and the
     * timestamp must be parsed by the caller before sorting or arithmetic; unset values are null.
     */
    public static class FavoritesNewsInfo {
        /**
         * news_id : 12
         * createtime : 2018-06-15 10:30:20
         * views : 0
         */

        public String title;
        public String news_id;
        public String logo;
        public String createtime;
        public String views;
        public String address;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTitle() {
            return title;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getViews() {
            return views;
        }

        public String getAddress() {
            return address;
        }
    }
}
