/*
 * Holds a three-level region tree: a province with a code, a name and a list of CityBean. Each
 * city has its own list of AreaBean, and each area has just a code and a name. Every level names
 * its children field list, so each getList call walks one level down; the deepest level has no
 * list.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class ProvinceBean {
    private String code;
    private String name;
    private List<CityBean> list;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getList() {
        return list;
    }

    public static class CityBean {
        private String code;
        private String name;
        private List<AreaBean> list;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<AreaBean> getList() {
            return list;
        }

        public static class AreaBean {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
