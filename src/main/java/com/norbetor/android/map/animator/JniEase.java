package com.norbetor.android.map.animator;

/**
 * Easing equations in plain Java. Each takes t (elapsed time), b (begin value), c (change) and
 * d (duration) and gives b at t = 0 and b + c at t = d. A duration of 0 or less gives b + c.
 */
class JniEase {

    private JniEase() {
    }

    public static double Linear_inOut(double t, double b, double c, double d) {
        if (d <= 0) return b + c;
        return c * t / d + b;
    }

    public static double Cubic_in(double t, double b, double c, double d) {
        if (d <= 0) return b + c;
        t /= d;
        return c * t * t * t + b;
    }

    public static double Cubic_out(double t, double b, double c, double d) {
        if (d <= 0) return b + c;
        t = t / d - 1;
        return c * (t * t * t + 1) + b;
    }

    public static double Cubic_inOut(double t, double b, double c, double d) {
        if (d <= 0) return b + c;
        t /= d / 2;
        if (t < 1) return c / 2 * t * t * t + b;
        t -= 2;
        return c / 2 * (t * t * t + 2) + b;
    }

    /** Decelerates into the end value with three shrinking bounces (parabolas). */
    public static double Bounce_out(double t, double b, double c, double d) {
        if (d <= 0) return b + c;
        t /= d;
        if (t < 1 / 2.75) {
            return c * (7.5625 * t * t) + b;
        } else if (t < 2 / 2.75) {
            t -= 1.5 / 2.75;
            return c * (7.5625 * t * t + 0.75) + b;
        } else if (t < 2.5 / 2.75) {
            t -= 2.25 / 2.75;
            return c * (7.5625 * t * t + 0.9375) + b;
        }
        t -= 2.625 / 2.75;
        return c * (7.5625 * t * t + 0.984375) + b;
    }
}
