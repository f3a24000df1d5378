/*
 * Shows entries as rows of logo, name and address, and opens a user screen through IntentUtils
 * when a row is tapped. onCreateViewHolder inflates include_parts_view into a ViewHolder that
 * binds its views in its constructor. onBindViewHolder reads the item at the position from the
 * inherited data list and fills those views.
 */
package com.lanrorio.adapter.repairhome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.adapter.base.RecyclerAdapter;
import com.lanrorio.model.HomeDataResults;
import com.lanrorio.utils.IntentUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.raphets.roundimageview.RoundImageView;

public class PartsPeopleAdapter extends RecyclerAdapter<HomeDataResults, PartsPeopleAdapter.ViewHolder> {
    public PartsPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_parts_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener reads the phone number when the row is tapped, not at bind
        // time.
        final HomeDataResults data1 = data.get(position);
        String logo = data1.getLogo();
        String address = data1.getAddress();
        String name = data1.getName();
        // Null or empty name and address are replaced by empty strings before they are set on the
        // text views.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        Glide.with(context).load(logo).apply(new RequestOptions().placeholder(getDrawable(R.mipmap.ic_launcher))).into(holder.imageViewParts);
        holder.tvPartsAddress.setText(address);
        holder.tvPartsName.setText(name);
        // Each bind replaces the listener, so a recycled row passes the phone of its current item,
        // along with the fixed argument "3".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startUserActivity(context,data1.getPhone(),"3");
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewParts)
        RoundImageView imageViewParts;
        @BindView(R.id.tvPartsName)
        TextView tvPartsName;
        @BindView(R.id.tvPartsAddress)
        TextView tvPartsAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
