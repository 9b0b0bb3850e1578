/*
 * TextView that, from each of its three constructors, swaps its typeface for the one
 * Fonts.getNormalTypeface returns, the only difference from CBTextView.
 */
package view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanotra.digitalclock.util.Fonts;

public class CTextView extends TextView {
	public CTextView(Context context) {
		super(context);
		applyTypeface();
	}
	public CTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}
	public CTextView(Context context,AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTypeface();
	}
	public void applyTypeface() {
		// Skipped in the layout editor preview; any exception here is swallowed, so the view keeps
		// its inherited typeface.
		if (!isInEditMode()) {
			try {
				Typeface t=Fonts.getNormalTypeface(getContext());
				setTypeface(t);
			} catch (Exception e) {
			
			}
		}
	}
}
