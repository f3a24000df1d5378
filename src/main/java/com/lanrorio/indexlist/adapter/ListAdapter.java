/*
 * Adapter that lists CustomCityData groups, each row showing the group's name above a vertical
 * nested list of that group's entries. Every bind creates a new RecyclerListAdapter over
 * data.getList(), with the group as its parent, and passes along the ItemListener. Taps in any
 * nested list therefore reach one callback as pickMode(group, entry).
 */
package com.lanrorio.indexlist.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.vo.CustomCityData;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    /**
     * Copied into each nested adapter when its row is bound, so setting it later affects only rows
     * bound afterwards.
     */
    private ItemListener itemListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView)
        TextView textView;

        @BindView(R.id.recycler)
        RecyclerView recycler;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recycler.setHasFixedSize(true);
            recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

    }

    private List<CustomCityData> result;

    public ListAdapter(List<CustomCityData> result) {
        this.result = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomCityData data = result.get(position);
        String name = data.getName();
        holder.textView.setText(name);

        RecyclerListAdapter recyclerListAdapter = new RecyclerListAdapter(data.getList(), data);
        holder.recycler.setAdapter(recyclerListAdapter);
        recyclerListAdapter.setItemListener(itemListener);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder never reads result in that
        // case.
        return null == result || result.isEmpty() ? 0 : result.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
