/*
 * Static fields, so every drawer in the process shares one set of values, and each starts at 0.
 */
package com.quanotra.digitalclock.clock;

/**
 * The badge angles that ClockDrawer works out in updateHands() and reads back in draw(), in degrees.
 */
public class ClockAngles {
    public static float secondsAngle;
    public static float secondsOffset;
    public static float ampmAngle;
    public static float ampmOffset;
}
