/*
 * Keeps the last progress it saw. On every change it reports the old and new position to one
 * optional listener, both as raw values and as fractions of the min-to-max range.
 */
package material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar whose position is the value itself; its range comes from android:min and android:max.
 */
public class Slider extends SeekBar {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, float fromRatio, float toRatio, int fromPosition, int toPosition);
    }

    private OnPositionChangeListener listener;
    private int position;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the progress set by the layout attributes, so the first report carries a
        // correct from value.
        position = getProgress();
        // The slider installs its own change listener. Another call to setOnSeekBarChangeListener
        // would replace it and stop the reports.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The old value is read before position is overwritten.
                int from = position;
                position = progress;
                if (listener != null) {
                    listener.onPositionChanged(Slider.this, ratio(from), ratio(progress), from, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private float ratio(int position) {
        // With min 0 and max 100, position 25 gives 25 / 100 = 0.25.
        return (position - getMin()) / (float) (getMax() - getMin());
    }

    public void setValue(float value, boolean animate) {
        // The value is rounded to the nearest int, so 12.6 sets 13.
        setProgress(Math.round(value), animate);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }
}
