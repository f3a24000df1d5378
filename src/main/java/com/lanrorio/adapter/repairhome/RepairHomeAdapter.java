/*
 * Builds the home screen as a list of titled sections, each showing one nested list chosen by the
 * section's type string. onBindViewHolder hides both containers, sets the title and a title click
 * that opens ShopRepairActivity. It then attaches one of three child adapters owned by this
 * adapter and hands it the section's results. Types "1" and "3" use the shared recyclerView, while
 * type "2" uses recyclerView1 inside cardView2.
 */
package com.lanrorio.adapter.repairhome;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.adapter.base.RecyclerAdapter;
import com.lanrorio.model.HomeData;
import com.lanrorio.zdw.module.Shop.ShopRepairActivity;

public class RepairHomeAdapter extends RecyclerAdapter<HomeData, RepairHomeAdapter.ViewHolder> {
    /**
     * Each child adapter is created once in the constructor and attached to every section of its
     * type, so those sections share one adapter and its data.
     */
    private ToolAdapter toolAdapter;
    private PartsAdapter partsAdapter;
    private PartsPeopleAdapter partsPeopleAdapter;

    public RepairHomeAdapter(Context context) {
        super(context);
        partsAdapter = new PartsAdapter(this.context);
        partsPeopleAdapter = new PartsPeopleAdapter(this.context);
        toolAdapter = new ToolAdapter(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both containers are hidden first because holders are recycled: a holder last bound as
        // type 2 would otherwise keep its card visible when reused for type 1.
        holder.cardView2.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.GONE);
        HomeData homeData = data.get(position);
        holder.tvTitle.setText(homeData.getName());
        holder.viewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopRepairActivity.start(context);
            }
        });
        // Type is compared with the literal on the left, so a null or unknown type matches no
        // branch and leaves only the title visible.
        String type = homeData.getType();
        // Type "1" uses a horizontal list, type "3" a vertical list, both in the shared
        // recyclerView; passing false keeps item order.
        if ("1".equals(type)) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(toolAdapter);
            toolAdapter.setData(homeData.getResults());
        } else if ("3".equals(type)) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recyclerView.setAdapter(partsPeopleAdapter);
            partsPeopleAdapter.setData(homeData.getResults());
        } else if ("2".equals(type)) {
            holder.cardView2.setVisibility(View.VISIBLE);
            // Type 2 fills a two-column grid; a new layout manager is created on every bind of
            // such a section.
            holder.recyclerView1.setLayoutManager(new GridLayoutManager(context, 2));
            holder.recyclerView1.setAdapter(partsAdapter);
            partsAdapter.setData(homeData.getResults());
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.viewTitle)
        View viewTitle;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.cardView2)
        CardView cardView2;
        @BindView(R.id.recyclerView1)
        RecyclerView recyclerView1;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
