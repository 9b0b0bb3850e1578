/*
 * TextView that, from each of its three constructors, swaps its typeface for the one
 * Fonts.getDefaultTypeface returns for its context.
 */
package view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanotra.digitalclock.util.Fonts;

public class CBTextView extends TextView {
	public CBTextView(Context context) {
		super(context);
		applyTypeface();
	}
	public CBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}
	public CBTextView(Context context,AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTypeface();
	}
	public void applyTypeface() {
		// Skipped in the layout editor preview; if getting or setting the typeface throws, the
		// exception is swallowed and the inherited typeface stays.
		if (!isInEditMode()) {
			try {
				Typeface t=Fonts.getDefaultTypeface(getContext());
				setTypeface(t);
			} catch (Exception e) {
			
			}
		}
	}
}
