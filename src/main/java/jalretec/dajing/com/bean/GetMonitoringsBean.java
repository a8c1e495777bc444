/*
 * Models a monitoring response: a status flag and one DataBean of string summary fields plus
 * nested parts. RiqiBean splits readings into day, week and month lists, whose entry types carry
 * the same four strings. AstreetBean and AvillageBean share one shape with an int change, and
 * huanjin, qi and city are lists of value records. Every field is read-only here and stays null,
 * or zero for numeric fields, unless filled from outside. Callers walk DataBean to the part they
 * need and check each level.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class GetMonitoringsBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String name;
        /**
         * tel and fid are strings with no format check in this class.
         */
        private String tel;
        private String fid;
        private String logo;
        private String address;
        private String score;
        /**
         * fen, score and max are strings, so comparing a score with max or building a ratio from
         * them needs each parsed to a number first.
         */
        private String fen;
        private String max;
        /**
         * riqi, astreet and avillage are single objects, while huanjin, qi and city are lists;
         * each may be null when absent.
         */
        private RiqiBean riqi;
        private AstreetBean astreet;
        private AvillageBean avillage;
        private List<HuanjinBean> huanjin;
        private List<QiBean> qi;
        private List<CityBean> city;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getFid() {
            return fid;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getScore() {
            return score;
        }

        public String getFen() {
            return fen;
        }

        public String getMax() {
            return max;
        }

        public RiqiBean getRiqi() {
            return riqi;
        }

        public AstreetBean getAstreet() {
            return astreet;
        }

        public AvillageBean getAvillage() {
            return avillage;
        }

        public List<HuanjinBean> getHuanjin() {
            return huanjin;
        }

        public List<QiBean> getQi() {
            return qi;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * Groups three lists whose element types are separate classes with identical fields. Code
         * written for DayBean therefore cannot take a WeekBean or MonthBean without its own
         * branch.
         */
        public static class RiqiBean {
            private List<DayBean> day;
            private List<WeekBean> week;
            private List<MonthBean> month;

            public List<DayBean> getDay() {
                return day;
            }

            public List<WeekBean> getWeek() {
                return week;
            }

            public List<MonthBean> getMonth() {
                return month;
            }

            public static class DayBean {
                private String avillage;
                private String riqi;
                private String time;
                /**
                 * val is a string, so charting it needs parsing; riqi and time are also kept as
                 * text.
                 */
                private String val;

                public String getAvillage() {
                    return avillage;
                }

                public String getRiqi() {
                    return riqi;
                }

                public String getTime() {
                    return time;
                }

                public String getVal() {
                    return val;
                }
            }

            public static class WeekBean {
                private String avillage;
                private String riqi;
                private String time;
                private String val;

                public String getAvillage() {
                    return avillage;
                }

                public String getRiqi() {
                    return riqi;
                }

                public String getTime() {
                    return time;
                }

                public String getVal() {
                    return val;
                }
            }

            public static class MonthBean {
                private String avillage;
                private String riqi;
                private String time;
                private String val;

                public String getAvillage() {
                    return avillage;
                }

                public String getRiqi() {
                    return riqi;
                }

                public String getTime() {
                    return time;
                }

                public String getVal() {
                    return val;
                }
            }
        }

        /**
         * Has the same fields as AvillageBean but is a distinct type. The int change defaults to 0
         * when absent, which cannot be told apart from a real zero.
         */
        public static class AstreetBean {
            private String cun;
            private String zhen;
            private String logo;
            private String ranking;
            private int change;

            public String getCun() {
                return cun;
            }

            public String getZhen() {
                return zhen;
            }

            public String getLogo() {
                return logo;
            }

            public String getRanking() {
                return ranking;
            }

            public int getChange() {
                return change;
            }
        }

        public static class AvillageBean {
            private String cun;
            private String zhen;
            private String logo;
            private String ranking;
            /**
             * As in AstreetBean, change reads 0 when the value is missing.
             */
            private int change;

            public String getCun() {
                return cun;
            }

            public String getZhen() {
                return zhen;
            }

            public String getLogo() {
                return logo;
            }

            public String getRanking() {
                return ranking;
            }

            public int getChange() {
                return change;
            }
        }

        public static class CityBean {
            private String city;
            /**
             * air_pm25 is held as a string per city, so numeric use needs parsing.
             */
            private String air_pm25;

            public String getCity() {
                return city;
            }

            public String getAir_pm25() {
                return air_pm25;
            }
        }

        public static class HuanjinBean {
            private String value;
            private String unit;
            /**
             * percentage is a double here but a float in QiBean, so mixing the two in one
             * computation widens the float to double.
             */
            private double percentage;

            public String getValue() {
                return value;
            }

            public String getUnit() {
                return unit;
            }

            public double getPercentage() {
                return percentage;
            }
        }

        /**
         * Holds a value plus a float percentage, with no unit field, unlike HuanjinBean.
         */
        public static class QiBean {
            private String value;
            /**
             * Defaults to 0f when absent.
             */
            private float percentage;

            public String getValue() {
                return value;
            }

            public float getPercentage() {
                return percentage;
            }
        }
    }
}
