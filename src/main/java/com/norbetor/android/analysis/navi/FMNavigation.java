/*
 * Wraps a route analyser and a map to plan an indoor route between two floor-tagged points, draw
 * it, and turn live positions into guidance. Callers set the start and end points first, then the
 * point options that place the markers, then call analyseRoute, and then drawNaviLine, which reads
 * the analyser's per-group results. Subclasses feed positions through createNavigationInfo and
 * controlMapView, which use the same results and description data to snap the position, pick the
 * next instruction and move the camera. Map calls that animate are posted to a main-looper
 * handler, and release cancels any still pending. The marker layers and the line layer are created
 * on first use and cached in fields until clear.
 */
package com.norbetor.android.analysis.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.geometry.FMGeoCoord;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.layer.FMImageLayer;
import com.norbetor.android.map.layer.FMLineLayer;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMSegment;
import com.norbetor.android.utils.FMLog;
import com.norbetor.android.utils.FMMath;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Constructed only by subclasses, since the constructor is protected; createNavigationInfo behaves
 * differently when the instance is an FMActualNavigation.
 */
public class FMNavigation {
   
    /**
     * Source of the current map path, layer proxy, camera state and redraws; the constructor reads
     * its path, so the map must already be loaded.
     */
    protected FMMap mMap;
     /**
     * 地图缩放级
     */
    protected float mOriginZoomLevel;
    /**
     * 俯视角度
     */
    protected float mOriginTiltAngle;
    /**
     * 路口数据
     */
    protected ArrayList<FMNaviDescriptionData> mNaviDatas;
    /**
     * 路口描述
     */
    protected ArrayList<String> mNaviDescs;
	/**
	 * 导航起点
	 */
	private FMGeoCoord startPoint;
	/**
     * 导航终点
     */
	private FMGeoCoord endPoint;
    /**
     * key=groupId，例如0，1，2
     */
    protected Map<Integer, FMImageLayer> mImageLayers = new LinkedHashMap<Integer, FMImageLayer>();
    /**
     * 起点marker
     */
    protected FMImageMarker mStartMarker;
    /**
     * 终点marker
     */
    protected FMImageMarker mEndMarker;
    /**
     * 导航线
     */
    protected FMNaviLineMarker mLineMarker;
    /**
     * 导航线图层
     */
    protected FMLineLayer mLineLayer;
    /**
     * 导航线配置信息
     */
    protected FMLineOption mLineOption = new FMLineOption();
    /**
     * 跨GroudId导航线配置信息
     */
    protected FMLineOption mNaviAcrossLineOption = null;
    /**
     * 导航的一些更细粒度的设置
     */
    protected FMNaviOption mNaviOption = new FMNaviOption();
    /**
     * 导航计算器
     */
    protected FMNaviAnalyser mNaviAnalyser;
    /**
     * Bound to the main looper, so Runnables posted by setMapCenter and the animate methods run on
     * the UI thread after the calling method returns.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 跨楼层变化开关
     */
    protected boolean mNaviAcrossChange = true;
    protected OnFMNavigationListener mOnNavigationListener;
    /**
     * Holds the group id of each polyline returned by the latest getNaviPoints call, index for
     * index; it stays null until that method sees a non-empty result.
     */
    protected ArrayList<Integer> groupIdList;
    
    protected FMNavigation(FMMap map) {
        mMap = map;
        try {
            // Any exception here, whatever its cause, is rethrown as IllegalArgumentException, so
            // a map that is not yet initialised surfaces as that message.
            mNaviAnalyser = FMNaviAnalyser.initByPath(mMap.getCurrentMapPath());
        } catch (Exception e) {
            throw new IllegalArgumentException(
                    "please invoke FMNavigation construct in OnFMMapInitListener#onMapInitSuccess");
        }
        
    }
    
    /**
     * 设置导航语言
     * 
     * @param context
     * @param language 语言类型 CH EN
     */
    public boolean setNaviLanguage(Context context, String language) {
        // The check ignores case ("en" passes), but the analyser receives the language string
        // exactly as the caller passed it.
        String lan = language.toUpperCase();
        if (!lan.equals("CH") && !lan.equals("EN")) {
            FMLog.le("FMNavigation setNaviLanguage ERROR",
                    "language must equals 'CH' or 'EN'");
            return false;
        }
        return mNaviAnalyser.setNaviLanguage(context, language);
    }
    
