/*
 * Adapts the platform change callback into a listener typed on this class. Each call to
 * setOnCheckedChangeListener replaces the previous adapter.
 */
package material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch whose listener is told which Switch was toggled.
 */
public class Switch extends android.widget.Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean isChecked);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Switch.this is passed so that listeners get this class directly, with no cast
                // from CompoundButton.
                listener.onCheckedChanged(Switch.this, isChecked);
            }
        });
    }
}
