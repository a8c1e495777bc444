package com.norbetor.android.utils;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 数学计算类。
 * 2D/3D相关算法和数学运算都在此类中
 *
 */
public class FMMath {
	

	/**
	 * clamp a number into a range
	 * @param val (double) the computed number
	 * @param min (double) range min vlaue
	 * @param max (double) range max vlaue
	 * @return (double) the clamped value
	 */
	public static double clamp(double val, double min, double max) {
		// Assumes min <= max; otherwise min is returned whenever val < min. A NaN val falls
		// through and is returned unchanged.
		if (val < min)
			return min;
		else if (val > max)
			return max;
		else
			return val;
	}

	/**
	 * clamp a number into a range
	 * @param val (long) the computed number
	 * @param min (long) range min vlaue
	 * @param max (long) range max vlaue
	 * @return (long) the clamped value
	 */
	public static long clamp(long val, long min, long max) {
		if (val < min)
			return min;
		else if (val > max)
			return max;
		else
			return val;		
	}

	/**
	 * transform degree value to radian value
	 * @param degree (double) the computed value
	 * @return (double) radian value
	 */
	public static double degreeToRad(double degree)
	{
		// Example: 90 gives π/2.
		return Math.PI * degree / 180;
	}
	

	/**
	 * transform radian value to degree value
	 * @param rad (double) the computed value
	 * @return (double) degree  value
	 */
	public static double radToDegree(double rad)
	{
		return 180 * rad / Math.PI;
	}
	
	/**
	 *  make control point smoother
	 * @param pointList (ArrayList) the set of points
	 * @param lineWidth (float) line width
	 */
	public static void makeBezierSmooth(ArrayList<FMMapCoord> pointList,float lineWidth){
		JniUtils.makeBezierSmooth(pointList, 10, lineWidth);
	}
	
	/**
	 * Angle between coordinates
	 * @param coords coordinates
	 * @return angle array
	 */
	public static double[] getAnglesBetweenCoords(ArrayList<FMMapCoord> coords) {
		return JniUtils.getPointAngles(coords);
	}
	
	/***
	 * compute add two FMMapCoord object
	 * @param coord1 1st FMMapCoord object
	 * @param coord2 2nd FMMapCoord object
	 * @return FMMapCoord object
	 */
	public static FMMapCoord add(FMMapCoord coord1, FMMapCoord coord2) {
		// Any z component is dropped; the result always has z 0.
		return new FMMapCoord(coord1.x + coord2.x, coord1.y + coord2.y, 0.0);
	}

	/**
	 * compute subtract of two FMMapCoord
	 * @param coord1 1st FMMapCoord object
	 * @param coord2 2nd FMMapCoord object
	 * @return FMMapCoord object
	 */
	public static FMMapCoord subtract(FMMapCoord coord1, FMMapCoord coord2) {
		return new FMMapCoord(coord1.x - coord2.x, coord1.y - coord2.y, 0.0);
	}

	/**
	 * Planar distance that ignores z. Example: (0,0) and (3,4) give 5.
	 */
	public static double length(FMMapCoord coord1, FMMapCoord coord2) {
		double x = coord1.x - coord2.x;
		double y = coord1.y - coord2.y;
		return Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Both vectors are normalized first, so this is the cosine of the angle between them, in [-1,
	 * 1]. A zero-length vector yields NaN.
	 */
	public static double dot(FMMapCoord v1, FMMapCoord v2) {
		double lenV1 = Math.sqrt(v1.x * v1.x + v1.y * v1.y);	
		double x1 = v1.x / lenV1;
		double y1 = v1.y / lenV1;

		double lenV2 = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
		double x2 = v2.x / lenV2;
		double y2 = v2.y / lenV2;
		return x1 * x2 + y1 * y2;
	}
	
	/**
	 * z component of the 2D cross product. Example: (1,0) x (0,1) = 1; the sign tells on which
	 * side v2 lies relative to v1.
	 */
	public static double cross(FMMapCoord v1, FMMapCoord v2) {
		return v1.x * v2.y - v2.x * v1.y;
	}
	
	/**
	 * Scalar projection of v1 onto the direction of v2. Example: (3,4) onto (2,0) gives 3. A
	 * zero-length v2 yields NaN.
	 */
	public static double projection(FMMapCoord v1, FMMapCoord v2) {
		double lenV2 = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
		double x = v2.x / lenV2;
		double y = v2.y / lenV2;
		return v1.x * x + v1.y * y;
	}

	/**
	 * compute normalize
	 * @param pMapCoord  coord object
	 * @return coord object
	 */
	public static FMMapCoord normalize(FMMapCoord pMapCoord) {
		// A zero-length input gives NaN components.
		double len = Math.sqrt(pMapCoord.x * pMapCoord.x + pMapCoord.y * pMapCoord.y);
		double x = pMapCoord.x / len;
		double y = pMapCoord.y / len;
		return new FMMapCoord(x, y);
	}
	
	
	private FMMath() {}
	

}