    /**
     * 设置导航选项
     * @param naviOption
     */
    public synchronized void setNaviOption(FMNaviOption naviOption) {
        this.mNaviOption = naviOption;
    }
    
    public synchronized FMNaviOption getNaviOption() {
    	return mNaviOption;
    }

    /**
     * Only stores the coordinate; an existing start marker does not move until setStartOption is
     * called again.
     */
    public void setStartPoint(FMGeoCoord startPoint) {
    	this.startPoint = startPoint;
    }

    public void setEndPoint(FMGeoCoord endPoint){
    	this.endPoint = endPoint;
    }

    /**
     * 设置开始点图标属性
     * @param startOption
     */
    public void setStartOption(FMPointOption startOption) {
        // startPoint must already be set when no marker exists yet, since the new marker is placed
        // at its coordinate and group.
        mStartMarker = createOrUpdateEndpointMarker(mStartMarker,startOption,startPoint);
    }
    
    /**
     * 设置结束点图标属性
     * @param endOption
     */
    public void setEndOption(FMPointOption endOption) {
        // Same rule as the start marker: set the end point before the first call.
        mEndMarker = createOrUpdateEndpointMarker(mEndMarker,endOption,endPoint);
    }
    
    /**
     * 设置导航线属性
     * @param lineOption
     */
    public void setLineOption(FMLineOption lineOption) {
        this.mLineOption  = lineOption;
    }
    
    /**
     * 设置跨楼层导航线属性
     * @param naviAcrossLineOption
     */
    public void setNaviAcrossLineOption(FMLineOption naviAcrossLineOption) {
        this.mNaviAcrossLineOption  = naviAcrossLineOption;
    }
    
    /**
     * 设置跨楼层变化开关
     * @param naviAcrossChange
     */
    public void setNaviAcrossChange(boolean naviAcrossChange) {
        this.mNaviAcrossChange  = naviAcrossChange;
    }

    /**
     * 分析导航路线
     * @param routeSetting
     */
    public int analyseRoute(FMRouteSetting routeSetting) {
    	// A missing start or end point returns 0 without calling the analyser, and the cached
    	// description data and texts are kept.
    	if(startPoint == null) {
    		return 0;
    	}
    	if(endPoint == null) {
    		return 0;
    	}
    	
        // Dropping these caches makes getNaviDescription fetch fresh text for the new route rather
        // than return the previous route's list.
        mNaviDatas = null;
        mNaviDescs = null;
        return mNaviAnalyser.analyzeNavi(startPoint.getGroupId(),startPoint.getCoord(),endPoint.getGroupId(), endPoint.getCoord(),routeSetting);
    }

    /**
     * Same flow as the overload above, but the analyser chooses the route by module instead of a
     * route setting.
     */
    public int analyseRoute(FMNaviAnalyser.FMNaviModule naviModule) {
    	if(startPoint == null) {
    		return 0;
    	}
    	if(endPoint == null) {
    		return 0;
    	}
        mNaviDatas = null;
        mNaviDescs = null;
        return mNaviAnalyser.analyzeNavi(startPoint.getGroupId(),startPoint.getCoord(),endPoint.getGroupId(), endPoint.getCoord(),naviModule);
    }

    public synchronized void drawNaviLine() {
        // With no line option nothing is drawn and any earlier line stays on its layer.
        if(mLineOption == null) {
            return ;
        }
        // Removing the old marker first keeps at most one route line on the layer when this is
        // called after each new analysis.
        if (mLineMarker != null) {
        	getLineLayer().removeMarker(mLineMarker);
        }
        // Unlike getNaviPoints, every result becomes a segment here, including results with two or
        // fewer points.
        mLineMarker = createLineMarker(createSegments());
        getLineLayer().addMarker(mLineMarker);
    }

	public double getSceneRouteLength() {
		return mNaviAnalyser.getSceneRouteLength();
	}
    
    public void setOnNavigationListener(OnFMNavigationListener onNavigationListener) {
        this.mOnNavigationListener = onNavigationListener;
    }
    
