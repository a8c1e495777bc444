/*
 * Java view of a map model. The protected setters fill in its name, English name, centre, group id
 * and layer handle, while colour and render mode go straight to the native layer through JniMarker
 * using the node handle. Flashing runs one value animation, looked up by a fixed name and shared
 * by every flashing model. Each model registers and unregisters itself through reflective calls to
 * the map's addFlashModel and removeFlashModel methods, which return the current set of flashing
 * models. On each frame the animation sets every model in that set to its bundle's newColor, with
 * an alpha taken from the animation value.
 */
package com.norbetor.android.map.marker;

import android.graphics.Color;

import com.norbetor.android.map.FMFlashOption;
import com.norbetor.android.map.FMRenderMode;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMAnimationFactory;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.geometry.FMMapCoord;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

/**
 * FMModel 用于模型的操作，实现高亮，设置颜色等
 */
public class FMModel extends FMNode {
    /**
     * Stays -1 until setGroupId is called.
     */
    private int groupId = -1;
    private String name;
    private String ename;
    private FMMapCoord centerMapCoord;
    private String fid;
    private long dataType;

    /** 当前模型的渲染模式 **/
    private FMRenderMode renderMode = FMRenderMode.RENDER_MODE_NORMAL;

    //模型闪烁动画
    private FMValueAnimation flashAnimation;
    //当前闪烁模型集合
    private HashMap<String, FMModel> flashModels;

    /**
     * Handle, FID and data type are fixed here for the object's life; no setter changes them.
     */
    protected FMModel(long hanlde, String fid, long type) {
        this.handle = hanlde;
        this.fid = fid;
        this.dataType = type;
        nodeType = 16L;
    }

    protected void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    protected void setLayerHandle(long layerHandle) {
        this.layerHandle = layerHandle;
    }

    protected void setName(String name) {
        this.name = name;
    }


    protected void setEname(String ename) {
        this.ename = ename;
    }


    protected void setCenterMapCoord(FMMapCoord centerMapCoord) {
        this.centerMapCoord = centerMapCoord;
    }

    /**
     * 获取模型或面对象名称
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 获取模型或面对象英文名称
     *
     * @return
     */
    public String getEname() {
        return ename;
    }


    /**
     * 获取模型或面对象位置中心点
     *
     * @return
     */
    public FMMapCoord getCenterMapCoord() {
        return centerMapCoord;
    }

    /**
     * 获取模型或面对象在地图数据中的唯一标识
     *
     * @return
     */
    public String getFID() {
        return fid;
    }

    /**
     * 获取数模或面对象类型
     *
     * @return
     */
    public long getDataType() {
        return dataType;
    }

    /**
     * @return 获取模型所在建筑group的id
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 设置模型的颜色
     *
     * @param color 颜色值
     */
    public void setColor(int color) {
        // Both branches set the native colour; only when a map is attached is a redraw also
        // requested.
        if (map != null) {
            JniMarker.setFMModelColor(handle, color);
            map.updateMap();
        } else {
            JniMarker.setFMModelColor(handle, color);
        }
    }

    /**
     * 获取模型当前颜色
     *
     * @return 颜色值
     */
    public int getColor() {
        // Reads from the native layer on every call, so it also reflects colours written by flash
        // frames.
        return JniMarker.getFMModelColor(handle);
    }

    /**
     * 闪烁模型
     *
     * @param option 闪烁目标颜色，以及时长，次数等属性
     */
    public void flash(final FMFlashOption option) {
        //开启闪烁动画
        flashAnimation = FMAnimationFactory.getFactory().getFMValueAnimation("anim_fm_modelflsh");
        // An animation already registered under this name is stopped before the model is added and
        // restarted afterwards, so a later model joins the running loop instead of creating a
        // second one.
        if (flashAnimation != null) {
            flashAnimation.stop();
        }

        Method method;
        try {
            // getDeclaredMethod looks only at methods declared on the map's own class, and
            // setAccessible lets a private one be called; the model's current colour and the
            // option's colour are passed, the returned map of flashing models replaces
            // flashModels, and any failure is only printed.
            method = map.getClass().getDeclaredMethod("addFlashModel",
                    new Class[]{getClass(), int.class, int.class});
            method.setAccessible(true);
            flashModels = (HashMap<String, FMModel>) method.invoke(map, this, getColor(), option.getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (flashAnimation != null) {
            flashAnimation.start();
        }

        // Only a newly created animation gets a listener; an existing one keeps the listener it
        // was given when first made, and that listener reads the flashModels field of the model
        // that created it.
        if (flashAnimation == null) {
            flashAnimation = FMAnimationFactory.getFactory().createFMValueAnimation("anim_fm_modelflsh");
            flashAnimation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
                @Override
                public void beforeAnimation(String pName) {
                }

                @Override
                public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                    // Alpha is the animation value truncated, so it runs from 0 to 100 out of 255;
                    // e.g. the value 57.8 gives alpha 57, and a newColor of 0xFF33CC61 is then set
                    // as 0x3933CC61.
                    Double value = (Double) pCurrentValue;
                    int alpha = new Double(value).intValue();
                    Iterator<FMModel> it = flashModels.values().iterator();
                    while (it.hasNext()) {
                        FMModel fmm = it.next();
                        // Each model in the set needs a bundle; Bundle.getInt gives 0 when the
                        // newColor key is absent.
                        int newColor = fmm.getBundle().getInt("newColor");
                        int r = Color.red(newColor);
                        int g = Color.green(newColor);
                        int b = Color.blue(newColor);
                        fmm.setColor(Color.argb(alpha, r, g, b));
                    }
                }

                @Override
                public void afterAnimation(String pName) {
                }
            });
        }
        // Runs from 0 to 100 and repeats without end, so the flashing continues until stopFlash
        // stops the animation.
        flashAnimation.ofDouble(0, 100).setRepeatMode(FMAnimation.FMAnimationRepeatMode.INFINITE).start();
    }

    /**
     * 停止模型闪烁
     */
    public void stopFlash() {
        // Does nothing when no animation with this name exists.
        FMValueAnimation anim = FMAnimationFactory.getFactory().getFMValueAnimation("anim_fm_modelflsh");
        if (anim != null) {
            Method method;
            try {
                // Unregisters through the map's private removeFlashModel and takes the set it
                // returns; the shared animation is stopped only once no model remains in that set.
                method = map.getClass().getDeclaredMethod("removeFlashModel",
                        new Class[]{getClass()});
                method.setAccessible(true);
                flashModels = (HashMap<String, FMModel>) method.invoke(map, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (flashModels.isEmpty()) {
                anim.stop();
            }
        }
    }

    /**
     * 设置模型渲染模式。
     *
     * @param mode {@link FMRenderMode}
     */
    public void setRenderMode(FMRenderMode mode) {
        // Needs a map set through setFMMap, because the redraw is requested unconditionally.
        this.renderMode = mode;
        JniMarker.setRenderMode(handle, mode.getMode());
        map.updateMap();
    }

    /**
     * 获取设置的渲染模式
     *
     * @return {@link FMRenderMode}
     * @see FMRenderMode
     */
    public FMRenderMode getRenderMode() {
        return this.renderMode;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares handles only, so, unlike FMNode.equals, two models that both have handle 0 are
        // equal.
        if (!(obj instanceof FMModel))
            return false;
        return handle == ((FMModel) obj).handle;
    }

    @Override
    public String toString() {
        return "name: " + name + " ,FID: " + fid + " ,type: " + dataType + "\n centerMapCoord: " + centerMapCoord.toString();
    }
}
