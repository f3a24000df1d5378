/*
 * Feeds FlowTagLayout. getView builds a rounded TextView tag for each item, whose colors and
 * background switch on the view's selected state. isSelectedPosition answers from a stored list of
 * positions, so the layout can set the initial selection on every reload. setDataList and
 * setSelectedList notify observers, which makes a registered FlowTagLayout rebuild its tags, and
 * getSelectedLabel maps stored positions back to items.
 */
package com.lanrorio.sucore.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrorio.sucore.widgets.flowtags.OnInitSelectedPosition;
import com.lanrorio.vo.RepairHomeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修项目标签（FlowTagLayout 用）：保存全部项目和已选位置。
 */
public class RepairProjectAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private final Context context;
    /**
     * Never null: setDataList replaces a null list with an empty one. getDataList returns this
     * live list.
     */
    private List<RepairHomeVO> dataList = new ArrayList<>();
    /**
     * Holds positions, not items, and only setSelectedList changes it; clicks in FlowTagLayout
     * change the views' selected state, not this list.
     */
    private final List<Integer> selectedList = new ArrayList<>();

    public RepairProjectAdapter(Context context) {
        this.context = context;
    }

    public List<RepairHomeVO> getDataList() {
        return dataList;
    }

    public void setDataList(List<RepairHomeVO> dataList) {
        // The caller's list is kept, not copied, so changes the caller makes later show up without
        // any notification.
        this.dataList = dataList == null ? new ArrayList<RepairHomeVO>() : dataList;
        notifyDataSetChanged();
    }

    public void setSelectedList(List<Integer> list) {
        // An equal list returns early without a notification. A notification rebuilds the tags,
        // and the rebuild resets each tag's selection from this list, undoing any clicks made
        // since. A null list clears the selection and notifies.
        if (list != null && list.equals(selectedList)) return;
        selectedList.clear();
        if (list != null) selectedList.addAll(list);
        notifyDataSetChanged();
    }

    public List<RepairHomeVO> getSelectedLabel() {
        List<RepairHomeVO> labels = new ArrayList<>();
        for (Integer position : selectedList) {
            // Positions past the end are skipped, e.g. after the data shrinks from 5 items to 3, a
            // stored 4 is dropped; a negative position would throw.
            if (position < dataList.size()) labels.add(dataList.get(position));
        }
        return labels;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return selectedList.contains(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public RepairHomeVO getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // FlowTagLayout hands back its old child at the same index, which this adapter built, so
        // the cast holds there.
        TextView tag = (TextView) convertView;
        if (tag == null) {
            // Converts the dp sizes below to pixels; e.g. at density 3 the horizontal padding is
            // 36 px and the vertical 15 px.
            float dp = context.getResources().getDisplayMetrics().density;
            tag = new TextView(context);
            tag.setPadding((int) (12 * dp), (int) (5 * dp), (int) (12 * dp), (int) (5 * dp));
            // The size is in sp, the default unit of setTextSize.
            tag.setTextSize(13);
            int[] selected = {android.R.attr.state_selected};
            // A ColorStateList takes the first state set that matches, and the empty set matches
            // any state, so it must come last.
            tag.setTextColor(new ColorStateList(new int[][]{selected, {}}, new int[]{0xFFFFFFFF, 0xFF333333}));
            StateListDrawable bg = new StateListDrawable();
            bg.addState(selected, round(0xFFFF6A00, dp));
            // The empty state set matches everything and so must be added after the selected
            // state.
            bg.addState(new int[0], round(0xFFF0F1F2, dp));
            tag.setBackground(bg);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            tag.setLayoutParams(lp);
        }
        // Only the text is set on a reused view; styling is applied once, when the view is
        // created.
        tag.setText(dataList.get(position).getName());
        return tag;
    }

    private static GradientDrawable round(int color, float dp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(14 * dp);
        return d;
    }
}