    /**
     * Pending camera moves and zooms are dropped before the analyser is released, so none of them
     * run after this call.
     */
    public void release() {
    	mHandler.removeCallbacksAndMessages(null);
        mNaviAnalyser.release();
    }
    
    /**
     * Creates one image layer per group id on first request, adds it to the map once and caches
     * it; later calls return the cached layer.
     */
    private FMImageLayer getImageLayer(int groupId) {
    	FMImageLayer imageLayer = mImageLayers.get(groupId);
    	if(null == imageLayer) {
    		imageLayer =  mMap.getFMLayerProxy().createFMImageLayer(groupId);
    		mMap.addLayer(imageLayer);
    		mImageLayers.put(groupId, imageLayer);
    	}
    	return imageLayer;
    }
    
    private FMLineLayer getLineLayer() {
    	if(null == mLineLayer) {
    		// The line layer is fetched from the proxy and added to the map only on first use;
    		// clear leaves this field set, so the same layer is reused.
    		mLineLayer =  mMap.getFMLayerProxy().getFMLineLayer();
    		mMap.addLayer(mLineLayer);
    	}
    	return mLineLayer;
    }
    
    /**
     * Base line style always comes from mLineOption; the navi-line style comes from
     * mNaviAcrossLineOption when one is set, otherwise from mLineOption with a gray fill.
     */
    private FMNaviLineMarker createLineMarker(ArrayList<FMSegment> segments) {
    	FMNaviLineMarker lineMarker = new FMNaviLineMarker(segments);
        lineMarker.setLineFillColor(mLineOption.getLineFillColor());
        lineMarker.setLineMode(mLineOption.getLineMode());
        lineMarker.setLineType(mLineOption.getLineType());
        lineMarker.setLineWidth(mLineOption.getLineWidth());
        lineMarker.setDepthMode(mLineOption.getDepthMode());
        if(mNaviAcrossLineOption == null) {
	        lineMarker.setNaviLineFillColor(Color.GRAY);
	        lineMarker.setNaviLineWidth(mLineOption.getLineWidth());
	        lineMarker.setNaviDepthMode(mLineOption.getDepthMode());
	        lineMarker.setNaviLineMode(mLineOption.getLineMode());
	        lineMarker.setNaviLineType(mLineOption.getLineType());
	        lineMarker.setNaviDepthMode(mLineOption.getDepthMode());
	        // Texture source codes: 0 reads a file path, 1 an asset path, 2 parses the path as an
	        // integer resource id; any other value sets no navi texture.
	        switch (mLineOption.getTextureSource()) {
	            case 0:
	            	lineMarker.setNaviTextureImageFromSdcard(mLineOption.getTexturePath());
	                break;
	            case 1:
	            	lineMarker.setNaviTextureImageFromAssets(mLineOption.getTexturePath());
	                break;
	            case 2:
	            	// A texture path that is not a decimal integer makes parseInt throw
	            	// NumberFormatException out of drawNaviLine.
	            	lineMarker.setNaviTextureImageFromRes(Integer.parseInt(mLineOption.getTexturePath()));
	                break;
	            default:
	                break;
	        }
        }else {
            lineMarker.setNaviLineWidth(mNaviAcrossLineOption.getLineWidth());
            lineMarker.setNaviDepthMode(mNaviAcrossLineOption.getDepthMode());
            lineMarker.setNaviLineFillColor(mNaviAcrossLineOption.getLineFillColor());
            lineMarker.setNaviLineMode(mNaviAcrossLineOption.getLineMode());
            lineMarker.setNaviLineType(mNaviAcrossLineOption.getLineType());
            lineMarker.setNaviDepthMode(mNaviAcrossLineOption.getDepthMode());
            switch (mNaviAcrossLineOption.getTextureSource()) {
                case 0:
                	lineMarker.setNaviTextureImageFromSdcard(mNaviAcrossLineOption.getTexturePath());
                    break;
                case 1:
                	lineMarker.setNaviTextureImageFromAssets(mNaviAcrossLineOption.getTexturePath());
                    break;
                case 2:
                	lineMarker.setNaviTextureImageFromRes(Integer.parseInt(mNaviAcrossLineOption.getTexturePath()));
                    break;
                default:
                    break;
            }
        }
        // The base texture follows mLineOption in both branches, with the same 0, 1 and 2 source
        // codes as above.
        switch (mLineOption.getTextureSource()) {
            case 0:
            	lineMarker.setTextureImageFromSdcard(mLineOption.getTexturePath());
                break;
            case 1:
            	lineMarker.setTextureImageFromAssets(mLineOption.getTexturePath());
                break;
            case 2:
            	lineMarker.setTextureImageFromRes(Integer.parseInt(mLineOption.getTexturePath()));
                break;
            default:
                break;
        }
        return lineMarker;
    }
    
