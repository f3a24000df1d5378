/*
 * A pull-to-refresh ranking list. The constructor adds a ListView with a RankHeaderView on top and
 * a RankAdapter, then starts the first load through the subclass's requestData. Subclasses fetch
 * rows, pass them to fillData, which replaces or appends them, and call onRefreshComplete to stop
 * the spinner. The header shows a ranking name and the adapter puts the ticket name after each
 * count.
 */
package com.lanrorio.appview.ranking;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.model.RankUserItemModel;
import com.lanrorio.utils.GlideUtil;
import com.lanrorio.utils.LiveUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking list under a header, refreshed by pulling down; subclasses load the rows.
 */
public abstract class LiveRankingListBaseView extends SwipeRefreshLayout {

    protected RankHeaderView mHeaderView;
    protected RankAdapter adapter;
    private ListView mListView;

    public LiveRankingListBaseView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed on; this goes through the two-argument constructor, so every path
        // builds the list and starts loading.
        this(context, attrs);
    }

    public LiveRankingListBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView);
        setAdapter();
        // A pull always reloads from the start, never a further page.
        setOnRefreshListener(() -> requestData(false));
        // requestData runs inside the superclass constructor, before a subclass's own field
        // initializers, so a subclass cannot rely on its fields there.
        requestData(false);
    }

    public LiveRankingListBaseView(Context context) {
        this(context, null);
    }

    protected void setAdapter() {
        mHeaderView = new RankHeaderView(getContext());
        adapter = new RankAdapter();
        // The header is added before setAdapter, which older Android versions require of ListView
        // headers.
        mListView.addHeaderView(mHeaderView);
        mListView.setAdapter(adapter);
    }

    protected abstract void requestData(boolean isLoadMore);

    protected abstract String getRankingType();

    protected void onRefreshComplete() {
        setRefreshing(false);
    }

    /** Shows the rows of page; a load-more page is added below the rows already shown. */
    protected void fillData(int page, List<RankUserItemModel> list, boolean isLoadMore) {
        adapter.setData(list, isLoadMore);
    }

    /** Title line over the list. */
    public static class RankHeaderView extends TextView {

        public RankHeaderView(Context context) {
            super(context);
            // 12 dp turned into pixels: at a density of 3 this is 36 pixels on each side.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
        }

        public void setTickName(String name) {
            setText(name + "榜");
        }
    }

    /** Rows: place, head, name, level and the count in the ticket name. */
    public static class RankAdapter extends BaseAdapter {

        private final List<RankUserItemModel> mList = new ArrayList<>();
        private String mTicketName = "";

        public void setTicketName(String ticketName) {
            mTicketName = ticketName;
            notifyDataSetChanged();
        }

        void setData(List<RankUserItemModel> list, boolean append) {
            // Example: with 20 rows shown, a load-more of 20 gives 40, while a refresh of 20 gives
            // 20.
            if (!append) {
                mList.clear();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public RankUserItemModel getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as is, and every field is set again below, so no old
                // values stay in a new row.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking_list, parent, false);
            }
            RankUserItemModel model = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_rank)).setText(String.valueOf(position + 1));
            GlideUtil.loadHeadImage(model.getHead_image()).into((ImageView) convertView.findViewById(R.id.iv_head_image));
            ((TextView) convertView.findViewById(R.id.tv_nick_name)).setText(model.getNick_name());
            ((ImageView) convertView.findViewById(R.id.iv_rank)).setImageResource(LiveUtils.getLevelImageResId(model.getUser_level()));
            ((TextView) convertView.findViewById(R.id.tv_ticket)).setText(model.getTicket() + mTicketName);
            return convertView;
        }
    }
}
