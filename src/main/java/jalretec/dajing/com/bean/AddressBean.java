/*
 * Models an address tree of five levels, province down to village, each holding a name, a code and
 * a list of the next level. The constructors that take a child start that list with exactly one
 * element, so building from a village upward yields a single path through the tree. The
 * no-argument constructors of AddressBean and townBean leave the list null, and only townBean and
 * villageBean have setters.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class AddressBean {
    private List<provinceBean> data;

    public AddressBean() {
    }

    /**
     * Wraps one province: new AddressBean(new provinceBean("P", "1", city)) gives getData().size()
     * == 1 with that province at index 0.
     */
    public AddressBean(provinceBean province) {
        data = new ArrayList<>();
        data.add(province);
    }

    public List<provinceBean> getData() {
        return data;
    }

    public static class provinceBean {
        private String name;
        private String code;
        private List<cityBean> list;

        /**
         * Each level takes exactly one child and starts its list with it; more children can only
         * be added through the list getList returns.
         */
        public provinceBean(String name, String code, cityBean city) {
            this.name = name;
            this.code = code;
            list = new ArrayList<>();
            list.add(city);
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<cityBean> getList() {
            return list;
        }
    }

    public static class cityBean {
        private String name;
        private String code;
        private List<countyBean> list;

        public cityBean(String name, String code, countyBean county) {
            this.name = name;
            this.code = code;
            list = new ArrayList<>();
            list.add(county);
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<countyBean> getList() {
            return list;
        }
    }

    public static class countyBean {
        private String name;
        private String code;
        private List<townBean> list;

        public countyBean(String name, String code, townBean town) {
            this.name = name;
            this.code = code;
            list = new ArrayList<>();
            list.add(town);
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<townBean> getList() {
            return list;
        }
    }

    public static class townBean {
        private String name;
        private String code;
        private List<villageBean> list;

        /**
         * Leaves list null; setters fill name and code but none exists for the list, so getList
         * returns null for such a town.
         */
        public townBean() {
        }

        public townBean(String name, String code, villageBean village) {
            this.name = name;
            this.code = code;
            list = new ArrayList<>();
            list.add(village);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<villageBean> getList() {
            return list;
        }
    }

    /**
     * Leaf level: no child list, only name and code, both settable.
     */
    public static class villageBean {
        private String name;
        private String code;

        public villageBean() {
        }

        public villageBean(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
