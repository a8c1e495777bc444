/*
 * Holds audit settings: a token string, a whitelist string, and AuditType groups of String flags
 * for each category. Fields are package-private with no setters, so values come only from code in
 * this package or from reflective filling. Two getters add fallbacks: feedback settings fall back
 * to notice settings, and a missing whitelist becomes an empty string.
 */
package jalretec.dajing.com.bean;

public class ExamineSetting {

    String baidu_token;
    AuditType commentAuditEnable;
    AuditType feedBackEnable;
    AuditType inspectionAuditEnable;
    AuditType noticeAuditEnable;
    AuditType opinionAuditEnable;
    AuditType speechAuditEnable;
    String whiteWords;

    /**
     * Example: if feedBackEnable was never set but noticeAuditEnable was, callers get the notice
     * group; if both are null, null is returned.
     */
    public AuditType getFeedBackEnable() {
        if(feedBackEnable != null)
            return feedBackEnable;
        return noticeAuditEnable;
    }

    public String getWhiteWords() {
        if(whiteWords != null)
            return whiteWords;
        return "";
    }

    /**
     * A non-static inner class, so each instance belongs to an ExamineSetting. The defaults below
     * apply only when an AuditType object is actually created; a category left null gets no
     * defaults.
     */
    public class AuditType{
        String status = "1";
        String textEnable = "1";
        String imageEnable = "1";
        String audioEnable = "0";
        String videoEnable = "0";
        String baiDuEnable = "1";
        String aliyEnable = "1";
        String manEnable = "0";

        public String getStatus() {
            return status;
        }

        public String getAliyEnable() {
            return aliyEnable;
        }

        public String getAudioEnable() {
            return audioEnable;
        }

        public String getBaiDuEnable() {
            return baiDuEnable;
        }

        public String getImageEnable() {
            return imageEnable;
        }

        public String getManEnable() {
            return manEnable;
        }

        public String getTextEnable() {
            return textEnable;
        }

        public String getVideoEnable() {
            return videoEnable;
        }
    }

    /**
     * Unlike getFeedBackEnable, these getters have no fallback and return null for a category that
     * was never filled.
     */
    public AuditType getCommentAuditEnable() {
        return commentAuditEnable;
    }

    public AuditType getInspectionAuditEnable() {
        return inspectionAuditEnable;
    }

    public AuditType getNoticeAuditEnable() {
        return noticeAuditEnable;
    }

    public AuditType getOpinionAuditEnable() {
        return opinionAuditEnable;
    }

    public AuditType getSpeechAuditEnable() {
        return speechAuditEnable;
    }

    public String getBaidu_token() {
        return baidu_token;
    }
}
