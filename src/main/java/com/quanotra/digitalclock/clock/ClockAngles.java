package com.quanotra.digitalclock.clock;

/**
 * The badge angles that ClockDrawer works out in updateHands() and reads back in draw(), in degrees.
 */
public class ClockAngles {
    public static float startAngle;
    public static float startOffset;
    public static float endAngle;
    public static float endOffset;
}
