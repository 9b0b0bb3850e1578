/*
 * Finds the entry points the way the platform does, through manifest queries rather than class
 * references. Robolectric runs with native graphics at xxhdpi, so the saved pictures are real
 * renders. Each step prints a line, so a run can be followed from its output.
 */
package com.quanotra.digitalclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, doing only the host's part: launches the launcher activity
 * from the manifest, lets the splash run into the dashboard, then binds the wallpaper service and
 * lets its engine draw its frames for a second on a phone-sized surface. Saves target/dashboard.png and
 * target/clock.png. Run by name (see README); it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packages = context.getPackageManager();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first match is taken, and its manifest class name is set back on the intent so that
        // launchActivity can load the class.
        launch.setClassName(context, packages.queryIntentActivities(launch, 0).get(0).activityInfo.name);
        Activity splash = launchActivity(launch);
        // Three seconds of main-looper time let the splash's delayed work run. The next activity
        // is only recorded then, not started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric records the started intent but does not start it, so the dashboard is built
        // from it here.
        Activity dashboard = launchActivity(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        View screen = dashboard.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so setup must already have measured the
        // view.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        save(picture, "target/dashboard.png");

        String serviceName = packages.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(context.getPackageName()), PackageManager.GET_META_DATA).get(0).serviceInfo.name;
        System.out.println("Binding " + serviceName);
        WallpaperService service = Robolectric.setupService(Class.forName(serviceName).asSubclass(WallpaperService.class));
        WallpaperService.Engine engine = service.onCreateEngine();
        BitmapSurface surface = new BitmapSurface(1080, 1920);
        // The engine callbacks are called in the order the system uses: create, surface created,
        // surface changed, then visible.
        engine.onCreate(surface.holder);
        engine.onSurfaceCreated(surface.holder);
        engine.onSurfaceChanged(surface.holder, PixelFormat.RGBA_8888, 1080, 1920);
        // With LedWPservice's engine, onSurfaceChanged drew nothing because visible was still
        // false. This call therefore draws frame one and queues the next frame one second later.
        engine.onVisibilityChanged(true);
        // The badges find their place on the ring from the second frame on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Frames drawn: " + surface.posted);
        save(surface.bitmap, "target/clock.png");
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    private static Activity launchActivity(Intent intent) throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        System.out.println("Screen up: " + activity.getClass().getSimpleName());
        return activity;
    }

    /**
     * The target folder must exist, or FileOutputStream throws. PNG is lossless, so the quality
     * argument is ignored.
     */
    private static void save(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
