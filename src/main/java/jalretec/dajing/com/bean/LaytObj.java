/*
 * Describes a grid layout. A Total gives the largest row and column counts, and each item in the
 * list has an id, a name, a logo, a thumbnail and a row and column kept as strings. Only an item's
 * row and column can be changed after loading; its other fields have getters only.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class LaytObj {
    private Total total;
    private List<ListBean> list;

    public Total getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * max_row and max_col are ints, while each item's cd_row and cd_col are strings, so comparing
     * an item's position against these bounds needs parsing first.
     */
    public static class Total {
        private int max_row;
        private int max_col;

        public int getMax_row() {
            return max_row;
        }

        public int getMax_col() {
            return max_col;
        }
    }

    public static class ListBean {
        private String id;
        private String name;
        private String logo;
        private String thumbnail;
        private String cd_row;
        private String cd_col;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getCd_row() {
            return cd_row;
        }

        public void setCd_row(String cd_row) {
            this.cd_row = cd_row;
        }

        public String getCd_col() {
            return cd_col;
        }

        public void setCd_col(String cd_col) {
            this.cd_col = cd_col;
        }
    }
}