    /**
     * Returns the marker the caller should keep, which may be a new object when the point moved to
     * another group.
     */
    private FMImageMarker createOrUpdateEndpointMarker(FMImageMarker endpointMarker,FMPointOption options,FMGeoCoord endpoint) {
        // A marker is created only here; with endpoint still null this dereference throws, so the
        // point setter must come first.
        if(endpointMarker == null) {
        	endpointMarker = new FMImageMarker(endpoint.getCoord(),options.getBitmap());
        	applyMarkerStyle(endpointMarker,options);
            getImageLayer(endpoint.getGroupId()).addMarker(endpointMarker);
        } else {
        	if(endpoint != null) {
        		int imageLayerFloorId = endpointMarker.getGroupId();
        		int endpointFloorId = endpoint.getGroupId();
        		applyMarkerStyle(endpointMarker,options);
        		// On the same group the existing marker is moved in place; on a different group it
        		// is removed from the old group's layer and replaced in the new group's layer.
        		if(imageLayerFloorId == endpointFloorId) {
        			endpointMarker.updatePosition(endpoint.getCoord());
        		}else {
        			//moveTo other floor
        			getImageLayer(endpointMarker.getGroupId()).removeMarker(endpointMarker);
        			// The replacement marker is styled with the same options as the old marker.
        			endpointMarker = new FMImageMarker(endpoint.getCoord(), options.getBitmap());
        			applyMarkerStyle(endpointMarker,options);
        			getImageLayer(endpoint.getGroupId()).addMarker(endpointMarker);
        		}
        	}else {
        		// With a marker but no point, only its look changes and its position stays.
        		applyMarkerStyle(endpointMarker,options);
        	}
        }
        // The map is redrawn after every create, move or restyle so the change shows at once.
        mMap.updateMap();
        return endpointMarker;
    }
    
    /**
     * Any exception inside the try is caught and ignored, so if the reflective setBitmap call
     * fails, none of the size, offset, anchor or render settings after it are applied either.
     */
    private void applyMarkerStyle(FMImageMarker endpointMarker,FMPointOption options) {
    
    	 try {
    	        // getDeclaredMethod finds setBitmap even if it is not public, but only when
    	        // FMImageMarker itself declares it; setAccessible then permits the call.
    	        Method setBitmapMethod = FMImageMarker.class.getDeclaredMethod("setBitmap", android.graphics.Bitmap.class);
    	        setBitmapMethod.setAccessible(true);
    	        setBitmapMethod.invoke(endpointMarker, options.getBitmap());
    	        endpointMarker.setMarkerWidth(options.getWidth());
                endpointMarker.setMarkerHeight(options.getHeight());
                endpointMarker.setFMImageMarkerOffsetMode(options.getFMImageMarkerOffsetMode());
                endpointMarker.setCustomOffsetHeight(options.getCustomHeightOffset());
                endpointMarker.setAnchorMode(options.getAnchorMode());
                endpointMarker.setRenderMode(options.getRenderMode());
    	    } catch (Exception e) { }
    }
    
    /**
     * 获取某一层的导航线路
     * @param floorId
     */
    protected ArrayList<ArrayList<FMMapCoord>> getNaviPointsByGroupId(int floorId) {
    	// One floor can hold several polylines when the route leaves a group and comes back; each
    	// one with more than two points is returned in result order.
    	ArrayList<FMNaviResult> naviResults = mNaviAnalyser.getNaviResults();
        ArrayList<ArrayList<FMMapCoord>> naviPoints = new ArrayList<ArrayList<FMMapCoord>>();
        for(int i =0;i<naviResults.size();i++){
         FMNaviResult currentResult = naviResults.get(i);
         int groupId = currentResult.getGroupId();
        
         if(floorId == groupId){
          if(currentResult.getPointList().size()>2){
          naviPoints.add(currentResult.getPointList());
          }
         }
        }
        return naviPoints;
       }
    
