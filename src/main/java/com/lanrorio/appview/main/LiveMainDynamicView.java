/*
 * Lists the technician community posts page by page in a RecyclerView built in code. The
 * constructor wires item taps to the details screen and load-more to load(mPage + 1), then loads
 * page 1. Each answer is stripped of null posts, replaces or extends the rows, and tells the
 * adapter whether more pages may follow. mPage holds the last page that answered, so the next
 * load-more asks for the one after it.
 */
package com.lanrorio.appview.main;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.activity.TechnicianCommunityDetailsActivity;
import com.lanrorio.adapter.TechnicianCommunityListAdapter;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.SxdTechnicianCommunityList;
import com.lanrorio.model.TechnicianCommunityEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Dynamics tab of the video area: the technician community's posts, page by page; a post opens
 * its details.
 */
public class LiveMainDynamicView extends FrameLayout {

    private static final int PAGE_SIZE = 10;

    private final TechnicianCommunityListAdapter mAdapter;
    private int mPage = 1;

    public LiveMainDynamicView(Context context) {
        super(context);
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The context is cast to Activity, so this view must be created with an activity context.
        mAdapter = new TechnicianCommunityListAdapter((Activity) context);
        // position indexes the adapter's current rows, so the id is read from the same list that
        // is shown.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TechnicianCommunityDetailsActivity.start(getContext(), mAdapter.getData().get(position).getId()));
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), rv);
        rv.setAdapter(mAdapter);
        addView(rv);
        load(1);
    }

    private void load(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        // The stored user's mobile goes with every list request.
        map.put("praisemobile", UserModelDao.queryUserVO().getMobile());
        HttpPresenter.getInstance().postObservable("communityController/selectCommunityPostList", map)
                .map(s -> new Gson().<Result<TechnicianCommunityEntity>>fromJson(s, new TypeToken<Result<TechnicianCommunityEntity>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<TechnicianCommunityEntity>>() {
                    @Override
                    protected void onResponse(Result<TechnicianCommunityEntity> result) {
                        // A failed answer, missing data or null post list leaves this empty, which
                        // is then handled like a last page.
                        List<SxdTechnicianCommunityList> list = new ArrayList<>();
                        if (result.getCode() == 0 && result.getData() != null && result.getData().getSxdTechnicianCommunityList() != null) {
                            for (SxdTechnicianCommunityList post : result.getData().getSxdTechnicianCommunityList()) {
                                if (post != null) {
                                    list.add(post);
                                }
                            }
                        }
                        // mPage moves only once an answer arrives.
                        mPage = page;
                        if (page == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // A page shorter than PAGE_SIZE ends loading: with 10 per page, 7 posts
                        // stop further requests while 10 allow one more; null posts dropped above
                        // count as missing.
                        if (list.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }
}
