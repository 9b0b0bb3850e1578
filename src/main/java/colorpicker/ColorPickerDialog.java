/*
 * Builds an alert dialog that stacks a preview strip over four labelled seek bars, in alpha, red,
 * green, blue order. Each bar starts from its byte of the initial colour. Every move repaints the
 * preview from all four bars through getColor, and OK passes that same packed value to the
 * listener.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Picks a colour with one bar each for alpha, red, green and blue (0-255), above a preview of it.
 * OK hands the colour to the listener; Cancel closes with no call.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private static final String[] CHANNELS = {"Alpha", "Red", "Green", "Blue"};
    private final SeekBar[] bars = new SeekBar[4];
    private final View preview;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 16, 32, 16);
        preview = new View(context);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < bars.length; i++) {
            TextView label = new TextView(context);
            label.setText(CHANNELS[i]);
            layout.addView(label);
            bars[i] = new SeekBar(context);
            // A maximum of 255 lets each bar hold one full byte. For 0xFF123456 the shift below
            // gives bars 0xFF, 0x12, 0x34 and 0x56.
            bars[i].setMax(255);
            // Alpha is the top byte of the colour, blue the lowest.
            bars[i].setProgress((initialColor >>> (24 - 8 * i)) & 0xFF);
            layout.addView(bars[i]);
        }
        // Listeners are attached only once all four bars exist. setProgress above fires
        // onProgressChanged when the value changes, and getColor would then read a bar that is
        // still null.
        for (SeekBar bar : bars) {
            bar.setOnSeekBarChangeListener(update);
        }
        // No listener ran during setup, so the preview is painted once here from the starting
        // bars.
        preview.setBackgroundColor(getColor());
        setTitle("Pick a colour");
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(getColor());
            }
        });
        // Cancel has a null click listener, so pressing it only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
    }

    /**
     * Packs the four bar values into one ARGB int. Bars at 0x80, 0xFF, 0 and 0 give 0x80FF0000.
     */
    private int getColor() {
        return Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
    }
}
