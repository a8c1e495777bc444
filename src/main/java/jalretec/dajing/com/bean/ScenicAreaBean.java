/*
 * Wraps a scenic area's details in a single nested info object, following the sample shape in the
 * doc comment. The outer class only holds that reference, so getInfo() returns null until
 * setInfo() is called. All detail fields are private and reached only through the accessors;
 * values are stored as given and nothing is validated.
 */
package jalretec.dajing.com.bean;

/**
 * 景区的页面
 */

public class ScenicAreaBean {
    /**
     * id : 2
     * name : 松石梁景区
     * atprovince : 广东省
     * atcity : 深圳市
     * atarea : 龙岗区
     * logo : 11
     * shortdec : 12
     * is_favorite : false
     * shortdecminor : 13
     * description : 14
     */

    private InfoDetailBean info;

    public InfoDetailBean getInfo() {
        return info;
    }

    public void setInfo(InfoDetailBean info) {
        this.info = info;
    }

    /**
     * Fields not in the sample above, namely title, wifiname and wifipwd, stay null unless their
     * setters are called.
     */
    public static class InfoDetailBean {
        private String id;
        private String name;
        private String wifiname;//wifi账号
        private String wifipwd;//wifi密码
        private String atprovince;
        private String atcity;
        private String atarea;
        /**
         * A primitive boolean, so it defaults to false when never set, and that can't be told
         * apart from an explicit false.
         */
        private boolean is_favorite;
        private String logo;//景区logo
        private String shortdec;//景区描述
        private String shortdecminor;
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        /**
         * The getter name repeats the prefix because the field itself is named is_favorite;
         * renaming it breaks every caller of isIs_favorite.
         */
        public boolean isIs_favorite() {
            return is_favorite;
        }

        public void setWifiname(String wifiname) {
            this.wifiname = wifiname;
        }

        public void setWifipwd(String wifipwd) {
            this.wifipwd = wifipwd;
        }

        public String getWifiname() {
            return wifiname;
        }

        public String getWifipwd() {
            return wifipwd;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setShortdec(String shortdec) {
            this.shortdec = shortdec;
        }

        public void setShortdecminor(String shortdecminor) {
            this.shortdecminor = shortdecminor;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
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

        public String getLogo() {
            return logo;
        }

        public String getShortdec() {
            return shortdec;
        }

        public String getShortdecminor() {
            return shortdecminor;
        }

        public String getDescription() {
            return description;
        }

    }
}
