/*
 * Draws an LED-style digital clock face on a Canvas: a large time string, optional date and
 * weekday lines, an outer circle, and small circled bubbles for the seconds and the AM/PM marker
 * that travel around that circle. The host calls onSizeChanged with the view size, calls
 * updateHands to move the bubbles to the current second, and calls draw to paint everything. Every
 * draw re-reads all user preferences, so setting changes appear on the next frame. The three
 * public methods lock on the instance, so bubble positions and radius are not changed halfway
 * through a frame.
 */
package com.quanotra.digitalclock.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.quanotra.digitalclock.util.AppUtils;
import com.quanotra.digitalclock.util.Fonts;
import com.quanotra.digitalclock.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClockDrawer {

    private Context context;
    private Typeface typeface;
    private Paint backgroundPaint, textPaint;
    private Paint smallTextPaint;
    private Paint outerCirclePaint;
    private Paint innerRingPaint;
    private Paint innerFillPaint;
    private int centerX;
    private int centerY;
    /**
     * Radius of the outer circle, also the distance of each bubble from the centre; draw
     * overwrites it, so later updateHands calls use the draw-time value.
     */
    private float radius;
    /**
     * Radius of the seconds and AM/PM bubbles, always 20% of radius.
     */
    private float innerRadius;
    private int textCenterX;
    private int textCenterY;
    private int secondsCenterX;
    private int secondsCenterY;
    private int ampmCenterX;
    private int ampmCenterY;
    private Calendar calendar;
    int textHalfHeight;
    private Rect textBounds;
    /**
     * Text size set from the size preference in draw; the other sizes and offsets are scaled from
     * it.
     */
    int baseSize = 120;

    /**
     * Only the paints kept across frames are built here; the large-text paint is rebuilt on each
     * draw.
     */
    public ClockDrawer(Context c) {
        try {
            context = c;
            backgroundPaint = new Paint();
            outerCirclePaint = new Paint();
            outerCirclePaint.setAntiAlias(true);
            outerCirclePaint.setStyle(Paint.Style.STROKE); // Stroke only
            outerCirclePaint.setStrokeWidth(3f); // Thin border
            innerFillPaint = new Paint();
            innerFillPaint.setAntiAlias(true);
            innerFillPaint.setStyle(Paint.Style.FILL); // Fill the inside

            innerRingPaint = new Paint();
            innerRingPaint.setAntiAlias(true);
            innerRingPaint.setStyle(Paint.Style.STROKE);
            innerRingPaint.setStrokeWidth(2f); // Thin border
            smallTextPaint = new Paint();
            calendar = Calendar.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps screen density to a radius multiplier: 4 for density 3.0 and above, 3 for anything
     * lower.
     */
    private float getDensityFactor(Context context) {
        double d = context.getResources().getDisplayMetrics().density;
        if (d >= 4.0) {
            return 4.0f;
        } else if (d >= 3.0) {
            return 4.0f;
        } else if (d >= 2.0) {
            return 3.0f;
        } else if (d >= 1.5) {
            return 3.0f;
        } else {
            return 3.0f;
        }
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 30 at density 2.625
        // gives 79.25, which becomes 79.
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Each second moves the seconds bubble 6 degrees; the +90 offset puts second 0 at the top of
     * the circle.
     */
    public void updateHands() {
        synchronized (this) {
            try {
                calendar.setTime(new Date());
                ClockAngles.secondsAngle = calendar.get(Calendar.SECOND) * 6;
                ClockAngles.secondsOffset = ClockAngles.secondsAngle;
                ClockAngles.secondsOffset += 90;
                // With screen y growing downward, second 0 (offset 90) gives x = centerX and y =
                // centerY - radius, the top; second 15 (offset 180) gives x = centerX + radius,
                // the right side, so the bubble moves clockwise.
                secondsCenterX = (int) (centerX - radius * Math.cos(Math.toRadians(ClockAngles.secondsOffset)));
                secondsCenterY = (int) (centerY - radius * Math.sin(Math.toRadians(ClockAngles.secondsOffset)));

                ClockAngles.ampmAngle = calendar.get(Calendar.SECOND) * 6;
                ClockAngles.ampmOffset = ClockAngles.ampmAngle;
                // The +270 offset, 180 degrees past the seconds bubble, keeps the AM/PM bubble
                // directly opposite it; at second 0 it sits at the bottom.
                ClockAngles.ampmOffset += 270;
                ampmCenterX = (int) (centerX - radius * Math.cos(Math.toRadians(ClockAngles.ampmOffset)));
                ampmCenterY = (int) (centerY - radius * Math.sin(Math.toRadians(ClockAngles.ampmOffset)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void onSizeChanged(int width, int height) {
        try {
            centerX = width / 2;
            centerY = height / 2;

            textCenterX = width / 2;
            textCenterY = height / 2;
            // The shorter side sets the size, so the circle fits both portrait and landscape.
            int base = width < height ? width : height;
            base = dpToPx(base);
            radius = base / 3;
            innerRadius = radius * 0.2f;
            // Bubble positions depend on the centre and radius, so they are recomputed here.
            updateHands();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void draw(Canvas canvas) {
        synchronized (this) {
            try {
                typeface = Fonts.loadTypeface(context,  PreferenceHelper.getString(context, "LED Minimal Clock: PREF_TextStyle", "f1.ttf"));
                int textColor = PreferenceHelper.getInt(context, "LED Minimal Clock: PREF_TEXTCOLOR", Color.GREEN);
                int bgColor = PreferenceHelper.getInt(context, "LED Minimal Clock: PREF_BGCOLOR", Color.BLACK);
                int textSize = PreferenceHelper.getInt(context, "LED Minimal Clock: PREF_TextSize", 30);
                int dateFormatIndex =  PreferenceHelper.getInt(context, "LED Minimal Clock: PREF_DATEFORMAT", 0);
                boolean is24Hour = PreferenceHelper.getBoolean(context, "LED Minimal Clock: PREF_IS24HOUR", false);
                boolean showSeconds = PreferenceHelper.getBoolean(context, "LED Minimal Clock: PREF_IS_SECOND_SHOW", true);
                boolean enableGlow = PreferenceHelper.getBoolean(context, "LED Minimal Clock: PREF_TextGlow", false);
                boolean showDate = PreferenceHelper.getBoolean(context, "LED Minimal Clock: PREF_IS_DATE_SHOW", true);
                boolean showDay = PreferenceHelper.getBoolean(context, "LED Minimal Clock: PREF_IS_DAYWEEK_SHOW", true);
                // With the default size 30 at density 2.0, baseSize is 60, radius is 60 * 3 = 180
                // and innerRadius is 36.
                baseSize = dpToPx(textSize);
                radius = baseSize * getDensityFactor(context);
                innerRadius = radius * 0.2f;
                textPaint = new Paint();

                textPaint.setAntiAlias(true);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(textColor);
                textPaint.setTypeface(typeface);

                if (enableGlow) {
                    textPaint.setShadowLayer(25f, 0f, 0f, textColor);
                    // Unlike textPaint, the circle paints persist between frames, so the else
                    // branch must clear their shadows when glow is turned off.
                    outerCirclePaint.setShadowLayer(30f, 0f, 0f, textColor);
                    innerFillPaint.setShadowLayer(30f, 0f, 0f, textColor);
                } else {
                    outerCirclePaint.clearShadowLayer();
                    innerFillPaint.clearShadowLayer();
                }
                backgroundPaint.setColor(bgColor);
                // Filling the whole canvas first erases the previous frame.
                canvas.drawPaint(backgroundPaint);

                // Draw the outer circle
                outerCirclePaint.setColor(textColor);
                canvas.drawCircle(centerX, centerY, radius, outerCirclePaint);


                // Setup for drawing seconds
                smallTextPaint.setTextAlign(Paint.Align.CENTER);
                // baseSize / 4 is integer division: 60 becomes 15, then 30 px at density 2.
                smallTextPaint.setTextSize(dpToPx(baseSize / 4));
                smallTextPaint.setColor(textColor);

                // Inner ring for seconds
                innerRingPaint.setStyle(Paint.Style.STROKE);
                innerRingPaint.setColor(textColor);
                innerFillPaint.setColor(bgColor);
                if (showSeconds) {
                    // The bubble is filled with the background colour before its ring is drawn, so
                    // the outer circle's line does not show through it.
                    canvas.drawCircle(secondsCenterX, secondsCenterY, innerRadius, innerFillPaint);
                    canvas.drawCircle(secondsCenterX, secondsCenterY, innerRadius, innerRingPaint);
                    // The angle is divided by 6 to get the second back; values 0 to 9 get a
                    // leading zero, e.g. 7 is shown as 07.
                    if ((int) ClockAngles.secondsAngle / 6 <= 9) {
                        canvas.drawText("0" + ((int) ClockAngles.secondsAngle / 6), secondsCenterX, secondsCenterY + 10, smallTextPaint);
                    } else {
                        canvas.drawText("" + ((int) ClockAngles.secondsAngle / 6), secondsCenterX, secondsCenterY + 10, smallTextPaint);
                    }
                }

                // This local Calendar hides the field and reads the time fresh, so the text can
                // show a later second than the one used to place the bubble.
                Calendar calendar = Calendar.getInstance();

                SimpleDateFormat dateFormat;
                if (is24Hour) {
                    dateFormat = new SimpleDateFormat("H:mm");
                } else {
                    dateFormat = new SimpleDateFormat("h:mm");
                    // The AM/PM bubble is drawn only in 12-hour mode.
                    canvas.drawCircle(ampmCenterX, ampmCenterY, innerRadius, innerFillPaint);
                    canvas.drawCircle(ampmCenterX, ampmCenterY, innerRadius, innerRingPaint);
                    String amPmString = new SimpleDateFormat("a").format(calendar.getTime());
                    // Locales with long AM/PM markers fall back to the short English ones
                    if (amPmString.length() > 2) {
                        amPmString = calendar.get(Calendar.HOUR_OF_DAY) < 12 ? "AM" : "PM";
                    }
                    canvas.drawText(amPmString, ampmCenterX, ampmCenterY + 10, smallTextPaint);
                }


                textPaint.setTextSize(dpToPx(baseSize));
                // The baseline is shifted down by a third of the text size so the digits sit
                // roughly centred on textCenterY.
                canvas.drawText(dateFormat.format(calendar.getTime()), textCenterX, textCenterY + (dpToPx(baseSize)/3), textPaint);


                textBounds = new Rect();

                textHalfHeight = Math.abs(textBounds.height())/2;
                textPaint.setTextSize(dpToPx(baseSize/3));
                if (showDate) {
                    String dateString = AppUtils.getFormattedDate(context, dateFormatIndex);
                    // The date sits above the time: with baseSize 60, (int) (60 / 1.5) = 40, which
                    // is 80 px at density 2.
                    canvas.drawText(dateString, textCenterX, (textCenterY -  textHalfHeight) - dpToPx( (int) (baseSize/1.5)), textPaint);
                }

                textPaint.setTextSize(dpToPx(baseSize/3));

                if(showDay){
                    // EEEE formats the full weekday name in the default locale.
                    SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
                    String dayName = outFormat.format(calendar.getTime());
                    // The weekday line is placed below the time, one scaled baseSize under the
                    // centre.
                    canvas.drawText(dayName, textCenterX, (textCenterY + textHalfHeight) + dpToPx(baseSize), textPaint);

                }




            } catch (Exception e) {
                // Any failure ends the frame early and leaves whatever was drawn so far.
                e.printStackTrace();
            }
        }
    }
}
