/*
 * Turns the point lists of navigation results into a list of guide items: one per walking leg, two
 * per floor change, and one for arrival. setNaviResults must be called first. It cuts each
 * result's points into segments, then merges consecutive same-floor segments that run within 15
 * degrees of each other into route nodes, and empties the segment list. buildGuides then walks
 * neighbouring node pairs. A same-floor pair is classified by the cosine and the cross-product
 * sign of the two direction vectors. A cross-floor pair gets a stair item and a floor-change item
 * that names the target group through the search analyser. The texts start in Chinese and
 * setLanguage can replace them; the segment, node and guide lists and the pending-turn index are
 * instance state shared by these calls.
 */
package com.norbetor.android.analysis.navi;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.analysis.search.FMSearchResult;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByCircleRequest;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.norbetor.android.utils.FMMath;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块：路径规划文字导航描述类
 * 描述：该类包含Segment的内部类和RouteNode的内部类，封装了路径导航描述的相关数据
 *      内部用FMNaviResult 构建并获取路径规划文字导航描述
 */
class NaviGuideBuilder {

    /**
     * The thresholds are compared against normalized dot products, so each cosine marks an angle
     * boundary: a larger cosine means a smaller angle between two directions.
     */
    private static final float COS_15 = (float) Math.cos(FMMath.degreeToRad(15.0d));// 计算cos

    private static final float COS_10 = (float) Math.cos(FMMath.degreeToRad(10.0d));// 计算cos

    private static final float COS_80 = (float) Math.cos(FMMath.degreeToRad(80.0d));// 计算cos

    private static final float COS_22_5 = (float) Math.cos(FMMath.degreeToRad(22.5d));// 计算cos

    private static final float COS_67_5 = (float) Math.cos(FMMath.degreeToRad(67.5d));// 计算cos

    /**
     * Unit vector along +y, taken as north; with it, a vector (1, 0) points east. It has length 1,
     * so the in-place normalization in dotProduct leaves its x and y as they are.
     */
    private static final FMMapCoord NORTH_AXIS = new FMMapCoord(0.0d, 1.0d,0.0d);

    /**
     * 内部类，封装Segment的相关数据
     */
    private static class Segment {

        int groupId;

        FMMapCoord start;

        FMMapCoord end;

        /** 
        * @return FMMapCoord 线段的方向向量
        **/
        public FMMapCoord getVector() {
            // The direction from start to end; its x and y feed the angle tests, and its length is
            // not normalized here.
            return FMMath.subtract(this.end, this.start);
        }

        /** 
        * @return float 线段长度
        **/
        public float getLength() {
            return (float) FMMath.length(this.start, this.end);
        }

    }

    /**
     * 内部类，封装RouteNode的相关数据
     */
    private static class RouteNode {

        FMMapCoord start;

        FMMapCoord end;

        /**
         * Sum of the lengths of every segment merged into this node, in map units that the
         * descriptions print as meters.
         */
        float distance;

        int groupId;

        /** 
        * @return FMMapCoord 节点的方向向量
        **/
        public FMMapCoord getVector() {
            return FMMath.subtract(this.end, this.start);
        }
    }

    /**
     * Replaced wholesale by setNaviResults; the builder reads it only inside collectSegments.
     */
    private ArrayList<FMNaviResult> naviResults = new ArrayList<FMNaviResult>(0);// FMNaviResult的数据集合

    private ArrayList<Segment> segments = new ArrayList<Segment>();// Segment的数据集合

    private ArrayList<RouteNode> nodes = new ArrayList<RouteNode>();// RouteNode的数据集合

    /**
     * Used to look up the facility near a floor change and to get the display name of a group.
     */
    private FMSearchAnalyser searchAnalyser = null;

    /**
     * Holds the request from the most recent floor change; a new one is built on every stair
     * guide.
     */
    private FMSearchFacilityByCircleRequest searchRequest = null;

    /**
     * Index of the node that directly follows a floor change, so its turn guide gets a compass
     * prefix. -1 means none is pending.
     */
    private int pendingTurnIndex = -1;

