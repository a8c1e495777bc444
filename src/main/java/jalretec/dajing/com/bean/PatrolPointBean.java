/*
 * Models a response holding a list of patrol point entries: PatrolPointBean wraps one Data, whose
 * items list holds Items records. Callers reach entries through getData().getItems(). Neither data
 * nor items has a setter, and either step can return null when it was never filled.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

public class PatrolPointBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Items> items;

        public List<Items> getItems() {
            return items;
        }
    }

    /**
     * One entry in the list. It implements Serializable, but writing it out with Java
     * serialization also needs the list held in path to be serializable. The outer PatrolPointBean
     * and Data are not Serializable. Apart from id, title and ischeck, the fields have only
     * getters.
     */
    public static class Items implements Serializable {
        private String id;
        private String title;
        private String avillage;
        private String content;
        private List<String> path;
        private String inspect;
        private String inspector;
        private String score;
        private String ranking;
        private String ranking_alter;
        private String news_score;
        private String news_ranking;
        /**
         * Boolean flag that stays false until setIscheck changes it; it is the only field here
         * that is neither a String nor a list.
         */
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvillage() {
            return avillage;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPath() {
            return path;
        }

        public String getInspect() {
            return inspect;
        }

        public String getInspector() {
            return inspector;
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

        public String getNews_score() {
            return news_score;
        }

        public String getNews_ranking() {
            return news_ranking;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
