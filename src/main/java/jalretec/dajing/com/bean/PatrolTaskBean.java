/*
 * Models a patrol task: the outer bean wraps a Data holding the task's header strings, a list of
 * List1 points, a list of Route entries and a list of news items typed from RouteBean. Each List1
 * point holds its own list of List2 items, and each List2 carries one Info plus a list of further
 * Info records. Task data therefore nests Data, then List1, then List2, then Info. Info is
 * Serializable and also appears in RouteBean.Pl_list; its video field is kept as a list but set
 * from a single string.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolTaskBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Status-like values such as zt, task_status, isSpotCheck and allocInfoEnable are all strings,
     * so callers compare text, not booleans or numbers. The three lists are null until filled.
     */
    public static class Data {
        private String title;
        private String inspector;
        private String sid;
        private String zt;
        private String task_status;
        private String isSpotCheck;
        private String allocInfoEnable;
        private List<List1> list;
        private List<Route> route_list;
        /**
         * Elements use RouteBean.DataBean.NewsBean, so any change to that nested type changes what
         * this list holds.
         */
        private List<RouteBean.DataBean.NewsBean> news;

        public String getTitle() {
            return title;
        }

        public String getInspector() {
            return inspector;
        }

        public String getSid() {
            return sid;
        }

        public String getZt() {
            return zt;
        }

        public String getTask_status() {
            return task_status;
        }

        public String getIsSpotCheck() {
            return isSpotCheck;
        }

        public String getAllocInfoEnable() {
            return allocInfoEnable;
        }

        public List<List1> getList() {
            return list;
        }

        public List<Route> getRoute_list() {
            return route_list;
        }

        public List<RouteBean.DataBean.NewsBean> getNews() {
            return news;
        }
    }

    /**
     * Record attached to a task item. It implements Serializable, which also needs the path and
     * videoHttpPath lists it holds to be serializable when written out.
     */
    public static class Info implements Serializable {
        private String id;
        private String pid;
        private String xid;
        private String title;
        private String score;
        private String time;
        private String riqi;
        private String content;
        private String audio;
        private String audio_length;
        private String audio_path;
        /**
         * Has a setter but no getter here, unlike audio_path, which has both.
         */
        private String audioHttpPath;
        private List<String> path;
        /**
         * Starts as an empty list, and setVideoHttpPath replaces it with a fresh list, so this
         * class's own code never leaves it null.
         */
        private List<String> videoHttpPath = new ArrayList<>();
        private String videoTitle;
        private String videoLeng;

        public void setPath(List<String> path) {
            this.path = path;
        }

        /**
         * Replaces the whole list rather than appending. Passing "a.mp4" yields a list holding
         * just "a.mp4", while null or "" yields an empty list. A list handed out earlier by
         * getVideoHttpPath keeps its old contents, because a new list is assigned.
         */
        public void setVideoHttpPath(String video) {
            videoHttpPath = new ArrayList<>();
            if (video != null && !video.isEmpty()) {
                videoHttpPath.add(video);
            }
        }

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getXid() {
            return xid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getAudio_length() {
            return audio_length;
        }

        public String getAudio_path() {
            return audio_path;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }

        public void setAudioHttpPath(String audioHttpPath) {
            this.audioHttpPath = audioHttpPath;
        }

        public List<String> getPath() {
            return path;
        }

        /**
         * Returns the field itself, so a caller adding to it changes this Info's list until the
         * next setVideoHttpPath call swaps in a new one.
         */
        public List<String> getVideoHttpPath() {
            return videoHttpPath;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoLeng() {
            return videoLeng;
        }
    }

    /**
     * A patrol point within the task, holding coordinates as strings and its own list of List2
     * items. Several fields, such as range, inspect, content and path, have setters but no
     * getters.
     */
    public static class List1 {
        /**
         * Public and without a getter, so it is read by direct field access; the other fields are
         * private.
         */
        public String id;
        private String pid;
        private String title;
        private String pname;
        private String zt;
        private String lat;
        private String lng;
        private String range;
        private String inspect;
        private String content;
        private List<String> path;
        /**
         * Null until setList assigns it or it is filled from outside, so callers of getList must
         * check before iterating.
         */
        private List<List2> list;

        public void setId(String id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getZt() {
            return zt;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setInspect(String inspect) {
            this.inspect = inspect;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPath(List<String> path) {
            this.path = path;
        }

        public List<List2> getList() {
            return list;
        }

        public void setList(List<List2> list) {
            this.list = list;
        }
    }

    /**
     * Item under a List1 point. id and zt have setters only, while title has both a getter and a
     * setter.
     */
    public static class List2 {
        private String id;
        private String title;
        private String zt;
        /**
         * A single Info for this item, separate from info_list; setting one does not touch the
         * other.
         */
        private Info info;
        /**
         * Starts as an empty list and has no setter. Callers change it by adding to the list that
         * getInfo_list returns.
         */
        private List<Info> info_list = new ArrayList<>();

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public List<Info> getInfo_list() {
            return info_list;
        }
    }

    /**
     * Route entry with rid, pid, mark and start as strings and terminal_id as a long.
     * RouteBean.DataBean.ListBean uses the same names but holds rid, mark and start as int and
     * long, so values need conversion to move between them.
     */
    public static class Route {
        private String rid;
        private String pid;
        private String mark;
        private String start;
        /**
         * Primitive long, so it reads 0 when unset rather than null.
         */
        private long terminal_id;
        private String service_id;

        public String getRid() {
            return rid;
        }

        public String getPid() {
            return pid;
        }

        public String getMark() {
            return mark;
        }

        public String getStart() {
            return start;
        }

        public long getTerminal_id() {
            return terminal_id;
        }

        public String getService_id() {
            return service_id;
        }
    }
}
