/*
 * LitePal model storing one score and its description text as strings, with setters so the pair
 * can be filled before saving.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

/** Saved score option of a patrol project. */
public class AddPatrolProjectScoreInfoBean extends DataSupport {
    private String score;
    private String scoreInfo;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(String scoreInfo) {
        this.scoreInfo = scoreInfo;
    }
}
