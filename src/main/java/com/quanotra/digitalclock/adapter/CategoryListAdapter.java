/*
 * Backs a list view with a list of name and value pairs. Rows are inflated from row_category only
 * when none is recycled, and their two text views are filled by position.
 */
package com.quanotra.digitalclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotra.digital.minimal.clock.R;
import com.quanotra.digitalclock.model.CategoryItem;

import java.util.ArrayList;

/**
 * Rows of a name and its other text, such as a date preview beside its pattern.
 */
public class CategoryListAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private ArrayList<CategoryItem> items = new ArrayList<>();

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<CategoryItem> items) {
        // The given list is kept, not copied. Later changes to it appear only after another
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    public CategoryItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so the ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back by the list is reused. A new one is inflated only when none is
        // offered, and it is not attached to the parent because the list adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
        }
        CategoryItem item = getItemAt(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.txt_sample)).setText(item.value);
        return convertView;
    }
}
