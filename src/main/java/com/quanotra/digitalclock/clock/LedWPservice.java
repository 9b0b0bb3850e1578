/*
 * Gives each wallpaper instance an engine that redraws a ClockDrawer once a second while it is
 * visible and has a surface. The surface callbacks keep the holder and size current, and
 * visibility starts or stops the tick. drawFrame both draws and schedules its own next run on the
 * main looper.
 */
package com.quanotra.digitalclock.clock;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: while visible, its engine draws a ClockDrawer frame every second.
 */
public class LedWPservice extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    class ClockEngine extends Engine {
        /**
         * Posts to the main looper, so ticks run on the same thread as the engine callbacks.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ClockDrawer clockDrawer = new ClockDrawer(LedWPservice.this);
        // The holder the system handed to the surface callbacks; the canvas is locked from it.
        private SurfaceHolder holder;
        private boolean visible;
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            clockDrawer.onSizeChanged(width, height);
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.holder = null;
            // Without a surface there is nothing to draw on, so the pending tick is dropped.
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Clearing visible makes any tick that still runs return early.
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        private void drawFrame() {
            // The pending tick is dropped first, so at most one stays queued even when a callback
            // draws between ticks.
            handler.removeCallbacks(drawRunner);
            if (!visible || holder == null) {
                return;
            }
            // lockCanvas can return null. Only this frame is then skipped, and the next one is
            // still scheduled below.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    clockDrawer.updateHands();
                    clockDrawer.draw(canvas);
                } finally {
                    // Posting in finally unlocks the surface even if drawing throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            handler.postDelayed(drawRunner, 1000);
        }
    }
}