    /**
     * The same list instance is returned by every buildGuides call and is cleared at the start of
     * the next one, so callers that keep it see it emptied.
     */
    private ArrayList<NaviDescriptionItem> guides = new ArrayList<NaviDescriptionItem>();

    /**
     * Language key for the current texts. Some language codes also select the default stair name
     * in addStairGuides.
     */
    private String language = "CN";

    /**
     * Set to the language in force when buildGuides last finished.
     */
    protected String lastLanguage;

    private String straightText = "直行";

    private String stillStraightText = "继续直行";

    private String backText = "后退";

    private String turnRightText = "右转";

    private String turnLeftText = "左转";

    private String rightFrontText = "右前方 继续直行";

    private String leftFrontText = "左前方 继续直行";

    private String turnRightRearText = "右后方转";

    private String turnLeftRearText = "左后方转";

    private String upToText = "上行到达";

    private String downToText = "下行到达";

    private String meterText = "米";

    private String arrivedText = "到达目目的地";

    private String frontText = "前方";

    private String stairText = "楼梯";

    private String takeText = "乘";

    private String eastText = "东";

    private String westText = "西";

    private String southText = "南";

    private String northText = "北";

    private String southEastText = "东南";

    private String northEastText = "东北";

    private String southWestText = "西南";

    private String northWestText = "西北";

    private String faceToText = "向";

    NaviGuideBuilder(FMSearchAnalyser searchAnalyser) {
        this.searchAnalyser = searchAnalyser;
    }

    /** 
    * @param context 上下文环境
    * @param value 语言
    * @return boolean 设置是否成功
    * @Description 设置导航描述的语言，从navikey.json读取对应语言的文本
     */
    public boolean setLanguage(Context context, String value) {
        // Asking for the current language again skips the file read and reports success.
        if (this.language.equals(value)) {
            return true;
        }
        // The language is stored only after the texts have loaded, so a failed load can be retried.

        String navikeyText = FMFileUtils.readTextFromSDcard(context,"file/navikey.json");

        if (null == navikeyText) {
            FMLog.le("setLanguage ERROR", "check navikey.json is exists");
            return false;
        }

        JSONObject navikeyJson;
        String languageJsonString;
        try {
            navikeyJson = new JSONObject(navikeyText);

            // The entry for the language key is read as a string and parsed again as its own JSON
            // object. Every listed key must be present, or a JSONException makes the method return
            // false.
            languageJsonString = navikeyJson.getString(value);

            JSONObject laguageJson = new JSONObject(languageJsonString);

            this.straightText = laguageJson.getString("straight");
            this.stillStraightText = laguageJson.getString("still_go_straight");
            this.backText = laguageJson.getString("back_to");
            this.turnRightText = laguageJson.getString("turn_right");
            this.turnLeftText = laguageJson.getString("turn_left");
            this.rightFrontText = laguageJson.getString("right_front");
            this.leftFrontText = laguageJson.getString("left_front");
            this.turnRightRearText = laguageJson.getString("turn_right_rear");
            this.turnLeftRearText = laguageJson.getString("turn_left_rear");
            this.upToText = laguageJson.getString("up_to");
            this.downToText = laguageJson.getString("down_to");
            this.meterText = laguageJson.getString("meter");
            this.arrivedText = laguageJson.getString("arrived");
            this.frontText = laguageJson.getString("front");
            this.stairText = laguageJson.getString("stair");
            this.takeText = laguageJson.getString("take");
            this.eastText = laguageJson.getString("east");
            this.westText = laguageJson.getString("west");
            this.southText = laguageJson.getString("south");
            this.northText = laguageJson.getString("north");
            this.southEastText = laguageJson.getString("southeast");
            this.northEastText = laguageJson.getString("northeast");
            this.southWestText = laguageJson.getString("southwest");
            this.northWestText = laguageJson.getString("northwest");
            this.faceToText = laguageJson.getString("face_to");

            this.language = value;
            return true;
        } catch (JSONException e1) {
            e1.printStackTrace();
            FMLog.le("JSON failed", "Language Json file json failed");
            return false;
        }

    }

