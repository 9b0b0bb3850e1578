/*
 * Extends the two-text list rows so that the sample text is also drawn in the font whose asset
 * file name is the row's name.
 */
package com.quanotra.digitalclock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotra.digital.minimal.clock.R;
import com.quanotra.digitalclock.util.Fonts;

/**
 * Rows of a font's file name and a sample drawn in that font.
 */
public class CategoryAdapter extends CategoryListAdapter {

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent inflates or recycles the row and fills both texts. The typeface is set
        // afterwards on every call, because a recycled row still carries the previous row's font.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.txt_sample)).setTypeface(Fonts.loadTypeface(context, getItemAt(position).name));
        return row;
    }
}
