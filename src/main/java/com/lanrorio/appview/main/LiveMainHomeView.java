/*
 * Shows live and recorded rooms in a two-column grid under two tabs that choose the list path,
 * newest or hottest. selectTab stores the path in mPath, colors the tabs and reloads page 1;
 * load-more asks for mPage + 1 on the same path. Each answer is checked against the path it was
 * sent for, so an answer for a tab no longer selected is dropped. A tap joins a room that is live
 * or plays its recording.
 */
package com.lanrorio.appview.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.activity.TCVideoPlayActivity;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.model.LiveRoomModel;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.Constants;
import com.lanrorio.vo.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Home of the video area: rooms live now and recorded ones, newest or hottest first. A live room
 * is entered, a recording is played.
 */
public class LiveMainHomeView extends FrameLayout {

    /**
     * Text color of the selected tab; COLOR_NORMAL is for the other one.
     */
    private static final int COLOR_SELECTED = 0xFFE5433A;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final TextView tvNew;
    private final TextView tvHot;
    private final BaseQuickAdapter<LiveRoomModel, BaseViewHolder> mAdapter;
    private String mPath = Constants.GET_LIVE_AND_VIDEO;
    private int mPage = 1;

    public LiveMainHomeView(Context context) {
        super(context);
        inflate(context, R.layout.view_live_main_home, this);
        tvNew = findViewById(R.id.tv_new);
        tvHot = findViewById(R.id.tv_hot);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        mAdapter = new BaseQuickAdapter<LiveRoomModel, BaseViewHolder>(R.layout.item_live_main_home) {
            @Override
            protected void convert(BaseViewHolder helper, LiveRoomModel item) {
                Glide.with(mContext).load(item.getLive_image()).into((ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_nick_name, item.getNick_name());
                // The live badge shows only when live_in is 1; any other value hides it.
                helper.getView(R.id.tv_live_in).setVisibility(item.getLive_in() == 1 ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> open(mAdapter.getData().get(position)));
        // The page after the last one that answered: once page 3 has loaded, this asks for 4.
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), rv);
        rv.setAdapter(mAdapter);
        tvNew.setOnClickListener(v -> selectTab(Constants.GET_LIVE_AND_VIDEO));
        tvHot.setOnClickListener(v -> selectTab(Constants.GET_LIVE_AND_VIDEO_HOT));
        // Selecting the first tab also loads page 1, so the grid fills as soon as the view is
        // made.
        selectTab(Constants.GET_LIVE_AND_VIDEO);
    }

    private void selectTab(String path) {
        mPath = path;
        tvNew.setTextColor(Constants.GET_LIVE_AND_VIDEO.equals(path) ? COLOR_SELECTED : COLOR_NORMAL);
        tvHot.setTextColor(Constants.GET_LIVE_AND_VIDEO_HOT.equals(path) ? COLOR_SELECTED : COLOR_NORMAL);
        refresh();
    }

    public void refresh() {
        load(1);
    }

    private void load(final int page) {
        // The path is copied now, so the answer can be checked against the tab current when it
        // returns.
        final String path = mPath;
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        HttpPresenter.getInstance().postObservable(path, map)
                .map(s -> new Gson().<Result<List<LiveRoomModel>>>fromJson(s, new TypeToken<Result<List<LiveRoomModel>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<LiveRoomModel>>>() {
                    @Override
                    protected void onResponse(Result<List<LiveRoomModel>> result) {
                        // Example: tap the hot tab while a newest page is loading; that answer
                        // arrives with a path other than mPath and is ignored, so it cannot
                        // overwrite the hot rows.
                        if (!path.equals(mPath)) {
                            return;
                        }
                        List<LiveRoomModel> list = result.getData();
                        // A failed answer or null data ends load-more without moving mPage or
                        // touching the shown rows.
                        if (result.getCode() != 0 || list == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        mPage = page;
                        if (page == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // Only an empty page ends loading here; a short non-empty page still lets
                        // one more request go out.
                        if (list.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    private void open(LiveRoomModel room) {
        // A room with live_in 1 is joined; the context is cast to Activity for this.
        if (room.getLive_in() == 1) {
            AppRuntimeWorker.joinRoom(room, (Activity) getContext());
        } else if (!TextUtils.isEmpty(room.getVideo_url())) {
            getContext().startActivity(new Intent(getContext(), TCVideoPlayActivity.class).putExtra("path", room.getVideo_url()));
        }
    }
}