    /** 
    * @return String 当前语言
    **/
    public String getLanguage() {
        return this.language;
    }

    /**
     * 第一步：设置FMNaviResult的数据集合，并生成合并后的路径节点
     * @param values 导航结果集合
     */
    public void setNaviResults(ArrayList<FMNaviResult> values) {
        // Order matters here: collectSegments fills the segment list from the results, and
        // mergeSegments consumes that list and clears it. buildGuides reads only the nodes
        // produced by this call.
        this.naviResults = values;

        this.collectSegments();
        this.mergeSegments();
    }

    /**  
     * 第二步：把Segment合并成RouteNode，相邻且方向相近的线段合并为一个节点
     */
    private void mergeSegments() {
        // 清除节点集合
        nodes.clear();
        
        // 判断segment实体类集合大小，若为0直接结束合并
        int sNum = segments.size();
        // With no segments, the nodes list stays empty after the clear above, and buildGuides then
        // returns an empty list.
        if (sNum == 0) {
            return;
        }

        // 首先取segments实体数组中的元素，放进RouteNode实体类
        RouteNode first = new RouteNode();
        Segment firstSeg = segments.get(0);
        first.start = firstSeg.start;
        first.end = firstSeg.end;
        first.distance = firstSeg.getLength();
        first.groupId = firstSeg.groupId;

        //将第一个实体类放进RouteNode集合nodes
        nodes.add(first);

        // 取剩余的segments实体数组中的元素，放进RouteNode实体类,根据方向角判断是否是新的节点
        boolean isPreSame = true;
        // Each pass adds segment i (from i = 1 on) using the flag computed on the previous pass
        // for the pair (i-1, i), then computes the flag for the pair (i, i+1). For example, with
        // three segments A, B, C and A-B within 15 degrees: pass 0 sets the flag true, pass 1
        // folds B into A's node, and C is added after the loop, giving nodes [A+B, C].
        for (int i = 0; i < sNum - 1; ++i) {
            Segment p = segments.get(i);
            Segment n = segments.get(i + 1);

            float deltaAngle = 0f;

            if (i > 0) {
                RouteNode newNode = new RouteNode();
                newNode.start = p.start;
                newNode.end = p.end;
                newNode.distance = p.getLength();
                newNode.groupId = p.groupId;

                //合并相邻的线段
                if (!isPreSame) {
                    // A new node starts when the previous pair changed floor or bent by 15 degrees
                    // or more.
                    nodes.add(newNode);
                } else {
                    RouteNode lastNode = nodes.get(nodes.size() - 1);
                    // Only the end point moves; the node keeps its first start, so its vector runs
                    // from the start of the run to the end of the merged segment.
                    lastNode.end = newNode.end;
                    lastNode.distance += newNode.distance;
                }
            }

            //跨楼层不计算角度,不跨楼层，计算相邻线段夹角
            if (p.groupId != n.groupId) {
                // A floor change always splits nodes, so no node spans two groups.
                isPreSame = false;
            } else {
                deltaAngle = (float) dotProduct(p.getVector(), n.getVector());

                // Only segments within 15 degrees of the same direction are merged. A reversal
                // (cosine near -1) starts a new node.
                isPreSame = deltaAngle > COS_15;
            }
        }

        // 添加最后一个segment
        RouteNode last = new RouteNode();
        // The last segment is never merged by the loop above. It always becomes its own node when
        // there are at least two segments, even if it runs in the same direction as the one
        // before.
        Segment lastSeg = segments.get(sNum - 1);
        last.start = lastSeg.start;
        last.end = lastSeg.end;
        last.distance = lastSeg.getLength();
        last.groupId = lastSeg.groupId;
        // With a single segment, the first node already is that segment and adding it again would
        // duplicate it.
        if (sNum > 1) {
            nodes.add(last);
        }

        //释放合并后的segments
        segments.clear();

    }

