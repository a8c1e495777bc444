/*
 * Data attached to one map point, with one constructor for each kind of source record. type and
 * pageType together tell which field holds the payload. Type 1 uses playMap and userInfo, or the
 * CommentBean. Type 2 stores a patrol-conduct, patrol-task or route entry in pingFenInfo, with
 * pageType 1, 3 or 2 respectively. Every constructor sets type to 1 or 2, so 0 remains only if a
 * caller resets the public field.
 */
package jalretec.dajing.com.cluster;

import java.util.HashMap;
import java.util.Map;

import jalretec.dajing.com.bean.CommentBean;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.bean.PatrolTaskBean;
import jalretec.dajing.com.bean.RouteBean;

public class MarkerObject {
    public int type = 0;
    public int pageType = 0;

    /**
     * An empty CommentBean by default; only the CommentBean constructor replaces it.
     */
    public CommentBean mCommentBean = new CommentBean();

    /**
     * Declared as Object so it can hold any of the four source record types; readers cast it
     * according to type and pageType.
     */
    public Object pingFenInfo;
    public int id;
    public Map<String, Object> playMap = new HashMap<>();

    public GetInspectorListBean.DataBean.InfoBean userInfo = new GetInspectorListBean.DataBean.InfoBean();

    /**
     * Copies the entries of mPlayMap into this object's own map, so a null map throws
     * NullPointerException. pageType stays 0 on this path.
     */
    public MarkerObject(int id, Map<String, Object> mPlayMap, GetInspectorListBean.DataBean.InfoBean Info) {
        this.id = id;
        this.userInfo = Info;
        playMap.putAll(mPlayMap);
        type = 1;

    }

    /**
     * The same CommentBean goes into both pingFenInfo and mCommentBean, so either field can be
     * read.
     */
    public MarkerObject(int id, CommentBean mComment) {
        this.id = id;
        this.pingFenInfo = mComment;
        this.mCommentBean = mComment;
        type = 1;
        pageType = 1;
    }

    public MarkerObject(int id, PatrolConductBean.list1 mPingFenInfo) {
        this.id = id;
        this.pingFenInfo = mPingFenInfo;
        type = 2;
        pageType = 1;
    }

    public MarkerObject(int id, PatrolTaskBean.List1 mPingFenInfo) {
        this.id = id;
        this.pingFenInfo = mPingFenInfo;
        type = 2;
        pageType = 3;
    }

    public MarkerObject(int id, RouteBean.Pl_list mPingFenInfo) {
        this.id = id;
        this.pingFenInfo = mPingFenInfo;
        type = 2;
        pageType = 2;
    }

    /**
     * Merges into the existing map rather than replacing it, so old keys survive unless
     * overwritten. It sets type to 1 but leaves pageType unchanged.
     */
    public void setPlayMap(Map<String, Object> mPlayMap) {
        playMap.putAll(mPlayMap);
        type = 1;
    }

    /**
     * Switches to type 2 without touching pageType, so the page kind from construction is kept.
     */
    public void setPingFenInfo(PatrolConductBean.list1 mPingFenInfo) {
        this.pingFenInfo = mPingFenInfo;
        type = 2;
    }

}
