/*
 * Models a route response: the outer bean carries a boolean status and one DataBean, which holds a
 * pid, an is_show string and three lists. ListBean entries hold numeric rid, mark, start and
 * terminal_id values with a service_id string. NewsBean entries carry located media and text, and
 * Pl_list entries group PatrolTaskBean.Info records under a titled position. PatrolTaskBean.Data
 * also uses NewsBean, so both response types share that element type.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class RouteBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pid;
        /**
         * is_show is a string, not a boolean, so callers compare its text. All three lists are
         * null until filled.
         */
        private String is_show;
        private List<ListBean> list;
        private List<NewsBean> news;
        private List<Pl_list> pl_list;

        public String getPid() {
            return pid;
        }

        public String getIs_show() {
            return is_show;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public List<Pl_list> getPl_list() {
            return pl_list;
        }

        /**
         * rid and mark are int, and start and terminal_id are long, so unset values read as 0.
         * PatrolTaskBean.Route has the same field names but holds rid, mark and start as strings.
         */
        public static class ListBean {
            private int rid;
            private int mark;
            private long start;
            private long terminal_id;
            private String service_id;

            public int getRid() {
                return rid;
            }

            public int getMark() {
                return mark;
            }

            public long getStart() {
                return start;
            }

            public long getTerminal_id() {
                return terminal_id;
            }

            public String getService_id() {
                return service_id;
            }
        }

        /**
         * The position uses primitive doubles, unlike Pl_list, which keeps lat and lng as strings.
         * audio, video, score and time are strings read only through getters.
         */
        public static class NewsBean {
            private double lat;
            private double lng;
            private String logo;
            private String content;
            private String audio;
            private String audio_leng;
            private String video;
            private String score;
            private String time;
            private List<String> images_list;
            /**
             * An int with a setter but no getter in this class; it reads 0 until setIs_check
             * assigns it.
             */
            private int is_check;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getLogo() {
                return logo;
            }

            public String getContent() {
                return content;
            }

            public String getAudio() {
                return audio;
            }

            public String getAudio_leng() {
                return audio_leng;
            }

            public String getVideo() {
                return video;
            }

            public String getScore() {
                return score;
            }

            public String getTime() {
                return time;
            }

            public List<String> getImages_list() {
                return images_list;
            }

            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }
        }
    }

    /**
     * Declared directly in RouteBean rather than inside DataBean, although DataBean's pl_list
     * holds it. Its list elements are PatrolTaskBean.Info, so the Serializable Info records are
     * shared with the task bean.
     */
    public static class Pl_list {
        private String title;
        private String lat;
        private String lng;
        private List<PatrolTaskBean.Info> list;

        public String getTitle() {
            return title;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public List<PatrolTaskBean.Info> getList() {
            return list;
        }
    }
}