    /**
     * 根据合并后的路径节点生成导航描述项
     * @return 导航描述项集合
     */
    @SuppressLint("DefaultLocale")
    public ArrayList<NaviDescriptionItem> buildGuides() {
        // Guides are rebuilt from the current nodes on every call; nothing from an earlier build
        // is kept.
        guides.clear();

        int numOfNodes = nodes.size();
        if (numOfNodes == 0) {
            return guides;
        }
        // Each node except the last gets its guide from comparing it with the next node; the last
        // node is handled after the loop.
        for (int i = 0; i < numOfNodes - 1; ++i) {
            RouteNode preNode = nodes.get(i);
            RouteNode nextNode = nodes.get(i + 1);

            FMMapCoord vPre = preNode.getVector();
            // Both vectors are cloned for each product because dotProduct rewrites the x and y of
            // its arguments. The sign of the cross product does not depend on vector length.
            FMMapCoord vNext = nextNode.getVector();

            float deltaDistance = preNode.distance;

            //跨楼层需要生成上下行到的描述项
            if (preNode.groupId != nextNode.groupId) {
                // Adds two items for this one node, and marks node i + 1 so its later turn guide
                // is prefixed with a compass direction.
                this.addStairGuides(preNode, nextNode, deltaDistance, i);
            } else {
                //计算相邻向量夹角的余弦值
                float deltaAngle = (float) dotProduct(vPre.clone(), vNext.clone());
                //计算叉积，用于判断转向的左右
                double deltaAngleDouble = crossProduct(vPre.clone(), vNext.clone());
                this.addTurnGuide(preNode, deltaDistance, deltaAngle, deltaAngleDouble, i);

            }
        }

        // 到达末尾节点的描述项
        RouteNode last = nodes.get(numOfNodes - 1);
        float lastDistance = last.distance;//最后的距离

        // A final leg of 3 m or less is folded into the previous walking guide instead of adding
        // its own item. This needs at least one earlier guide, so at least two nodes. For example,
        // previous 12.4 m plus last 2.0 m gives ceil(14.4) = 15.
        if (lastDistance <= 3.0f && !guides.isEmpty() && guides.get(guides.size() - 1).getDistance() >= 0) {
            // Reached only when the previous guide is a walking leg. The floor-change item has
            // distance -1, so a short final leg right after a floor change still gets its own
            // item.
            NaviDescriptionItem lastItem = guides.get(guides.size() - 1);//最后一个描述项
            int deltaDistance = (int) Math.ceil(lastItem.getDistance() + lastDistance);
            // For a very short total, for example 0.5 plus 1.0 giving ceil(1.5) = 2, the item only
            // says that the destination is reached. The stored distance of the folded item is not
            // updated in either case.
            if (deltaDistance >= 3.0f) {
                lastItem.description = String.format("%s %d %s %s", this.straightText, deltaDistance,
                        this.meterText, this.arrivedText);
                lastItem.action = this.arrivedText;
                lastItem.direction = this.frontText;
            } else {
                lastItem.description = this.arrivedText;
            }
        } else {
            // The final leg has no action or direction assigned here, only the
            // straight-distance-arrived text.
            NaviDescriptionItem item = new NaviDescriptionItem();
            item.startGroupId = last.groupId;
            item.startCoord = last.start;
            item.endGroupId = last.groupId;
            item.endCoord = last.end;
            item.distance = lastDistance;

            int distance = (int) Math.ceil(lastDistance);
            item.description = String.format("%s %d %s %s", this.straightText, distance, this.meterText,
                    this.arrivedText);
            guides.add(item);
        }

        //添加起始位置的面向方向
        RouteNode begin = nodes.get(0);

        // The first guide always exists at this point: a single node gets the arrival item from
        // the else branch, and more nodes produce items in the loop. It is prefixed with the
        // compass heading of the first node.
        String direction = getDirection(begin.getVector());
        this.setGuideDirection(guides.get(0), direction);

        // Records which language the returned texts were built in.
        this.lastLanguage = this.language;

        return guides;
    }

