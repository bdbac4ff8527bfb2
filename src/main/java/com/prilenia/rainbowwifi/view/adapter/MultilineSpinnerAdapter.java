/*
 * Makes both the closed spinner and its drop-down rows show each pair's name instead of the pair's
 * toString(), while the id stays with the item for callers to read.
 */
package com.prilenia.rainbowwifi.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kotlin.Pair;

/**
 * Spinner rows of (id, name) pairs that show the name, wrapped over as many lines as it needs.
 */
public final class MultilineSpinnerAdapter extends ArrayAdapter<Pair<Integer, String>> {

    public MultilineSpinnerAdapter(Context context, int resource, List<Pair<Integer, String>> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super inflates or recycles the row from the given resource and sets the pair's
        // toString(); showName then overwrites that text.
        return showName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The cast requires the resource's root view to be a TextView; getItem must not be null at
     * this position.
     */
    private View showName(View row, int position) {
        ((TextView) row).setText(getItem(position).getSecond());
        return row;
    }
}
