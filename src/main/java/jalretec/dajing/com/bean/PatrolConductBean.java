/*
 * Maps a nested response: Data holds a list of Item, each Item has a path of strings and a list of
 * list1 entries, and each list1 holds its own list of list2 entries. Item, list1, list2 and the
 * two media classes inside list1 implement Serializable, while the outer wrapper and Data do not.
 * Only list1 turns its coordinates into a LatLng.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

import com.amap.api.maps.model.LatLng;

public class PatrolConductBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Data has no setter, so items can only be filled by reflection-based code.
     */
    public static class Data {
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * Serializing an Item also writes its list1 and list2 children, so every type they reach,
     * including PatrolTaskBean.Info, must be Serializable too, or writing fails with
     * NotSerializableException.
     */
    public static class Item implements Serializable {
        private String id;
        private String title;
        private String status;
        private String task_status;
        private String allocInfoEnable;
        private String start;
        private String end;
        private String score;
        private String ranking;
        private String ranking_alter;
        private String people;
        /**
         * path is a list of strings that is not parsed here; its format is left to the reader.
         */
        private List<String> path;
        private List<list1> list;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getTask_status() {
            return task_status;
        }

        public String getAllocInfoEnable() {
            return allocInfoEnable;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getScore() {
            return score;
        }

        public String getRanking() {
            return ranking;
        }

        public String getRanking_alter() {
            return ranking_alter;
        }

        public String getPeople() {
            return people;
        }

        public List<String> getPath() {
            return path;
        }

        public List<list1> getList() {
            return list;
        }
    }

    public static class list1 implements Serializable {
        private String id;
        private String title;
        private String pname;
        private String zt;
        private String lat;
        private String lng;
        private String error;
        /**
         * range is public while the other fields are private with getters, so it is read and
         * written directly; getLatLng does not use it.
         */
        public String range;
        private List<list2> list;

        /**
         * Parses lat and lng on every call and builds a new LatLng, so lat "30.5" and lng "114.3"
         * give LatLng(30.5, 114.3). A null field throws NullPointerException and an empty or
         * non-numeric one throws NumberFormatException, so callers should check or catch first.
         */
        public LatLng getLatLng() {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPname() {
            return pname;
        }

        public String getZt() {
            return zt;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getError() {
            return error;
        }

        public List<list2> getList() {
            return list;
        }

        /**
         * Pairs an image with a taken image and a DirectionBean; takingImage, change and click are
         * writable, while image and direction have getters only.
         */
        public static class ImageDirectionBean implements Serializable {
            private String image;
            private String takingImage;
            private DirectionBean direction;
            /**
             * change and click start false and live on this object only, so a newly loaded copy
             * resets them.
             */
            private boolean change;
            private boolean click;

            public String getImage() {
                return image;
            }

            public String getTakingImage() {
                return takingImage;
            }

            public void setTakingImage(String takingImage) {
                this.takingImage = takingImage;
            }

            public DirectionBean getDirection() {
                return direction;
            }

            public boolean isChange() {
                return change;
            }

            public void setChange(boolean change) {
                this.change = change;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }

        /**
         * Pairs a video and its length text with a taken video and its length, plus a list of
         * DirectionBean entries; unlike ImageDirectionBean, every field has a getter only.
         */
        public static class VideoDirection implements Serializable {
            private String video;
            private String videoLeng;
            private String takingVideo;
            private String takingVideoLeng;
            private List<DirectionBean> directions;

            public String getVideo() {
                return video;
            }

            public String getVideoLeng() {
                return videoLeng;
            }

            public String getTakingVideo() {
                return takingVideo;
            }

            public String getTakingVideoLeng() {
                return takingVideoLeng;
            }

            public List<DirectionBean> getDirections() {
                return directions;
            }
        }
    }

    /**
     * Holds a title and a PatrolTaskBean.Info, both with getters only.
     */
    public static class list2 implements Serializable {
        private String title;
        private PatrolTaskBean.Info info;

        public String getTitle() {
            return title;
        }

        public PatrolTaskBean.Info getInfo() {
            return info;
        }
    }
}