    /**
     * @param start 起点所在节点
     * @param end   终点所在节点
     * @param distance 距离
     * @param index 节点下标
     * @Description 跨楼层 导航描述组装
     */
    @SuppressLint("DefaultLocale")
    private void addStairGuides(RouteNode start, RouteNode end, float distance,
            int index) {
        // Node index + 1 is the first node on the new floor; addTurnGuide clears this once it
        // reaches that index.
        this.pendingTurnIndex = index + 1;

        // direction 楼层的层高判断 start.groupId<end.groupId向上 start.groupId>end.groupId向下
        String direction = this.downToText;
        // A larger group id on the next node is worded as going up, a smaller or equal one as
        // going down.
        if (start.groupId < end.groupId) {
            direction = this.upToText;
        }

        //获取楼梯的名称信息
        this.searchRequest = new FMSearchFacilityByCircleRequest(start.groupId,start.end, 1.0f);

        // Searches a radius of 1.0 around the point where the current floor's node ends, on the
        // current group; the first result names the stair.
        ArrayList<FMSearchResult> searchResults = searchAnalyser.executeFMSearchRequest(searchRequest);
        // The stair text loaded by setLanguage is overwritten here on every floor change, so the
        // name found near the last stair carries into the field.
        this.stairText = "";
        if (!searchResults.isEmpty()) {
            FMSearchResult stairResult = searchResults.get(0);

            //获取楼梯信息  如果语言是英文，由于楼梯名称是中文，所以使用英文名称
            if (this.language.equals("EN")) {
                this.stairText = "stair";
            } else {
                this.stairText = (String) stairResult.get("name");
            }
        }

        //若楼梯名称为空，按语言设置默认的楼梯名称
        if(this.stairText == null || this.stairText.equals("")) {
            // Only these language codes get a default; for any other language an empty or null
            // name stays as it is.
            if(this.language.equals("ZH") || this.language.equals("CN") || this.language.equals("CH")) {
                this.stairText = "楼梯";
            }
            if(this.language.equals("EN")) {
                this.stairText = "stair";
            }
        }
        
        //楼层一层楼梯的描述项目
        NaviDescriptionItem item1 = new NaviDescriptionItem();
        // Walking leg on the current floor up to the stair, worded as straight N meters then take
        // the stair, with N rounded up.
        item1.startGroupId = start.groupId;
        item1.startCoord = start.start;
        item1.direction = "";
        item1.endGroupId = start.groupId;
        item1.endCoord = start.end;
        item1.action = this.stairText;
        item1.distance = distance;
        item1.description = String.format("%s %d %s %s %s", this.straightText,
                (int) Math.ceil(distance), this.meterText, this.takeText, this.stairText);
        guides.add(item1);
        
        //楼层二层楼梯的描述项目
        NaviDescriptionItem item2 = new NaviDescriptionItem();
        item2.startGroupId = start.groupId;
        item2.startCoord = start.end;
        item2.direction = direction;
        item2.endGroupId = end.groupId;
        item2.endCoord = end.start;
        item2.action = "";
        // -1 marks this item as a floor change, not a walking leg; buildGuides checks for a
        // non-negative distance before folding the final leg.
        item2.distance = -1;
        // Reads like up-to or down-to followed by the upper-cased name of the target group.
        item2.description = String.format("%s %s", direction,
                searchAnalyser.getGroupName(item2.endGroupId).toUpperCase());
        guides.add(item2);
    }

