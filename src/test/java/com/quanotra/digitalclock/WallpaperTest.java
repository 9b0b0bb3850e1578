/*
 * Robolectric tests of the wallpaper service, found through the wallpaper intent and driven
 * through its engine, and of the clock drawer's branches, which are chosen by saved preferences.
 * The first test runs the engine on a bitmap surface and counts posted frames while the main
 * looper is idled. The other two draw onto a Recorder, which keeps texts and circle shadows
 * instead of pixels, and change a preference between draws.
 */
package com.quanotra.digitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.quanotra.digitalclock.clock.ClockAngles;
import com.quanotra.digitalclock.clock.ClockDrawer;
import com.quanotra.digitalclock.clock.LedWPservice;
import com.quanotra.digitalclock.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The live wallpaper as the system binds it, and the clock's drawing branches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Prefix for every preference key written here; the colour and switch checks hold only if the
     * clock reads these same names.
     */
    private static final String KEY = "LED Minimal Clock: PREF_";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's clock forward and runs every task that falls due, so scheduled
     * redraws fire without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void boundWallpaperDrawsSavedClockEachSecondWhileVisible() {
        PreferenceHelper.putInt(app, KEY + "BGCOLOR", Color.BLUE);
        PreferenceHelper.putInt(app, KEY + "TEXTCOLOR", Color.RED);
        ServiceInfo declared = app.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0).serviceInfo;
        assertEquals(LedWPservice.class.getName(), declared.name);
        assertEquals(Manifest.permission.BIND_WALLPAPER, declared.permission);

        WallpaperService.Engine engine = Robolectric.setupService(LedWPservice.class).onCreateEngine();
        BitmapSurface surface = new BitmapSurface(400, 600);
        engine.onSurfaceCreated(surface.holder);
        engine.onSurfaceChanged(surface.holder, PixelFormat.RGBA_8888, 400, 600);
        assertEquals(0, surface.posted);
        engine.onVisibilityChanged(true);
        assertEquals(1, surface.posted);
        // The corner shows the saved background, and more than 100 pixels exactly match the saved
        // text colour, so both preferences were read.
        assertEquals(Color.BLUE, surface.bitmap.getPixel(0, 0));
        int[] pixels = new int[400 * 600];
        surface.bitmap.getPixels(pixels, 0, 400, 0, 0, 400, 600);
        int red = 0;
        for (int pixel : pixels) {
            if (pixel == Color.RED) red++;
        }
        assertTrue(red > 100);

        // One idle second gives exactly one more frame; once hidden, three seconds give none.
        idle(1000);
        assertEquals(2, surface.posted);
        engine.onVisibilityChanged(false);
        idle(3000);
        assertEquals(2, surface.posted);
        // Becoming visible posts one frame at once; after onDestroy, three idle seconds add
        // nothing, so the count stays at 3.
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        idle(3000);
        assertEquals(3, surface.posted);
    }

    @Test
    public void twelveHourClockHasAmPmAndSecondsBadgesAndTwentyFourHourClockNeither() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now 3 pm, so that the 12- and 24-hour times differ.
        int offset = (15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            ClockDrawer drawer = new ClockDrawer(app);
            drawer.onSizeChanged(400, 600);
            List<String> twelveHour = draw(drawer).texts;
            // This reads the angle that updateHands set inside the draw above, so it must follow
            // that draw; 6 degrees per second turns, say, 258 into "43".
            String seconds = String.format("%02d", (int) ClockAngles.secondsAngle / 6);
            assertTrue(twelveHour.toString(), twelveHour.contains("PM") && twelveHour.contains(seconds));
            assertTrue(twelveHour.toString(), twelveHour.stream().anyMatch(text -> text.startsWith("3:")));

            PreferenceHelper.putBoolean(app, KEY + "IS24HOUR", true);
            PreferenceHelper.putBoolean(app, KEY + "IS_SECOND_SHOW", false);
            List<String> twentyFourHour = draw(drawer).texts;
            // With seconds off, no drawn text may be exactly two digits, whatever the current
            // second.
            assertFalse(twentyFourHour.toString(), twentyFourHour.contains("PM") || twentyFourHour.stream().anyMatch(text -> text.matches("\\d\\d")));
            assertTrue(twentyFourHour.toString(), twentyFourHour.stream().anyMatch(text -> text.startsWith("15:")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void glowSwitchedOffLeavesTheRingsAgain() {
        ClockDrawer drawer = new ClockDrawer(app);
        drawer.onSizeChanged(400, 600);
        PreferenceHelper.putBoolean(app, KEY + "TextGlow", true);
        // A circle's shadow radius is taken as glow; 0 after switching off shows that the reused
        // drawer drops the shadow.
        assertTrue(draw(drawer).ringGlow > 0);
        PreferenceHelper.putBoolean(app, KEY + "TextGlow", false);
        assertEquals(0, draw(drawer).ringGlow, 0);
    }

    /** A canvas that keeps the texts drawn on it and the widest glow of its circles. */
    private static class Recorder extends Canvas {
        final List<String> texts = new ArrayList<>();
        float ringGlow;

        Recorder() {
            super(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
        }

        /**
         * Records only, so texts keeps draw order and duplicates.
         */
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // Only the widest shadow among all circles is kept.
            ringGlow = Math.max(ringGlow, paint.getShadowLayerRadius());
        }
    }

    /**
     * A fresh Recorder each call, so records never carry over; hands are updated before drawing.
     */
    private static Recorder draw(ClockDrawer drawer) {
        Recorder canvas = new Recorder();
        drawer.updateHands();
        drawer.draw(canvas);
        return canvas;
    }
}
