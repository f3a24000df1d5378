// Stand-in for EasyRecyclerView's RecyclerArrayAdapter: the library is not served for android.support.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER_TYPE = -0x2222;
    private static final int MORE = 0, NO_MORE = 1, ERROR = 2;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private int moreLayout, noMoreLayout, errorLayout;
    private OnLoadMoreListener loadMoreListener;
    private OnErrorListener errorListener;
    private OnItemClickListener itemClickListener;
    private int state = MORE;
    private boolean loading;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreLayout = res;
        loadMoreListener = listener;
    }

    public void setNoMore(int res) {
        noMoreLayout = res;
    }

    public void setError(int res, OnErrorListener listener) {
        errorLayout = res;
        errorListener = listener;
    }

    public void stopMore() {
        setState(NO_MORE);
    }

    public void pauseMore() {
        setState(ERROR);
    }

    public void resumeMore() {
        setState(MORE);
    }

    private void setState(int state) {
        this.state = state;
        loading = false;
        if (hasFooter()) notifyItemChanged(getItemCount() - 1);
    }

    /**
     * An empty or null collection still sets the footer back to loading more in this stub, so the
     * load-more listener fires again. EasyRecyclerView instead switches to the no-more footer when
     * nothing is added.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) objects.addAll(collection);
        state = MORE;
        loading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        notifyItemInserted(index);
    }

    public void remove(int position) {
        objects.remove(position);
        notifyItemRemoved(position);
    }

    public void update(T object, int position) {
        objects.set(position, object);
        notifyItemChanged(position);
    }

    /** No header is ever added here. */
    public void removeAllHeader() {
    }

    public int getHeaderCount() {
        return 0;
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private boolean hasFooter() {
        return moreLayout != 0 && !objects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? getViewType(position) : FOOTER_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            ViewGroup footer = new android.widget.FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(v -> {
                if (state == ERROR && errorListener != null) errorListener.onErrorClick();
            });
            return new BaseViewHolder<Object>(footer);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAdapterPosition()));
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < objects.size()) {
            holder.setData(objects.get(position));
            return;
        }
        ViewGroup footer = (ViewGroup) holder.itemView;
        footer.removeAllViews();
        int res = state == MORE ? moreLayout : state == NO_MORE ? noMoreLayout : errorLayout;
        if (res != 0) LayoutInflater.from(footer.getContext()).inflate(res, footer, true);
        if (state == MORE && !loading && loadMoreListener != null) {
            loading = true;
            footer.post(() -> loadMoreListener.onLoadMore());
        } else if (state == ERROR && errorListener != null) {
            errorListener.onErrorShow();
        }
    }
}