    private ArrayList<FMMapCoord> findNaviPoints(FMGeoCoord position) {
    	// Picks which of the current floor's polylines the position lies on, so naviConstraint
    	// snaps against the right part of the route.
    	ArrayList<ArrayList<FMMapCoord>> naviPoints = getNaviPointsByGroupId(position.getGroupId());
        if(naviPoints.size() > 0 ) {
        	// A single candidate is returned without any distance work.
        	if(naviPoints.size() == 1) {
        		return naviPoints.get(0);
        	}else {
        		int minIndex =0;
        		double minDistToSegment = Double.MAX_VALUE;
        		for(int i = 0;i<naviPoints.size();i++) {
        			ArrayList<FMMapCoord> segment =  naviPoints.get(i);
            		// The distance to a polyline is its nearest segment; for example, distances of
            		// 3 and 1 for two polylines select the second.
            		for(int j = 0;j< segment.size()-1;j++) {
                        double distToSegment = SegmentMath.distanceToSegment(segment.get(j),segment.get(j+1),position.getCoord());
                        //在线段上
                        if(distToSegment ==0) {
                        	minIndex = i;
                        	minDistToSegment = 0;
                        	// The break ends only the inner loop; a later polyline that also
                        	// passes exactly through the position replaces the earlier choice,
                        	// while one merely near it cannot beat 0.
                        	break;
                        }else {
                        	if(distToSegment < minDistToSegment) {
                        		minIndex = i;
                        		minDistToSegment = distToSegment;
                        	}
                        }
            		}
        		}
        		
        		return naviPoints.get(minIndex);
        	}
        }else {
        	// With no polyline on the position's group, an empty list is returned and
        	// createNavigationInfo then yields null.
        	FMLog.le("FMNavigation", "thought coord not find points");
        	return new ArrayList<FMMapCoord>();
        }
    }
    
    /**
     * 获取导航结果中的GroupId数组
     */
    public int [] getNaviGroupIds() {
    	// Consecutive repeats are collapsed, but a group that recurs later is kept again, so
    	// 1,1,2,2,1 yields 1,2,1. An empty array from the analyser yields an empty array.
    	int [] groupIds = mNaviAnalyser.getNaviGroupIds();
    	if(groupIds.length == 0) {
    		return new int[0];
    	}
    	List<Integer> newGroupList  = new ArrayList<Integer>();
    	newGroupList.add(groupIds[0]);
    	for(int i = 1;i<groupIds.length;i++) {
    		if(groupIds[i] != groupIds[i-1]) {
    			newGroupList.add(groupIds[i]);
    		}
    	}
    	int [] result = new int[newGroupList.size()];
    	for(int i = 0;i<result.length;i++) {
    		result[i] = newGroupList.get(i);
    	}
    	return result;
    }
    
    /**
     * 获取导航线路上的点
     */
    public ArrayList<ArrayList<FMMapCoord>> getNaviPoints() {
        ArrayList<ArrayList<FMMapCoord>> naviSegs = new ArrayList<ArrayList<FMMapCoord>>();

        ArrayList<FMNaviResult> results = mNaviAnalyser.getNaviResults();
        if (results == null || results.size() == 0) {
            return naviSegs;
        }
        // Rebuilt only when results exist, so after an empty analysis the previous list stays.
        groupIdList = new ArrayList<Integer>();
        // 只保留点数大于2的线段
        for (int i = 0; i < results.size(); i++) {
            ArrayList<FMMapCoord> coords = results.get(i).getPointList();
            if (coords.size() > 2) {
                // clone gives the caller its own list object, so adding or removing points in it
                // leaves the analyser's lists unchanged; the coordinate objects themselves are
                // shared.
                naviSegs.add((ArrayList<FMMapCoord>) coords.clone());
                groupIdList.add(results.get(i).getGroupId());
            }
        }
        return naviSegs;
    }
    
