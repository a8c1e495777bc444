/*
 * A LitePal model holding a score range as text, together with its lower and upper bounds, also as
 * text.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class AddPatrolProjectScoreMaxAndMinBean extends DataSupport {
    /**
     * The three values are set independently; nothing here parses them, checks that the minimum is
     * at most the maximum, or checks that they agree with scoreScale.
     */
    private String scoreScale;//分值范围
    private String scoreScaleMin;//分值范围的最小值
    private String scoreScaleMax;//分值范围的最大值

    public String getScoreScale() {
        return scoreScale;
    }

    public void setScoreScale(String scoreScale) {
        this.scoreScale = scoreScale;
    }

    public String getScoreScaleMin() {
        return scoreScaleMin;
    }

    public void setScoreScaleMin(String scoreScaleMin) {
        this.scoreScaleMin = scoreScaleMin;
    }

    public String getScoreScaleMax() {
        return scoreScaleMax;
    }

    public void setScoreScaleMax(String scoreScaleMax) {
        this.scoreScaleMax = scoreScaleMax;
    }
}
