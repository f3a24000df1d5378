/*
 * Shows a list of reasons, each with a check box, in a RecyclerView. The caller supplies the list
 * with setList and reads it back with getList. The adapter only reflects each entity's selector
 * flag and reports row clicks to the registered OnClickListener; it never changes the flag itself.
 * A selection change appears only after the caller updates the entity and refreshes the adapter.
 */
package com.lanrorio.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.NotRescuedEntity;

import java.util.List;

public class NotCauseAdapter extends RecyclerView.Adapter<NotCauseAdapter.ViewHolder> {

    /**
     * Stays null until setList is called; getItemCount treats null as an empty list.
     */
    private List<NotRescuedEntity> list;
    private OnClickListener onClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_caise_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        NotRescuedEntity notRescuedEntity = list.get(i);
        viewHolder.tvCause.setText(notRescuedEntity.getReason());
        // Both the check box and the text colour are set on every bind, so a recycled row never
        // keeps another reason's state.
        viewHolder.checkItem.setChecked(notRescuedEntity.isSelector());
        if (notRescuedEntity.isSelector()) {
            // Selected rows use the darker gray, #666666, and unselected rows use the lighter
            // #999999.
            viewHolder.tvCause.setTextColor(Color.parseColor("#666666"));
        } else {
            viewHolder.tvCause.setTextColor(Color.parseColor("#999999"));
        }

        // The click reports the position and entity this row had when it was bound. If items move
        // without a rebind, the reported values belong to the old position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so the listener may be set before or after rows are
                // bound.
                if (onClickListener != null) {
                    onClickListener.onClick(i, notRescuedEntity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }


    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row; later edits to
     * that list show only after another notify call.
     */
    public void setList(List<NotRescuedEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the reason text and check box for one row; ButterKnife.bind fills both fields when the
     * holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCause)
        TextView tvCause;
        @BindView(R.id.checkItem)
        CheckBox checkItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(int i, NotRescuedEntity entity);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns the same list reference given to setList, or null if none was set.
     */
    public List<NotRescuedEntity> getList() {
        return list;
    }
}
