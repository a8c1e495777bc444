package com.norbetor.android.map.animator;

import java.util.Timer;

/**
 * The one timer thread (a daemon) that drives every animation's frame task.
 */
class TaskTimer {

    private static Timer timer;

    private TaskTimer() {
    }

    public static synchronized Timer getTimer() {
        if (timer == null) {
            timer = new Timer("FMAnimationTimer", true);
        }
        return timer;
    }
}
