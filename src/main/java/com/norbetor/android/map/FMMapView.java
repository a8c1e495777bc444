/*
 * Hosts an FMMap in a RelativeLayout and turns touches into map pans, zooms, rotations and tilts,
 * plus taps, long presses and flings. Each event goes first to a GestureDetector, whose listener
 * offers taps and long presses to the object picked under the finger and otherwise calls onGesture
 * here. Then, if map gestures are enabled, handleTouch tracks up to two fingers and changes the
 * map directly. One shared value animation replays fling, double-tap zoom and lift-off inertia
 * with deceleration, applied frame by frame in updateAnimationFrame. Three enable controllers gate
 * map gestures, layer gestures and inertia.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMDecelerateInterpolator;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.event.FMGestureHandler;
import com.norbetor.android.map.event.OnFMMapClickListener;
import com.norbetor.android.map.event.OnFMMapLongPressListener;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;
import com.norbetor.android.map.marker.FMNode;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 主要功能：
 * 1)处理MapView界面展示以及用户手势操作事件；2)内部持有一个FMMap，完成地图展示，手势操作；3)拥有修改地图信息的功能。
 */
public class FMMapView extends RelativeLayout implements FMAnimation.OnFMAnimationListener,
        FMGestureHandler {

    /**
     * Switches for map-level gestures (drag, swipe, scale, rotate, tilt, taps, long press); they
     * are checked on every move sample and on every animation frame, so turning one off stops both
     * the direct gesture and its animated replay.
     */
    private FMMapGestureEnableController gestureController;
    /**
     * Decides whether a two-finger gesture leaves an inertial animation when a finger lifts,
     * checked in applyGestureAnimation.
     */
    private FMAnimatorEnableController animatorController;
    /**
     * Decides whether taps, double taps and long presses are first offered to the object picked
     * under the finger before reaching the map listeners.
     */
    private FMLayerGestureEnableController layerGestureController;

    /**
     * 屏幕滑动或缩放用
     */
    protected GestureDetector gestureDetector;

    /**
     * 地图
     */
    protected final FMMap map;

    /**
     * 是否为单指触摸。单指用于漫游，双指用于复杂的手势操作
     */
    private boolean singleTouch = false;
    /**
     * 手势执行时判断状态
     */
    private boolean gestureInProgress;
    /**
     * 双击屏幕手势状态
     */
    private boolean doubleTapPending;

    /**
     * 地图缩放
     */
    private boolean scaling;
    /**
     * 地图旋转
     */
    private boolean rotating;
    /**
     * 地图倾斜
     */
    private boolean tilting;
    /**
     * 双指移动时的点坐标
     */
    private FMScreenCoord lastPoint1 = new FMScreenCoord();
    /**
     * The last points hold the previous sample and the current points the newest one; onTouchMove
     * compares them and then copies current into last field by field, so these objects are reused
     * rather than replaced.
     */
    private FMScreenCoord lastPoint2 = new FMScreenCoord();
    private FMScreenCoord currentPoint1 = new FMScreenCoord();
    private FMScreenCoord currentPoint2 = new FMScreenCoord();
    /**
     * 记录添加的组件，用于清除
     */
    private ArrayList<View> addedViews = new ArrayList<View>();

    /**
     * Set only when a two-finger move actually tilted, rotated or zoomed the map;
     * applyGestureAnimation does nothing unless it is true.
     */
    private boolean mapChanged = false;
    /**
     * Ratio of the current to the previous finger spacing on the latest move; 1.0 means no zoom.
     */
    private float scaleFactor = 1.0F;
    private float angleDelta = 0.0F;
    private float tiltAngle = 0.0F;
    /**
     * Fixed start point of the inertial animation toward the target built in
     * applyGestureAnimation.
     */
    private FMMapCoord animationOrigin = new FMMapCoord(1.0D, 0.0D, 0.0D);
    /**
     * Finger spacing and angle from the previous two-finger sample; zero means not yet captured,
     * so onTouchMove spends a move recording each before it applies any change.
     */
    private double prevDistance;
    private double prevAngle;
    /**
     * Last rotation step wrapped into the range -pi to pi; together with prevScale and prevTilt it
     * forms the inertial animation target.
     */
    private float rotationDelta;
    private float prevScale;
    private float prevTilt;
    /**
     * One animation object serves double-tap zoom, fling and inertia, so starting any of them
     * takes over this object; this view is its frame listener.
     */
    private FMValueAnimation gestureAnimation;
    public FMMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The view itself draws nothing, so onDraw is skipped; the picture comes from the map's GL
        // view.
        setWillNotDraw(true);

        // onTouchEvent returns false while the view is not clickable, so this turns touch handling
        // on by default.
        setClickable(true);
        setFocusable(true);

        // The map is built with this view as its host before its animation factory is used below.
        map = new FMMap(this);
        gestureDetector = new GestureDetector(context, new GestureListener());

        animatorController = new FMAnimatorEnableController();
        gestureController = new FMMapGestureEnableController();
        layerGestureController = new FMLayerGestureEnableController();

        // 手势动画
        gestureAnimation = map.getAnimationFactory().getFMValueAnimation(
                "anim_fm_scene");
        // The named animation is looked up first and created only when the factory returns null
        // for that name.
        if (gestureAnimation == null) {
            gestureAnimation = map.getAnimationFactory()
                    .createFMValueAnimation("anim_fm_scene");
        }
        // Decelerating interpolation makes flings and inertia slow down to a stop instead of
        // ending abruptly.
        gestureAnimation.setInterpolator(new FMDecelerateInterpolator());
        // Every frame of this animation arrives in updateAnimationFrame on this view.
        gestureAnimation.setOnFMAnimationListener(this);
    }

    public FMMapView(Context context) {
        // Chains to the three-argument constructor with no attributes and style 0.
        this(context, null);
    }

    public FMMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FMMap getFMMap() {
        return map;
    }

    /**
     * 调整视图尺寸
     */
    public void resize(int width, int height) {
        // Existing layout params are reused so their other fields stay as set; only a view without
        // params gets fresh plain ViewGroup params.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(width, height);
        else {
            params.width = width;
            params.height = height;
        }

        setLayoutParams(params);

        // The GL view is resized to the same pixel size right after the new layout is requested.
        if (map != null)
            map.getFMGLView().resize(width, height);
    }

    /**
     * Events are refused with false until the renderer exists and reports a successful map init,
     * so the touch passes on to parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 不能触屏，不用处理
        if (!isClickable())
            return false;
        // 判断是否初始化地图
        if (map.getRender() == null || !map.getRender().initMapSuccessful.get())
            return false;

        // 分解手势
        gestureDetector.onTouchEvent(event);

        // The GestureDetector has already seen the event, so taps, long presses and flings still
        // work while map gestures are disabled; returning true keeps the rest of the event stream
        // coming here.
        if (!gestureController.isEnableMapGesture()) {
            return true;
        }
        // An IllegalArgumentException, as MotionEvent.getX throws for a bad pointer index, ends
        // handling of this event with false.
        try {
            return handleTouch(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Dispatches on the masked action so pointer index bits are dropped; every action returns true
     * so the view keeps receiving the gesture.
     */
    private boolean handleTouch(MotionEvent event) {
        // 只记录前两根手指
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        if (actionCode == MotionEvent.ACTION_DOWN) {
            onTouchDown(event);
            return true;
        }

        if (actionCode == MotionEvent.ACTION_MOVE) {

            if (prevAngle == Double.NaN) {
                onSecondPointerDown(event);
            }

            onTouchMove(event);
            return true;
        }

        if (actionCode == MotionEvent.ACTION_UP) {
            onTouchUp(event);
            return true;
        }

        // A cancel only consumes the event; no state is reset and no animation starts.
        if (actionCode == MotionEvent.ACTION_CANCEL) {
            return true;
        }

        if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            onSecondPointerDown(event);
            return true;
        }

        // When one finger of several lifts, the stored points and the previous angle and spacing
        // are zeroed so a later two-finger move re-captures them, and inertia is started from the
        // last two-finger step.
        if (actionCode == MotionEvent.ACTION_POINTER_UP) {

            lastPoint1.x = 0.0f;
            lastPoint1.y = 0.0f;
            lastPoint2.x = 0.0f;
            lastPoint2.y = 0.0f;

            prevAngle = 0.0;
            prevDistance = 0.0;

            applyGestureAnimation();
            return true;
        }
        return true;
    }

    /**
     * Starts a new gesture: any running fling or inertia stops under the finger, and
     * gestureInProgress is cleared so one-finger drag works again.
     */
    private void onTouchDown(MotionEvent event) {
        stopGestureAnimation();

        gestureInProgress = false;
        scaling = true;
        rotating = true;
        singleTouch = true;
        mapChanged = false;

        // Zeroed so the first two-finger move records fresh baselines.
        prevDistance = 0.0D;
        prevAngle = 0.0D;

        lastPoint1.x = event.getX(0);
        lastPoint1.y = event.getY(0);
    }

    /**
     * 停止地图手势运动产生的动画行为（惯性滑动、缩放等）
     */
    public void stopGestureAnimation() {
        // Only a running animation is stopped; otherwise this does nothing.
        if (gestureAnimation.isAnimating())
            gestureAnimation.stop();
    }

    /**
     * A double tap flagged in onGesture becomes a zoom on finger up: the Double animation runs
     * from 1.0 to 1.5 over 500 ms and each frame zooms by its ratio to the previous one, so 1.0 to
     * 1.2 to 1.5 zooms by 1.2 then 1.25, totalling 1.5.
     */
    private void onTouchUp(MotionEvent event) {
        if (doubleTapPending && gestureController.isEnableMapDoubleTap()) {
            // This view is restored as listener if it was cleared, since frames reach the map only
            // through it.
            if (gestureAnimation.getOnFMAnimationListener() == null)
                gestureAnimation.setOnFMAnimationListener(this);
            gestureAnimation.ofDouble(1.0D, 1.5D).setDuration(500L).start();
            doubleTapPending = false;
        }
    }

    /**
     * Applies one move sample: one finger pans, two fingers may tilt, rotate and zoom, and three
     * or more fingers are ignored entirely.
     */
    private void onTouchMove(MotionEvent event) {
        int pointCount = event.getPointerCount();
        if (pointCount > 2) {
            return;
        }

        // 初始化动作状态
        this.scaling = false;
        // Action flags are recomputed from scratch for every sample and set again by the
        // thresholds below.
        this.rotating = false;
        this.tilting = false;

        // 记录第一根手指
        currentPoint1.x = event.getX(0);
        currentPoint1.y = event.getY(0);

        // 初始化移动起点坐标
        if (lastPoint1 == null) {
            lastPoint1 = currentPoint1;
            lastPoint2 = currentPoint2;
            return;
        }

        //1:单指操作
        if (pointCount == 1) {
            // 地图位移
            if (gestureController.isEnableMapDrag() && !gestureInProgress) {
                // Dragging translates the map from the previous to the current finger point; it is
                // skipped once a two-finger gesture has started, until the next down event.
                synchronized (this) {
                    map.translateView(lastPoint1, currentPoint1);
                    map.updateMap();
                }
            }
            // Copied by value so lastPoint1 stays a separate object from currentPoint1.
            lastPoint1.x = currentPoint1.x;
            lastPoint1.y = currentPoint1.y;
            // Cleared so a later pointer lift does not replay an earlier two-finger step as
            // inertia.
            mapChanged = false;
            //2:双指操作
        } else if (pointCount == 2) {
            // 记录第二根手指
            currentPoint2.x = event.getX(1);
            currentPoint2.y = event.getY(1);

            // 计算手势移动产生的角度差
            float dx = currentPoint1.x - currentPoint2.x;
            // Vector from the second to the first finger: its length drives zoom and its atan2
            // angle drives rotation.
            float dy = currentPoint1.y - currentPoint2.y;
            // 计算在y轴上的移动距离
            float dy2 = currentPoint1.y - lastPoint1.y;
            float dy3 = currentPoint2.y - lastPoint2.y;
            // Average vertical movement of both fingers since the last sample drives tilt; fingers
            // moving 10 px and 20 px down give 15.
            float dltaY = (dy2 + dy3) * 0.5F;

            // 初始化拉伸手势距离
            if (prevDistance == 0.0D) {
                // The first two-finger sample only stores the spacing, which also keeps the ratio
                // below from dividing by zero.
                prevDistance = Math.sqrt(dx * dx + dy * dy);
                return;
            }

            double distance = Math.sqrt(dx * dx + dy * dy);
            double angle = Math.atan2(dy, dx);

            // 初始化旋转角度
            if (prevAngle == 0.0D) {
                // The first angle is likewise only stored; an angle of exactly 0 also lands here,
                // so a perfectly horizontal pair is re-recorded instead of rotated.
                prevAngle = angle;
                return;
            }

            // Fingers going from 200 px to 220 px apart give scaleFactor 1.1, and a turn from 0.50
            // to 0.52 rad gives angleDelta 0.02.
            this.angleDelta = ((float) (angle - prevAngle));
            this.scaleFactor = ((float) (distance / prevDistance));

            double dAngle = Math.abs(angleDelta);
            // Absolute change in pixel spacing, used as a noise floor for both rotate and zoom.
            double scaleValue = Math.abs(distance - prevDistance);

            // 描述了旋转手势时的触发边界
            if (gestureController.isEnableMapRotate() && dAngle < 1 && angleDelta != 0 && scaleValue > 1.5) {
                // Rotation needs a nonzero step under 1 rad and a spacing change above 1.5 px;
                // larger steps, such as when atan2 wraps past pi, are not applied.
                rotating = true;
                gestureInProgress = true;
            }

            // 描述了缩放手势时的触发边界
            if (gestureController.isEnableMapScale() && Math.abs(scaleFactor) != 1.0F && scaleValue > 1.5) {
                // Zoom needs the spacing to change by more than 1.5 px; any recognized rotate or
                // zoom sets gestureInProgress, which blocks one-finger drag until the next down.
                scaling = true;
                gestureInProgress = true;
            }

            // 描述了倾斜手势时的触发边界
            if (gestureController.isEnableMapTilt()) {
                int direction = dx > 0.0F ? 1 : dx == 0.0F ? 0 : -1;

                // A full view height of vertical movement maps to pi, so 15 px on a 1500 px tall
                // view gives about 0.031 rad of tilt.
                tiltAngle = ((float) (dltaY / getHeight() * Math.PI));
                if (tiltAngle != 0.0F && Math.abs(tiltAngle) < 1) {
                    tilting = true;
                    // With the fingers within 87 density-scaled pixels of each other, a vertical
                    // move counts as tilt only and rotate and zoom are suppressed for this sample.
                    if (distance >= 0 && distance <= (87 * FMDevice.getDeviceDensity())) {
                        rotating = false;
                        scaling = false;
                    }
                }
            } else {
                // With tilt disabled the same close-finger vertical move still suppresses rotate
                // and zoom; it just does not tilt the map.
                tiltAngle = ((float) (dltaY / getHeight() * Math.PI));
                if (tiltAngle != 0.0F && Math.abs(tiltAngle) < 1) {
                    if (distance >= 0 && distance <= (87 * FMDevice.getDeviceDensity())) {
                        rotating = false;
                        scaling = false;
                    }
                }
            }

            // 地图倾斜操作
            if (gestureController.isEnableMapTilt() && tilting) {
                map.inclineMap(tiltAngle);
                mapChanged = true;
            }

            // 地图旋转操作
            if (gestureController.isEnableMapRotate() && rotating) {
                map.rotateMap(-angleDelta);
                mapChanged = true;
            }

            // 地图缩放操作
            if (gestureController.isEnableMapScale() && scaling) {
                map.zoomMap(scaleFactor);
                mapChanged = true;
            }

            // One redraw after all changes of this sample.
            map.updateMap();

            // 初始化与上一次手势的差异数据
            prevTilt = tiltAngle;
            // When atan2 wraps across plus/minus pi, the delta is brought back into the range
            // -pi to pi instead of keeping the plain difference in angleDelta.
            if (angleDelta > Math.PI) {
                rotationDelta = ((float) (angleDelta - 2 * Math.PI));
            } else if (angleDelta < -Math.PI) {
                rotationDelta = ((float) (angleDelta + 2 * Math.PI));
            } else {
                rotationDelta = this.angleDelta;
            }

            // These last-step values become the inertia target if a finger lifts next.
            prevScale = scaleFactor;
            prevAngle = angle;
            prevDistance = distance;

            //重置手指点坐标
            lastPoint1.x = currentPoint1.x;
            lastPoint1.y = currentPoint1.y;
            lastPoint2.x = currentPoint2.x;
            lastPoint2.y = currentPoint2.y;
        }
    }

    /**
     * Captures baselines when a second finger lands, both points plus their angle and spacing, so
     * the first two-finger move already has a reference; a third finger is ignored and a single
     * pointer only refreshes the first point.
     */
    private void onSecondPointerDown(MotionEvent event) {
        if (event.getPointerCount() > 2)
            return;

        lastPoint1.x = event.getX(0);
        lastPoint1.y = event.getY(0);

        if (event.getPointerCount() == 2) {
            // Marks a multi-touch gesture, which keeps one-finger drag off and stops a following
            // fling from running as a swipe.
            gestureInProgress = true;
            scaling = true;
            rotating = true;
            singleTouch = false;

            lastPoint2.x = event.getX(1);
            lastPoint2.y = event.getY(1);

            double x = lastPoint1.x - lastPoint2.x;
            double y = lastPoint1.y - lastPoint2.y;
            prevAngle = Math.atan2(y, x);
            prevDistance = Math.sqrt(x * x + y * y);
        }
    }

    /**
     * 手指离开屏幕时触发手势惯性动画
     */
    private void applyGestureAnimation() {
        // The target holds the last step: x the zoom ratio, y the rotation with the same sign flip
        // as onTouchMove, z the tilt; since frames apply ratios and differences from the start
        // point, the map eases through one more step of the same size.
        if (mapChanged && animatorController.isEnableGestureAnimating()) {
            FMMapCoord target = new FMMapCoord();
            target.z = prevTilt;
            target.y = (-rotationDelta);
            target.x = prevScale;

            gestureAnimation.ofPosition(animationOrigin, target).start();

            // The last-step values are reset so a later lift without a new change has nothing left
            // to replay.
            mapChanged = false;
            rotationDelta = 0.0F;
            prevScale = 1.0F;
            prevTilt = 0.0F;
            tilting = rotating = scaling = false;
        }
    }

    /**
     * 屏幕滑动等手势
     */
    @Override
    public boolean onGesture(FMGesture action, Object o, MotionEvent e1, MotionEvent e2, float p1, float p2, float v1, float v2) {

        // A double tap only sets a flag here; the zoom starts in onTouchUp once the finger lifts.
        if (action == FMGesture.DOUBLETAP) {
            doubleTapPending = true;
            return true;
        }

        // 滑动事件用动画的形式呈现
        if (action == FMGesture.SWIPE) {
            // A fling animates only after a one-finger gesture; the flying animation starts at the
            // release point with the detector's velocity, and its FMScreenCoord frames pan the
            // map.
            FMScreenCoord endPoint = new FMScreenCoord(e2.getX(), e2.getY());
            if (gestureController.isEnableMapSwipe() && singleTouch) {
                if (gestureAnimation.getOnFMAnimationListener() == null) {
                    gestureAnimation.setOnFMAnimationListener(this);
                }
                gestureAnimation.ofFlying(endPoint, new FMScreenCoord(v1, v2)).start();
            }
            return true;
        }

        // Taps and long presses are reported at the first event's screen position; these and any
        // other action return false.
        if (action == FMGesture.SINGLETAP) {
            OnFMMapClickListener listener = map.getOnMapClickListener();
            // 点击屏幕地图上某一点。
            if (listener != null && gestureController.isEnableMapSingleTap()) {
                listener.onMapClick(e1.getX(), e1.getY());
            }
        } else if (action == FMGesture.LONGPRESS) {
            OnFMMapLongPressListener listener = map.getOnMapLongPressListener();
            // 长按屏幕地图上某一点。
            if (listener != null && gestureController.isEnableMapLongPress()) {
                listener.onMapLongPress(e1.getX(), e1.getY());
            }
        }
        return false;
    }


    /**
     * Places a child at pixel offset x, y from the top left through margins, records it for
     * clearView and registers it with the map as a component observer.
     */
    public void addComponent(View view, int x, int y) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        params.leftMargin = x;
        params.topMargin = y;
        addView(view, params);
        addedViews.add(view);
        getFMMap().registerComponentObserver(view);
    }

    /**
     * Turns GestureDetector callbacks into FMGesture calls: a tap, double tap or long press is
     * first offered to the object picked at the touch point, and reaches onGesture only when no
     * object handled it.
     */
    private class GestureListener implements GestureDetector.OnDoubleTapListener,
            GestureDetector.OnGestureListener {

        // 手势类型判断因子
        private boolean singleTapHandled = false;
        /**
         * Each handled flag lives only within one callback and is cleared before that callback
         * returns.
         */
        private boolean doubleTapHandled = false;
        private boolean longPressHandled = false;
        private boolean scrollHandled = false;
        private boolean flingHandled = false;

        /**
         * Fling start and end positions, overwritten on each fling.
         */
        private FMMapCoord flingStartPoint = new FMMapCoord();
        private FMMapCoord flingEndPoint = new FMMapCoord();

        /**
         * Return values of these callbacks only feed GestureDetector.onTouchEvent, whose result
         * onTouchEvent ignores.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        /**
         * 长按地图事件
         */
        @Override
        public void onLongPress(MotionEvent event) {
            // With layer long press on, a picked node gets the event through dispatchGesture; a
            // compass, an empty pick or an unhandled node falls through to the map long-press
            // listener.
            if (!layerGestureController.isEnableLayerLongPress()) {
                longPressHandled = false;
            } else {
                Object obj = map.pick(event.getX(), event.getY());

                if (obj == null) {
                    longPressHandled = false;
                } else {
                    if (obj instanceof FMCompass) {
                        longPressHandled = false;
                    } else {
                        // Any picked object that is not a compass is cast to FMNode and bound to
                        // this map before dispatch.
                        FMNode marker = (FMNode) obj;
                        marker.setFMMap(map);
                        // 长按标注事件
                        if (map.dispatchGesture(
                                FMGesture.LONGPRESS, marker, event,
                                null, 0.0F, 0.0F, 0.0F, 0.0F)) {
                            longPressHandled = true;
                        }
                    }
                }
            }

            if (!longPressHandled) {
                map.getFMMapView().onGesture(FMGesture.LONGPRESS, null, event, null, 0.0F, 0.0F, 0.0F, 0.0F);
            }
            longPressHandled = false;
        }

        /**
         * 滑动屏幕事件
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (layerGestureController.isEnableLayerSwipe()) {
                flingHandled = false;
            }

            // The endpoints are recorded and the fling is forwarded to onGesture as SWIPE with the
            // detector's velocity; no object is picked for flings.
            flingStartPoint.x = e1.getX();
            flingStartPoint.y = e1.getY();
            flingEndPoint.x = e2.getX();
            flingEndPoint.y = e2.getY();

            // 滑动屏幕
            map.getFMMapView().onGesture(FMGesture.SWIPE, null, e1, e2, 0.0F, 0.0F, velocityX, velocityY);
            flingHandled = false;
            return true;
        }

        /**
         * 点击屏幕事件
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Runs only once the detector is sure no double tap follows: a compass hit counts as
            // handled and notifies the compass listener, a node is handled when dispatchGesture
            // returns true, and otherwise the map click listener gets the tap.
            if (!layerGestureController.isEnableLayerSingleTap()) {
                singleTapHandled = false;
            } else {
                Object obj = map.pick(event.getX(), event.getY());
                if (obj == null) {
                    singleTapHandled = false;
                } else {
                    if (obj instanceof FMCompass) {
                        singleTapHandled = true;
                        if (null != map.getOnFMCompassListener()) {
                            map.getOnFMCompassListener().onCompassClick();
                        }
                    } else {
                        FMNode marker = (FMNode) obj;
                        marker.setFMMap(map);
                        // 标注单击事件
                        if (map.dispatchGesture(FMGesture.SINGLETAP, marker, event, null, 0.0F, 0.0F, 0.0F, 0.0F)) {
                            singleTapHandled = true;
                        }
                    }
                }
            }
            if (!singleTapHandled) {
                //点击屏幕
                map.getFMMapView().onGesture(FMGesture.SINGLETAP, null, event, null, 0.0F, 0.0F, 0.0F, 0.0F);
            }
            singleTapHandled = false;
            return true;
        }

        /**
         * 双击屏幕事件
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // With layer double tap on, an empty pick flags doubleTapPending and a compass hit
            // consumes the tap; a picked node neither handles nor flags it here, so onGesture sets
            // the flag.
            if (layerGestureController.isEnableLayerDoubleTap()) {
                Object obj = map.pick(event.getX(), event.getY());
                if (obj == null) {
                    doubleTapHandled = false;
                    doubleTapPending = true;
                } else {
                    if (obj instanceof FMCompass) {
                        doubleTapPending = false;
                        doubleTapHandled = true;
                    }
                }
            }
            // The map view gets the double tap unless the compass consumed it; the flag is then
            // cleared for the next double tap.
            if (!doubleTapHandled) {
                //双击屏幕
                map.getFMMapView().onGesture(FMGesture.DOUBLETAP, null, event, null, 0.0F, 0.0F, 0.0F, 0.0F);
            }
            doubleTapHandled = false;
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }
    }

    /**
     * Callers switch gesture inertia on or off through this controller.
     */
    public FMAnimatorEnableController getFMAnimatorEnableController() {
        return animatorController;
    }

    public FMMapGestureEnableController getFMMapGestureEnableController() {
        return gestureController;
    }

    /**
     * Package-private, so layer gesture switches are reachable only inside this package.
     */
    FMLayerGestureEnableController getFMLayerGestureEnableController() {
        return layerGestureController;
    }

    /**
     * Start and end hooks do nothing; only frames change the map.
     */
    @Override
    public void beforeAnimation(String pName) {
    }

    /**
     * Applies one frame as a step from the previous frame, chosen by value type: FMMapCoord for
     * inertia, FMScreenCoord for fling pans, Double for double-tap zoom; ratios and differences of
     * consecutive frames add up to the full start-to-target change.
     */
    @Override
    public void updateAnimationFrame(String pName, Object pLastValue,
                                     Object pCurrentValue) {
        if (pCurrentValue instanceof FMMapCoord) {
            FMMapCoord last = (FMMapCoord) pLastValue;
            FMMapCoord coord = (FMMapCoord) pCurrentValue;

            /**
             * 双手指同时操作缩放、倾斜、旋转时，X为缩放比例，Y为旋转角，Z为倾斜角。
             * */
            if (gestureController.isEnableMapScale()) {
                // x going 1.00 to 1.02 zooms by 1.02, then 1.02 to 1.05 zooms by about 1.029.
                double newScaleFactor = coord.x / last.x;
                map.zoomMap((float) newScaleFactor);
            }

            if (gestureController.isEnableMapRotate()) {
                double newAngleDelta = coord.y - last.y;
                map.rotateMap((float) newAngleDelta);
            }

            if (gestureController.isEnableMapTilt()) {
                double dTiltAngle = coord.z - last.z;
                // 地图倾斜
                map.inclineMap((float) dTiltAngle);
            }

        } else if (pCurrentValue instanceof FMScreenCoord) {
            /**
             * 地图滑屏持续移动状态，数据传递使用FMScreenCoord, 第一个参数是上一帧状态，第二个参数是当前状态。
             */
            if (gestureController.isEnableMapDrag()) {
                // The map pans by the screen distance between the two frames' points.
                FMScreenCoord last = (FMScreenCoord) pLastValue;
                FMScreenCoord coord = (FMScreenCoord) pCurrentValue;
                map.translateView(last, coord);
            }
        } else if (pCurrentValue instanceof Double) {
            if (gestureController.isEnableMapScale()) {
                double lastValue = (Double) pLastValue;
                double currentValue = (Double) pCurrentValue;
                map.zoomMap((float) (currentValue / lastValue));
            }
        }
        // 刷新地图
        map.updateMap();
    }

    @Override
    public void afterAnimation(String pName) {
    }

    protected void clearView() {
        for (View view : addedViews) {
        }
        addedViews.clear();
    }


    /**
     * 修复输入法管理器的内存泄漏
     */
    protected void fixInputMethodManagerLeak(Context context) {
        // A null context or a missing input method service ends the call without change.
        if (context == null) {
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }

            //set of private member variables: mCurRootView、mServedView、mNextServedView
            Field curRootViewField = inputMethodManager.getClass().getDeclaredField("mCurRootView");
            // All three fields are looked up before any is changed, so if one is absent none of
            // them is cleared.
            Field servedViewField = inputMethodManager.getClass().getDeclaredField("mServedView");
            Field nextServedViewField = inputMethodManager.getClass().getDeclaredField("mNextServedView");
            // Each private field is made accessible and set to null only when it currently holds a
            // reference.
            if (!curRootViewField.isAccessible()) {
                curRootViewField.setAccessible(true);
            }
            if (curRootViewField.get(inputMethodManager) != null) {
                curRootViewField.set(inputMethodManager, null);
            }
            if (!servedViewField.isAccessible()) {
                servedViewField.setAccessible(true);
            }
            if (servedViewField.get(inputMethodManager) != null) {
                servedViewField.set(inputMethodManager, null);
            }
            if (!nextServedViewField.isAccessible()) {
                nextServedViewField.setAccessible(true);
            }
            if (nextServedViewField.get(inputMethodManager) != null) {
                nextServedViewField.set(inputMethodManager, null);
            }

        } catch (Throwable e) {
            // Every Throwable is printed and swallowed, so the caller never sees a failure.
            e.printStackTrace();
        }
    }
}
