/*
 * Describes an archives response: a status flag and one DataBean grouping four parts. InfoBean
 * holds a single profile summary, list holds ListBeanX ranking rows, select holds SelectBean
 * groups that each nest ListBean options, and tu holds TuBean score items. Every field is
 * read-only and stays null, or zero for percentage, unless filled from outside. Callers go from
 * data to the part they need and must check each level for null.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class GetArchivesBean {
    private boolean status;
    /**
     * This is a single object, not a list. getData returns null when it is absent, so callers
     * should reach info, list, select and tu only after checking it.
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
        private List<SelectBean> select;
        private List<TuBean> tu;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public List<SelectBean> getSelect() {
            return select;
        }

        public List<TuBean> getTu() {
            return tu;
        }

        /**
         * InfoBean and ListBeanX share name, logo, address, ranking and score, but ListBeanX adds
         * unit, alter and people for each row in the list.
         */
        public static class InfoBean {
            private String logo;
            private String name;
            private String score;
            private String address;
            private String ranking;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getAddress() {
                return address;
            }

            public String getRanking() {
                return ranking;
            }
        }

        public static class ListBeanX {
            private String name;
            private String unit;
            private String logo;
            private String address;
            private String alter;
            private String ranking;
            private String score;
            private String people;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }

            public String getAlter() {
                return alter;
            }

            public String getRanking() {
                return ranking;
            }

            public String getScore() {
                return score;
            }

            public String getPeople() {
                return people;
            }
        }

        /**
         * A group keyed by id, with its own name and types, whose list holds child entries with
         * the same three string fields. This gives a two-level tree of options.
         */
        public static class SelectBean {
            private String id;
            private String name;
            private String types;
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTypes() {
                return types;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String name;
                private String types;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getTypes() {
                    return types;
                }
            }
        }

        /**
         * In this score item, score and pt_score are strings while percentage is a double, so only
         * percentage can be used in arithmetic without parsing.
         */
        public static class TuBean {
            private String name;
            private String title;
            private String score;
            private String pt_score;
            /**
             * Defaults to 0.0 when the value is absent.
             */
            private double percentage;
            private String content;
            private String rule;
            /**
             * lowerlimit and toplimit are strings too, so comparing a score against them needs
             * both sides parsed first.
             */
            private String lowerlimit;
            private String toplimit;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getScore() {
                return score;
            }

            public String getPt_score() {
                return pt_score;
            }

            public double getPercentage() {
                return percentage;
            }

            public String getContent() {
                return content;
            }

            public String getRule() {
                return rule;
            }

            public String getLowerlimit() {
                return lowerlimit;
            }

            public String getToplimit() {
                return toplimit;
            }
        }
    }
}
