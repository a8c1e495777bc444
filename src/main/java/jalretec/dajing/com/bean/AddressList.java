/*
 * Holds a list of Address entries, each with id, consignee, phone, address text and an is_default
 * flag kept as a string; all fields are read-only here.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class AddressList {
    private List<Address> addresses;

    public List<Address> getAddresses() {
        return addresses;
    }

    public static class Address {
        private String id;
        private String consignee;
        private String tel;
        private String address;
        private String is_default;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
