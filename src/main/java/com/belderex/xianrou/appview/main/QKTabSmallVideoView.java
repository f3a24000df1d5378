/*
 * Fills a two-column grid with short videos fetched page by page, starting with page 1 in the
 * constructor. load posts the page number and parses the JSON into a Result. On the main thread it
 * replaces or appends the adapter data. The adapter's load-more callback asks for the page after
 * mPage, and tapping a cell opens the full-screen player with every loaded video.
 */
package com.belderex.xianrou.appview.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.model.VideoEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.module.shopHomePage.ui.VideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Tab of the video area: a grid of short videos, loading the next page at the end of the list.
 */
public class QKTabSmallVideoView extends FrameLayout {

    private final VideoAdapter mAdapter = new VideoAdapter();
    /**
     * Last page that returned videos; only a non-empty answer moves it. After pages 1 and 2 the
     * next load asks for 3, and if 3 is empty mPage stays 2 and loading ends.
     */
    private int mPage = 1;

    public QKTabSmallVideoView(Context context) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mAdapter);
        addView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // All loaded videos go to the player as Serializable models, together with the tapped
            // position, so the player can move through the whole list.
            ArrayList<QKSmallVideoListModel> list = new ArrayList<>();
            for (Video video : mAdapter.getData()) {
                list.add(new QKSmallVideoListModel(video));
            }
            Intent intent = new Intent(getContext(), ShortVideoPlayerTouchActivity.class);
            intent.putExtra("VIDEO_LIST", list);
            intent.putExtra("VIDEO_POS", position);
            getContext().startActivity(intent);
        });
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), recyclerView);
        load(1);
    }

    private void load(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(page));
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryVideo", map)
                .map(s -> new Gson().<Result<VideoEntity>>fromJson(s, new TypeToken<Result<VideoEntity>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<VideoEntity>>() {
                    @Override
                    protected void onResponse(Result<VideoEntity> result) {
                        // A non-zero code, missing data or an empty list all count as the end: the
                        // adapter stops asking for more.
                        if (result.getCode() != 0 || result.getData() == null || result.getData().getQuerybogoVideoVoList() == null
                                || result.getData().getQuerybogoVideoVoList().isEmpty()) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        mPage = page;
                        // Page 1 replaces the grid; later pages are appended below it.
                        if (page == 1) {
                            mAdapter.setNewData(result.getData().getQuerybogoVideoVoList());
                        } else {
                            mAdapter.addData(result.getData().getQuerybogoVideoVoList());
                        }
                        mAdapter.loadMoreComplete();
                    }
                });
    }
}
