/*
 * Models an inspector list response: a status flag and a DataBean. The DataBean pairs one InfoBean
 * summary, which carries its own nested ListBean records, with a list of ListBeanX rows. InfoBean,
 * its ListBean and ListBeanX implement Serializable, so each can be passed on by itself; DataBean
 * and the outer class do not. InfoBean and ListBean are read-only, while ListBeanX has setters for
 * most fields, so callers can build or edit rows.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

public class GetInspectorListBean {
    private boolean status;
    /**
     * Holds a single DataBean object that is null when the response lacks it, so getData callers
     * must check before reading info or list.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        private List<ListBeanX> list;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Its list elements are ListBean, which is Serializable too. Otherwise Java serialization
         * of this object would fail with NotSerializableException.
         */
        public static class InfoBean implements Serializable {
            private String uid;
            private String pid;
            private String name;
            private String logo;
            private String address;
            /**
             * avillage, mileage, score, ranking and people are all strings, so any numeric sort or
             * sum on them needs parsing first.
             */
            private String avillage;
            private String mileage;
            private String score;
            private String ranking;
            private String people;
            private String time;
            private List<ListBean> list;

            public String getUid() {
                return uid;
            }

            public String getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }

            public String getAvillage() {
                return avillage;
            }

            public String getMileage() {
                return mileage;
            }

            public String getScore() {
                return score;
            }

            public String getRanking() {
                return ranking;
            }

            public String getPeople() {
                return people;
            }

            public String getTime() {
                return time;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                /**
                 * Each record carries rid, mark and start plus terminal_id and service_id. Both
                 * IDs are kept as strings here, whereas InquireBean holds terminal_id as a long.
                 */
                private String rid;
                private String mark;
                private String start;
                private String terminal_id;
                private String service_id;

                public String getRid() {
                    return rid;
                }

                public String getMark() {
                    return mark;
                }

                public String getStart() {
                    return start;
                }

                public String getTerminal_id() {
                    return terminal_id;
                }

                public String getService_id() {
                    return service_id;
                }
            }
        }

        /**
         * Shares uid, pid, name, logo, avillage, mileage, score, ranking, people and time with
         * InfoBean. It has no address or nested list, and it adds riqi and alteration.
         */
        public static class ListBeanX implements Serializable {
            private String uid;
            private String pid;
            private String name;
            private String logo;
            private String avillage;
            private String mileage;
            private String score;
            private String ranking;
            private String people;
            private String time;
            /**
             * riqi and alteration have getters only, so unlike the fields above, callers cannot
             * change them through this class.
             */
            private String riqi;
            private String alteration;

            public String getUid() {
                return uid;
            }

            /**
             * The setters from here on let callers fill or edit a row after it is created. Each
             * assignment replaces the old value with no checks, so null is accepted.
             */
            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getAvillage() {
                return avillage;
            }

            public void setAvillage(String avillage) {
                this.avillage = avillage;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getPeople() {
                return people;
            }

            public void setPeople(String people) {
                this.people = people;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getRiqi() {
                return riqi;
            }

            public String getAlteration() {
                return alteration;
            }
        }
    }
}
