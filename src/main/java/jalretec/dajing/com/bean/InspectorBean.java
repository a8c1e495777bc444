/*
 * Pairs a list of people as Data records with a saveList of PatrolPeopleSaveBean entries. The
 * class extends LitePal's DataSupport for storage through that ORM. Data records are Serializable
 * and fully settable, each with an ischeck flag.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class InspectorBean extends DataSupport {
    private boolean status;
    private List<Data> data;
    /**
     * Starts as an empty ArrayList, but setSaveList can swap in any list, null included.
     * getSaveList is therefore only sure to be non-null until that setter is called.
     */
    private List<PatrolPeopleSaveBean> saveList = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public List<PatrolPeopleSaveBean> getSaveList() {
        return saveList;
    }

    /**
     * Stores the given reference, so later changes by the caller to that list show through
     * getSaveList.
     */
    public void setSaveList(List<PatrolPeopleSaveBean> saveList) {
        this.saveList = saveList;
    }

    public static class Data implements Serializable {
        private String uid;
        private String name;
        private String tel;
        private String logo;
        private String address;
        private boolean ischeck;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