    protected FMNavigationInfo createNavigationInfo(FMGeoCoord startCoord,
            FMGeoCoord endCoord, float toward) {
        // Only an FMActualNavigation snaps the position onto the route; any other subclass uses
        // the given end coordinate as both real and snapped position, with angle 0.
        if (this instanceof FMActualNavigation) {
            if (startCoord == null)
                return null;
            ArrayList<FMMapCoord> naviPoints = findNaviPoints(endCoord);
            if (naviPoints.size() > 0) {
                // From the returned array, element 0 is used as the angle and elements 2 and 3 as
                // the x and y of the snapped coordinate, on endCoord's group.
                double [] naviResult = mNaviAnalyser.naviConstraint(endCoord.getGroupId(), naviPoints, startCoord.getCoord(), endCoord.getCoord());
                return buildNavigationInfo(endCoord, new FMGeoCoord(endCoord.getGroupId(), new FMMapCoord(naviResult[2], naviResult[3])), (float) naviResult[0], toward);
            }
        } else {
            return buildNavigationInfo(endCoord, endCoord, 0, toward);
        }
        return null;
    }

    /**
     * The first coordinate is stored as the real position; the second is used to set the position,
     * find the current instruction and measure the remaining distance.
     */
    private FMNavigationInfo buildNavigationInfo(FMGeoCoord startCoord,
            FMGeoCoord endCoord, float angle, float toward) {
        FMNavigationInfo navigationInfo = new FMNavigationInfo();
        navigationInfo.setRealPosition(startCoord);
        navigationInfo.setPosition(endCoord);
        navigationInfo.setToward(toward);
        navigationInfo.setAngle(angle);
        int frontIndex = findNearestDescriptionIndex(endCoord);
        ArrayList<FMNaviDescriptionData> descDatas = getNaviDescriptionData();
        navigationInfo.setNaviDescriptionData(descDatas.get(frontIndex));
        ArrayList<String> descriptions = mNaviAnalyser.getNaviDescription();
        // An empty description list or an index past its end gives an empty description instead of
        // an exception.
        String description = descriptions.isEmpty() || frontIndex >= descriptions.size() ? "" : descriptions.get(frontIndex);
        navigationInfo.setDescription(description);
        navigationInfo.setRemainingDistance(computeRemainingDistance(frontIndex, endCoord, descDatas));
        return navigationInfo;
    }

    /**
     * Only entries starting on the position's group are compared; if none match, index 0 is
     * returned.
     */
    private int findNearestDescriptionIndex(FMGeoCoord currentGeoCoord) {
        ArrayList<FMNaviDescriptionData> npDatas = getNaviDescriptionData();
        double minDis = Double.MAX_VALUE;
        int minDisIndex = 0;
        for(int i =0;i<npDatas.size();i++) {
         FMNaviDescriptionData npData = npDatas.get(i);
         if(currentGeoCoord.getGroupId() == npData.getStartGroupId()) {
          double dis = SegmentMath.distanceToSegment(npData.getStartCoord(),npData.getEndCoord(),currentGeoCoord.getCoord());
          //在线段上
          if(dis ==0) {
           minDisIndex = i;
           break;
          }else if(dis<minDis) {
           minDis = dis;
           minDisIndex = i;
          }
         }
        }
        return minDisIndex;
    }
    

    public ArrayList<FMNaviDescriptionData> getNaviDescriptionData() {
        return mNaviAnalyser.getNaviDescriptionData();
    }

    /**
     * Served from cache until analyseRoute clears it; getNaviDescriptionData, by contrast, asks
     * the analyser on every call.
     */
    public ArrayList<String> getNaviDescription() {
        if(mNaviDescs == null) {
            mNaviDescs = mNaviAnalyser.getNaviDescription();
        }
        return mNaviDescs;
    }
    
