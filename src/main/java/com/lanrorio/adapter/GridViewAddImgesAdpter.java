/*
 * Shows an accessory's picture URLs in a grid with an optional add cell at the end. getCount adds
 * one cell when editAble is 1 or 2. getItem returns null past the last picture, and getView draws
 * the add icon for that null. notifyDataSetChanged(AccessoryVO) swaps in a new source before
 * redrawing.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.vo.AccessoryVO;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of an accessory's pictures; when editable (editAble 1 or 2) a last "add" cell follows them.
 */
public class GridViewAddImgesAdpter extends BaseAdapter {
    private AccessoryVO accessoryVO;
    private Context context;
    private int editAble;

    public GridViewAddImgesAdpter(AccessoryVO accessoryVO, Context context, int editAble) {
        this.accessoryVO = accessoryVO;
        this.context = context;
        this.editAble = editAble;
    }

    public void notifyDataSetChanged(AccessoryVO accessoryVO) {
        this.accessoryVO = accessoryVO;
        notifyDataSetChanged();
    }

    private List<String> pictures() {
        return accessoryVO.getAccessorypic();
    }

    @Override
    public int getCount() {
        int count = pictures().size();
        // For example, 3 pictures with editAble 2 gives 4 cells: positions 0 to 2 are pictures and
        // position 3 is the add cell.
        return editAble == 1 || editAble == 2 ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        // Any position past the last picture is the add cell and yields null.
        return position < pictures().size() ? pictures().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always an ImageView created below, so the cast holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Converts 80dp to pixels, for example 160 px at density 2.0; the width fills the
            // column.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        Object picture = getItem(position);
        if (picture == null) {
            // clear cancels any pending load on a recycled view, so a late picture cannot
            // overwrite the add icon.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.mipmap.ic_add_tupian);
        } else {
            Glide.with(context).load(picture).into(imageView);
        }
        return imageView;
    }
}