    /**
     * @param node 路径节点
     * @param distance 距离
     * @param angle 与下一节点夹角的余弦值
     * @param rotation 与下一节点向量的叉积
     * @param index 节点下标
     * @Description 描述项文本信息配置
     */
    @SuppressLint("DefaultLocale")
    private void addTurnGuide(RouteNode node, float distance, float angle, double rotation, int index) {
        // A negative cross product means the next vector lies clockwise of this one, which is a
        // right-hand turn when x is east and y is north; zero or positive goes to the left-hand
        // branch.
        if (rotation < 0.0) {
            NaviDescriptionItem item = new NaviDescriptionItem();
            item.startGroupId = node.groupId;
            item.startCoord = node.start;
            item.endGroupId = node.groupId;
            item.endCoord = node.end;
            item.distance = distance;
            int iDistance = (int) Math.ceil(distance);

            // Within 10 degrees counts as straight. For example, a cosine of 0.99 is above cos 10
            // (about 0.985).
            if (angle >= COS_10) {          //继续直行
                item.direction = "";
                item.action = this.stillStraightText;
                item.description = String.format("%s %d %s %s", this.straightText, iDistance,
                        this.meterText, this.stillStraightText);
            } else if (Math.abs(angle) < COS_80) {              //右转
                item.direction = "";
                item.action = this.turnRightText;
                item.description = String.format("%s %d %s %s", this.straightText,
                        iDistance, this.meterText, this.turnRightText);
            } else if (angle >= COS_80 && angle <= COS_10) {          //右前
                item.direction = "";
                item.action = this.rightFrontText;
                item.description = String.format("%s %d %s %s", this.straightText,
                        iDistance, this.meterText, this.rightFrontText);
            } else if (angle > -COS_10 && angle < -COS_80) {        //右后方
                item.direction = "";
                item.action = this.turnRightRearText;
                item.description = String.format("%s %d %s %s", this.straightText,
                        iDistance, this.meterText, this.turnRightRearText);
            } else {
                item.direction = "";
                item.action = this.backText;
                item.description = String.format("%s %d %s %s", this.straightText, iDistance, this.meterText,
                        this.backText);  //向后转
            }
            // Only the first same-floor node after a floor change gets the facing prefix, so the
            // walker knows the heading on the new floor.
            if (index == this.pendingTurnIndex) {
                String direction = this.getDirection(node.getVector());

                this.setGuideDirection(item, direction);

                this.pendingTurnIndex = -1;
            }
            guides.add(item);
        } else {
            // Same cosine bands as the right branch, with left-hand texts; a straight run with a
            // cross product of exactly zero also lands here and still gets the straight text.
            NaviDescriptionItem item = new NaviDescriptionItem();
            item.startGroupId = node.groupId;
            item.startCoord = node.start;
            item.endGroupId = node.groupId;
            item.endCoord = node.end;
            item.distance = distance;
            int iDistance = (int) Math.ceil(distance);

            if (angle >= COS_10) {                      //继续直行
                item.direction = "";
                item.action = this.stillStraightText;
                item.description = String.format("%s %d %s %s", this.straightText, iDistance,
                        this.meterText, this.stillStraightText);
            } else if (Math.abs(angle) < COS_80) {      //左转
                item.direction = "";
                item.action = this.turnLeftText;
                item.description = String.format("%s %d %s %s", this.straightText,
                        iDistance, this.meterText, this.turnLeftText);
            } else if (angle >= COS_80 && angle <= COS_10) {          //左前
                item.direction = "";
                item.action = this.leftFrontText;
                item.description = String.format("%s %d %s %s", this.straightText,
                        iDistance, this.meterText, this.leftFrontText);
            } else if (angle > -COS_10 && angle < -COS_80) {        //左后方
                item.direction = "";
                item.action = this.turnLeftRearText;
                item.description = String.format("%s %d %s %s", this.straightText,
                        iDistance, this.meterText, this.turnLeftRearText);
            } else {
                item.direction = "";
                item.action = this.backText;
                item.description = String.format("%s %d %s %s", this.straightText, iDistance, this.meterText,
                        this.backText);  //向后转
            }
            if (index == this.pendingTurnIndex) {
                String direction = this.getDirection(node.getVector());
                this.setGuideDirection(item, direction);
                this.pendingTurnIndex = -1;
            }
            guides.add(item);
        }
    }

