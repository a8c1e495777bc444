package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;
import java.util.Random;

/**
 * 工具类
 */
class NaviMath {

    /**
     * 计算距离
     *
     * @param coord FMMapCoord
     */
    public static double length(FMMapCoord coord) {
        return (Math.sqrt(coord.x * coord.x + coord.y * coord.y));
    }

    /**
     * 归一化
     *
     * @param coord FMMapCoord
     */
    public static void normalize(FMMapCoord coord) {
        // A zero-length vector is left unchanged, so repeated points give a (0,0) direction
        // instead of dividing by zero.
        double len = length(coord);
        if (len > 0) {
            double inverseLen = 1.0 / len;
            coord.x *= inverseLen;
            coord.y *= inverseLen;
        }
    }

    /**
     * 获取正交坐标点
     *
     * @param coord FMMapCoord
     * @return 正交坐标点
     */
    public static FMMapCoord perpendicular(FMMapCoord coord) {
        FMMapCoord perpendicularCoord = new FMMapCoord();
        // Rotates by 90 degrees counter-clockwise, so (x, y) becomes (-y, x), up to floating-point
        // rounding of cos(PI/2).
        perpendicularCoord.x = coord.x * Math.cos(Math.PI / 2.0d)
                - coord.y * Math.sin(Math.PI / 2.0d);
        perpendicularCoord.y = coord.x * Math.sin(Math.PI / 2.0d)
                + coord.y * Math.cos(Math.PI / 2.0d);
        normalize(perpendicularCoord);
        return perpendicularCoord;
    }

    private static Random random;

    /**
     * 生成随机数
     *
     * @param s 浮动范围
     * @return s scale 随机数
     */
    public static double randomSignedScale(float s) {
        if (random == null) {
            random = new Random();
        }
        // Picks a sign from the parity of nextInt; a negative odd value gives -1 in Java, not 0,
        // so it falls to the negative branch.
        if (random.nextInt() % 2 == 0) {
            return random.nextDouble() * s;
        }
        return -random.nextDouble() * s;
    }

    /**
     * 在线段上采样，稀疏采样点
     *
     * @param points 线段集合    原始数据
     * @param step   步长 稀疏间隔
     * @param offset 浮动范围
     * @return 线段集合
     */
    public static ArrayList<FMMapCoord> resamplePath(
            ArrayList<FMMapCoord> points, float step, float offset) {
        // A path of fewer than two points is returned as a shallow copy; the point objects are
        // shared with the input.
        if (points.size() < 2) {
            return (ArrayList<FMMapCoord>) points.clone();
        }

        ArrayList<FMMapCoord> recode = new ArrayList<>();

        for (int i = 1; i < points.size(); i++) {
            FMMapCoord p0 = points.get(i - 1);
            FMMapCoord p1 = points.get(i);

            //p0p1向量
            FMMapCoord p0p1 = new FMMapCoord(p1.x - p0.x, p1.y - p0.y);

            //获取p0p1向量长度
            double length = NaviMath.length(p0p1);//向量值

            //对p0p1向量进行归一化
            NaviMath.normalize(p0p1);

            //获取p0p1向量正交向量 vertical 垂直
            FMMapCoord vertical = NaviMath.perpendicular(p0p1);//法线向量

            //每隔 resample 取一个点
            for (float len = 0; len < length; len += step) {
                recode.add(offsetPoint(p0, p0p1, vertical, len, offset));
            }

            if (i == points.size() - 1) {
                recode.add(points.get(points.size() - 1).clone());
            }
        }
        return recode;
    }

    /**
     * 根据条件获取符合条件的任意一点
     *
     * @param p0       起点
     * @param path     方向(已归一化处理)
     * @param vertical 法线向量
     * @param offset   步长
     * @param op       offset属性--浮动范围
     * @return FMMapCoord
     */
    public static FMMapCoord offsetPoint(FMMapCoord p0, FMMapCoord path, FMMapCoord vertical,
                                         float offset, float op) {
        FMMapCoord recode = new FMMapCoord(path.x * offset, path.y * offset);
        // Each point is shifted sideways along the normal by a random amount within plus or minus
        // op; op 0 keeps it on the segment.
        double randomVertical = randomSignedScale(op);
        FMMapCoord rc = new FMMapCoord(vertical.x * randomVertical,
                vertical.y * randomVertical);
        return new FMMapCoord(p0.x + recode.x + rc.x, p0.y + recode.y + rc.y);
    }
}
