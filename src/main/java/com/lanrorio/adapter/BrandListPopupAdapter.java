/*
 * An ArrayAdapter that hands its constructor arguments and getView straight to the platform class,
 * so each row is built from the given layout and text view id.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class BrandListPopupAdapter extends ArrayAdapter {


    public BrandListPopupAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Adds no behaviour beyond ArrayAdapter's own row creation.
        return super.getView(position, convertView, parent);
    }





}
