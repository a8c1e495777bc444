/*
 * Wraps a single InfoBean record under the field info, and the outer class adds nothing but that
 * accessor pair. InfoBean holds thirteen String fields describing one entry, including its
 * location and text. Each field has a plain getter and setter, and a toString prints every field.
 */
package jalretec.dajing.com.bean;

public class JQinfo {

    /**
     * Null until setInfo is called, so getInfo().getName() throws NullPointerException on a fresh
     * JQinfo.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be built on its own as new JQinfo.InfoBean() without an outer
     * JQinfo instance.
     */
    public static class InfoBean {

        private String id;
        private String uniqueid;
        private String name;
        /**
         * Province, city and area each keep a name and a separate code string. Setting one does
         * not update the other, so a pair can drift apart.
         */
        private String atprovince;
        private String atprovincecode;
        private String atcity;
        private String atcitycode;
        private String atarea;
        private String atareacode;
        private String logo;
        private String shortdec;
        private String description;
        /**
         * Kept as plain text and never parsed here, so its format is whatever the setter received.
         */
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAtprovince() {
            return atprovince;
        }

        public void setAtprovince(String atprovince) {
            this.atprovince = atprovince;
        }

        public String getAtprovincecode() {
            return atprovincecode;
        }

        public void setAtprovincecode(String atprovincecode) {
            this.atprovincecode = atprovincecode;
        }

        public String getAtcity() {
            return atcity;
        }

        public void setAtcity(String atcity) {
            this.atcity = atcity;
        }

        public String getAtcitycode() {
            return atcitycode;
        }

        public void setAtcitycode(String atcitycode) {
            this.atcitycode = atcitycode;
        }

        public String getAtarea() {
            return atarea;
        }

        public void setAtarea(String atarea) {
            this.atarea = atarea;
        }

        public String getAtareacode() {
            return atareacode;
        }

        public void setAtareacode(String atareacode) {
            this.atareacode = atareacode;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShortdec() {
            return shortdec;
        }

        public void setShortdec(String shortdec) {
            this.shortdec = shortdec;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Concatenates every field into one line, as InfoBean{id='…', uniqueid='…', …}. A null
         * field appears as the text null inside quotes, because string concatenation renders null
         * that way. For example, with id "7" and nothing else set, the output begins
         * InfoBean{id='7', uniqueid='null', name='null'.
         */
        @Override
        public String toString() {
            return "InfoBean{" +
                    "id='" + id + '\'' +
                    ", uniqueid='" + uniqueid + '\'' +
                    ", name='" + name + '\'' +
                    ", atprovince='" + atprovince + '\'' +
                    ", atprovincecode='" + atprovincecode + '\'' +
                    ", atcity='" + atcity + '\'' +
                    ", atcitycode='" + atcitycode + '\'' +
                    ", atarea='" + atarea + '\'' +
                    ", atareacode='" + atareacode + '\'' +
                    ", logo='" + logo + '\'' +
                    ", shortdec='" + shortdec + '\'' +
                    ", description='" + description + '\'' +
                    ", createtime='" + createtime + '\'' +
                    '}';
        }
    }
}
