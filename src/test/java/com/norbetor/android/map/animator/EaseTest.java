/*
 * Checks that each of the five interpolators gives begin + change·0 at time 0 and begin + change
 * at the full duration, and checks JniEase midpoints. Arguments are (time, begin 10, change 30,
 * duration 500).
 */
package com.norbetor.android.map.animator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EaseTest {

    private static final FMInterpolator[] ALL = {new FMLinearInterpolator(), new FMAccelerateInterpolator(),
            new FMDecelerateInterpolator(), new FMAccelerateDecelerateInterpolator(), new FMBounceInterpolator()};

    @Test
    public void everyCurveStartsAtBeginAndEndsAtBeginPlusChange() {
        for (FMInterpolator i : ALL) {
            assertEquals(i.getClass().getSimpleName(), 10, i.getInterpolatedValue(0, 10, 30, 500), 1e-9);
            assertEquals(i.getClass().getSimpleName(), 40, i.getInterpolatedValue(500, 10, 30, 500), 1e-9);
        }
    }

    @Test
    public void midpointsFollowTheirCurves() {
        assertEquals(25, JniEase.Linear_inOut(250, 10, 30, 500), 1e-9);
        // At half time the cubic ease-in gives 10 + 30·0.5³ = 13.75, and the ease-out gives 10 +
        // 30·(1 − 0.5³) = 36.25.
        assertEquals(10 + 30 / 8.0, JniEase.Cubic_in(250, 10, 30, 500), 1e-9);
        assertEquals(10 + 30 * 7 / 8.0, JniEase.Cubic_out(250, 10, 30, 500), 1e-9);
        assertEquals(25, JniEase.Cubic_inOut(250, 10, 30, 500), 1e-9);
        // first bounce lands on the end value at t = d / 2.75
        assertEquals(40, JniEase.Bounce_out(500 / 2.75, 10, 30, 500), 1e-9);
        // Halfway between the first and second landings the curve rises to 0.75 of the change: 10
        // + 22.5 = 32.5.
        assertEquals(10 + 30 * 0.75, JniEase.Bounce_out(500 * 1.5 / 2.75, 10, 30, 500), 1e-9);
    }
}
