/*
 * Adapts a list of ButtonEntity menu entries to a grid. Each cell is inflated from the chosen
 * layout and shows the entry's name and its icon loaded by Glide. The public constructor uses the
 * standard cell layout, and the package-private one lets a subclass choose another.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.model.ButtonEntity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Home menu grid: each server button shows its icon and name; the fragment handles the clicks.
 */
public class HomeToolsAdapter extends BaseAdapter {
    private final Context context;
    private final List<ButtonEntity> list;
    private final int layoutId;

    public HomeToolsAdapter(Context context, List<ButtonEntity> list) {
        this(context, list, R.layout.item_home_tool);
    }

    /**
     * Package-private so that only same-package subclasses such as HomeSmallToolsAdapter can pick
     * the cell layout, which must contain tv_name and iv_icon.
     */
    HomeToolsAdapter(Context context, List<ButtonEntity> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ButtonEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the cell its layout params without
            // attaching it, because the grid adds the view itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ButtonEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        // A new load on a recycled cell replaces the icon left over from its previous item.
        Glide.with(context).load(item.getImagesrc()).into((ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
