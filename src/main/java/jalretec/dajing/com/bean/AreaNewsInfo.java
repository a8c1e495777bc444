/*
 * Wraps one Info record of a news item: id, scenic name, links, picture, titles and a favourite
 * flag.
 */
package jalretec.dajing.com.bean;

public class AreaNewsInfo {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String id;
        private String scenic_name;
        private String link;
        /**
         * The only settable field, so the favourite state can be changed on this object after
         * loading; it starts false.
         */
        private boolean is_favorite;
        private String picture;
        private String url;
        private String title;
        private String secondtitle;

        public String getId() {
            return id;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public String getLink() {
            return link;
        }

        /**
         * The getter name follows the bean rule for a boolean named is_favorite, hence the doubled
         * prefix.
         */
        public boolean isIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getSecondtitle() {
            return secondtitle;
        }
    }
}
