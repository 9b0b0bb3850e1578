/*
 * Implements SurfaceHolder through a dynamic proxy. lockCanvas draws into one fixed bitmap, and
 * unlockCanvasAndPost counts the frames posted.
 */
package com.quanotra.digitalclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

/**
 * The surface that the system would hand to a wallpaper engine, drawing into a Bitmap.
 */
public class BitmapSurface {
    public final Bitmap bitmap;
    public final SurfaceHolder holder;
    /**
     * Counts unlockCanvasAndPost calls, which is the number of frames an engine finished.
     */
    public int posted;

    public BitmapSurface(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "lockCanvas":
                            // A new Canvas is made each time, but always over the same bitmap, so
                            // each frame paints over the last one.
                            return new Canvas(bitmap);
                        case "unlockCanvasAndPost":
                            posted++;
                            return null;
                        // Answered here because a null for a boolean method would fail when the
                        // proxy unboxes it. Every other method gets null.
                        case "isCreating":
                            return false;
                        default:
                            return null;
                    }
                });
    }
}
