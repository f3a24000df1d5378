/*
 * Shows shop categories as single-choice cards, drawing the selected entity in highlight colours
 * and the rest in neutral ones. Selection lives in each ShopTypeEntity's flag, not in the adapter.
 * A click clears the first selected entity, marks the clicked one, refreshes both rows and passes
 * the clicked id to the ClickListener. Callers set the listener and fill rows with setData.
 * setLoadList(true) blocks clicks while dependent data loads, and setLoadList(false) allows them
 * again.
 */
package com.lanrorio.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.ShopTypeEntity;
import com.lanrorio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeAdapter extends RecyclerView.Adapter<ShopTypeAdapter.ViewHolder> {

    private List<ShopTypeEntity> data = new ArrayList<>();
    private int choose = 0;
    /**
     * With no listener set, row clicks do nothing at all, not even a change of selection.
     */
    private ClickListener onClickListener;
    private String typeId;
    private String typeId2;
    /**
     * While true, a click only shows a waiting toast and leaves the selection as it is.
     */
    private boolean loadList;
    /**
     * The same list is reused on every click and cleared first, so the listener gets a one-element
     * list holding the latest clicked id. A listener that keeps the reference sees its content
     * change on the next click.
     */
    private List<String> list;

    public ShopTypeAdapter() {
        list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_type_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShopTypeEntity shopTypeEntity = data.get(position);
        // Colours are set in both branches so that a recycled row drops the previous entity's
        // highlight.
        if (shopTypeEntity.isTypeSelector()){
            holder.tvTypeName.setTextColor(Color.parseColor("#FFFFFFFF"));
            holder.cardViewBg.setCardBackgroundColor(Color.parseColor("#FFFE6603"));
        } else {
            holder.tvTypeName.setTextColor(Color.parseColor("#FF333333"));
            holder.cardViewBg.setCardBackgroundColor(Color.parseColor("#FFEEEEEE"));
        }
        holder.tvTypeName.setText(shopTypeEntity.getClassname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    if (loadList) {
                        ToastUtil.show("数据正在加载，请耐心等待");
                        return;
                    }
                    // The loop stops at the first selected entity, so it clears a single previous
                    // choice. Clicking the already selected row clears it and then marks it again,
                    // leaving it selected and still notifying the listener.
                    for (int i = 0;i<data.size();i++){
                        ShopTypeEntity shopType = data.get(i);
                        if (shopType.isTypeSelector()){
                            shopType.setTypeSelector(false);
                            refreshItem(i,shopType);
                            break;
                        }
                    }
                    // shopTypeEntity and position are captured when the row binds. refreshItem
                    // writes the entity back at that index and redraws only that row.
                    shopTypeEntity.setTypeSelector(true);
                    refreshItem(position,shopTypeEntity);
                    list.clear();
                    list.add(shopTypeEntity.getId());
                    onClickListener.onClick(position, shopTypeEntity, list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list count as zero rows.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void refreshItem(int index, ShopTypeEntity entity) {
        // index must lie within the current data, or set throws.
        data.set(index, entity);
        notifyItemChanged(index);
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not seen. Passing null makes addAll throw after the old entries are cleared.
     */
    public void setData(List<ShopTypeEntity> data) {
        if (this.data != null) {
            this.data.clear();
        }
        this.data.addAll(data);
        choose = 0;
        notifyDataSetChanged();
    }

    public interface ClickListener {
        void onClick(int position, ShopTypeEntity shopTypeEntity, List<String> typeIds);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardViewBg)
        CardView cardViewBg;
        @BindView(R.id.tvTypeName)
        TextView tvTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setLoadList(boolean loadList) {
        this.loadList = loadList;
    }
}