    /**
     * @param position 方向向量
     * @return String 方位文本
     * @Description 获取向量相对正北方向的方位
     */
    private String getDirection(FMMapCoord position) {
        FMMapCoord v = position;
        float cosAngle = (float) dotProduct(NORTH_AXIS, v);

        String direction = "";
        // A positive cross of v with north puts v on the east side. A vector exactly along the
        // axis gives zero and falls to the west branch, where a cosine of 1 or -1 still gives
        // north or south.
        if (crossProduct(v, NORTH_AXIS) > 0.0) {
            if (cosAngle >= COS_22_5) {
                direction = this.northText;
            } else if (Math.abs(cosAngle) < COS_67_5) {
                direction = this.eastText;
            } else if (cosAngle >= COS_67_5 && cosAngle <= COS_22_5) {
                direction = this.northEastText;
            } else if (cosAngle > -COS_22_5 && cosAngle < -COS_67_5) {
                direction = this.southEastText;
            } else {
                direction = this.southText;
            }
        } else {
            if (cosAngle >= COS_22_5) {
                direction = this.northText;
            } else if (Math.abs(cosAngle) < COS_67_5) {
                direction = this.westText;
            } else if (cosAngle >= COS_67_5 && cosAngle <= COS_22_5) {
                direction = this.northWestText;
            } else if (cosAngle > -COS_22_5 && cosAngle < -COS_67_5) {
                direction = this.southWestText;
            } else {
                direction = this.southText;
            }
        }
        return direction;
    }

    /**
     * @param item 描述项
     * @param direction 方向
     * @Description 设置描述项方向文本信息
     */
    private void setGuideDirection(NaviDescriptionItem item, String direction) {
        item.direction = direction;
        String distance = item.getDescription();
        // Prefixes the existing text, for example face-to, then north, then the straight-distance
        // text. Calling it twice on one item would stack two prefixes.
        item.description = String.format("%s %s %s", this.faceToText, direction, distance);
    }

    /** 
    * @Description 将导航结果中的相邻坐标点生成线段
    **/
    private void collectSegments() {
        segments.clear();

        FMMapCoord start;
        FMMapCoord end;
        Segment segment;
        // Segments from consecutive results are appended in order, so the last segment of one
        // result and the first of the next are compared during merging; a different group id there
        // becomes a floor change.
        for (FMNaviResult result : naviResults) {
        	//判断FMNaviResult的坐标点集合是否至少有2个点
            if (result.getPointList().size() < 2) {
                continue;
            }
            // result类型 FMNaviResult，添加的是ArrayList<FMMapCoord> 坐标点集合
            ArrayList<FMMapCoord> points = result.getPointList();
            int pointSize = points.size();

            // 从第一个点开始遍历，将相邻点生成Segment线段，添加到segments中
            for (int i = 0; i < pointSize - 1; ++i) {
                segment = new Segment();
                // Every segment takes the group of the result it came from; a result's points all
                // share one group.
                segment.groupId = result.getGroupId();
                start = points.get(i);
                end = points.get(i + 1);
                segment.start = start;
                segment.end = end;
                // 如果线段长度过小，丢弃线段
                if(segment.getLength() < 0.01F) {
                	continue;
                }
                // Dropping segments shorter than 0.01 keeps zero-length vectors out of dotProduct,
                // where normalizing them would divide zero by zero and give NaN.
                segments.add(segment);
            }

        }
    }
    
    /** 
    * @param v1
    * @param v2
    * @return double 两个向量在平面上的叉积
     */
    private double crossProduct(FMMapCoord v1, FMMapCoord v2) {
        // The z part of the planar cross product. The sign tells on which side v2 lies from v1:
        // positive is counter-clockwise.
        return v1.x * v2.y - v2.x * v1.y;
    }

    /** 
    * @param v1
    * @param v2
    * @return double 两个向量归一化后的点积
    * @Description 会修改传入坐标的x、y值
     */
    private double dotProduct(FMMapCoord v1, FMMapCoord v2) {
        // Both vectors are scaled to unit length in place, so the result is the cosine of the
        // angle between them in the x-y plane; z is ignored.
        double debno0 = Math.sqrt(v1.x * v1.x + v1.y * v1.y);
        v1.x = v1.x / debno0;
        v1.y = v1.y / debno0;
        debno0 = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
        v2.x = v2.x / debno0;
        v2.y = v2.y / debno0;

        return v1.x * v2.x + v1.y * v2.y;
    }

    /**
     * 清除线段、节点和描述项
     */
    public void clear() {
        // Leaves the navigation results, the language texts and the pending-turn index untouched;
        // only the three derived lists are emptied.
        this.nodes.clear();
        this.segments.clear();
        this.guides.clear();
    }
}