    /**
     * Remaining distance is the straight distance from the position to the current entry's end,
     * plus the full lengths of all later entries; for example, 4 to the end with later lengths 10
     * and 15 gives 29.
     */
    private double computeRemainingDistance(int frontIndex, FMGeoCoord curCoord,
            ArrayList<FMNaviDescriptionData> descDatas) {
        FMNaviDescriptionData descData = descDatas.get(frontIndex);
        double descDis = 0;
        int allIndex = frontIndex + 1;
        // When frontIndex is the last entry the loop adds nothing and only the straight distance
        // remains.
        while (allIndex < descDatas.size()) {
            descDis += descDatas.get(allIndex).distance;
            allIndex++;
        }
        double frontDis = FMMath.length(curCoord.getCoord(), descData.getEndCoord());
        double remainningDis = descDis + frontDis;
        return remainningDis;
    }

    private ArrayList<FMSegment> createSegments() {
        ArrayList<FMSegment> localSegments = new ArrayList<FMSegment>();
        ArrayList<FMNaviResult> results = mNaviAnalyser.getNaviResults();
        for (FMNaviResult result : results) {
            int groupId = result.getGroupId();
            FMSegment segment = 
            		new FMSegment(groupId, result.getPointList());
            localSegments.add(segment);
        }
        return localSegments;
    }
    
    protected void setRotateAngle(float value) {
        // 角度阈值
        final float angleThreashold = 2.0f;
        float curRotate = mMap.getRotateAngle();
        // Rotation changes only when it differs by more than 2 degrees: at 90, a target of 91.5 is
        // ignored while 93 rotates the map.
        if (Math.abs(curRotate - value) > angleThreashold) {
            mMap.setRotateAngle(value);
        }
    }
    
    protected void setMapCenter(final FMMapCoord mapCoord) {
        double xy = FMMath.length(mMap.getMapCenter(), mapCoord);
        // The camera recentres only when the position is farther from the current centre than the
        // option's threshold, so small moves leave the view still.
        if (xy > mNaviOption.getNeedMoveToCenterMaxDistance()) {//  改变地图中心点偏移阈值
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The map's centre is read now, but the animated move runs later on the main
                    // thread.
                    mMap.moveToCenter(mapCoord, true);
                }
            });

        }
    }
    
    protected void animateZoomLevel(final float targetZoomLevel,final OnFMAnimationEvent onAnimationEvent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMap.animateZoomLevel(targetZoomLevel,onAnimationEvent);
            }
        });
    }
    
    protected void animateZoomAndMove(final float targetZoomLevel,final FMMapCoord startCoord,final FMMapCoord endCoord,final OnFMAnimationEvent onAnimationEvent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMap.animateZoomAndMove(targetZoomLevel, startCoord, endCoord, onAnimationEvent);
            }
        });
    }
    
    protected void controlMapView(FMGeoCoord currentGeoCoord,
            float rotateAngle) {
        // Each of the three camera updates is switched on separately by the current navigation
        // option.
        if (mNaviOption.isFollowPosition()) {
            setMapCenter(currentGeoCoord.getCoord());
        }
        if (mNaviOption.isFollowAngle()) {
            setRotateAngle(rotateAngle);
        }
        //map倾角
        if(mNaviOption.getTiltAngle()>0) {
         mMap.setTiltAngle((float)mNaviOption.getTiltAngle());
        }
    }

    /**
     * 清除导航相关所有数据
     * 起点,终点
     */
    public synchronized void clear() {
        // Removing the layers removes the start and end markers with them, and dropping the cached
        // layers makes getImageLayer create fresh ones next time.
        for(FMImageLayer layer : mImageLayers.values()) {
        	mMap.removeLayer(layer);
        }
    	// The start and end points set earlier are kept, so a later setStartOption or setEndOption
    	// creates new markers at those same points.
    	mStartMarker = null;
    	mEndMarker = null;
    	mImageLayers.clear();
    	// The line layer stays on the map for reuse; only its route marker is removed.
    	if(mLineLayer!=null) {
    		if(mLineMarker != null) {
    			mLineLayer.removeMarker(mLineMarker);
    		}
    	}
        mLineMarker = null;
        mMap.updateMap();
    }
    
    protected void start() {
    	//记录原始缩放级别和倾角
    	mOriginZoomLevel = mMap.getZoomLevel();
    	mOriginTiltAngle = mMap.getTiltAngle();
    }
    
    /**
     * stop, resume and pause do nothing in this class.
     */
    public void stop() {
    }
    
    public void resume() {
    	
    }
    
    public void pause() {
    	
    }
}
