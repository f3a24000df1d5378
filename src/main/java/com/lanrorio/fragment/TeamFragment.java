/*
 * Lists, page by page, the team members referred by the phone number passed in the fragment's
 * arguments, and opens a member's repair home page when tapped. onCreateViewLazy binds the views,
 * then initData sets up the adapter and its listeners before loadAd fetches page 1. Each load-more
 * request increases pageNum and calls loadAd again. Page 1 replaces the list, later pages append
 * to it, and the load-more state follows whether a page came back empty.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.adapter.TeamAdapter;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TeamEntity;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.fragment.LazyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamFragment extends LazyFragment{

    RecyclerView recyclerView;
    View shopLoadView;
    AppCompatTextView actvRecommended;
    /**
     * Next page to request, starting at 1. It only increases, so the list can grow but never
     * reloads from the start.
     */
    private int pageNum = 1;
    private TeamAdapter mAdapter;
    private String phone ;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_team);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        shopLoadView = findViewById(R.id.shopLoadView);
        actvRecommended = (AppCompatTextView) findViewById(R.id.actvRecommended);
        initData();
        loadAd(pageNum);
    }

    private void initData() {
        // The fragment must be created with a "phone" argument; it is sent as "mobile" in every
        // page request.
        phone = getArguments().getString("phone");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TeamAdapter();
        recyclerView.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Members without a mobile number ignore taps.
                TeamEntity teamEntity = mAdapter.getData().get(position);
                String mobile = teamEntity.getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    return;
                }
                RepairHomePageActivity.start(getContext(), mobile);
            }
        });
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadAd(pageNum);
            }
        }, recyclerView);
    }

    private void loadAd(int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("pageNum", "" + pageNum);
        // The loading view appears for every request and is hidden once any response arrives.
        shopLoadView.setVisibility(View.VISIBLE);
        HttpPresenter.getInstance()
                .postObservable("apiUsers/queryRefereeByMobile", params)
                .map(new Function<String, Result<List<TeamEntity>>>() {
                    @Override
                    public Result<List<TeamEntity>> apply(String json) throws Exception {
                        Type type = new TypeToken<Result<List<TeamEntity>>>() {
                        }.getType();
                        Result<List<TeamEntity>> result = new Gson().fromJson(json, type);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<TeamEntity>>>() {
                    @Override
                    protected void onResponse(Result<List<TeamEntity>> result) {
                        shopLoadView.setVisibility(View.GONE);
                        // A non-zero code shows the server's message and leaves the list and
                        // load-more state unchanged.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        List<TeamEntity> data = result.getData();
                        if (data.size() > 0) {
                            // The nickname of the first item in every non-empty page is shown. So
                            // page 2's first member replaces the name taken from page 1.
                            actvRecommended.setText(data.get(0).getNickname());
                        }
                        // From page 2 on, an empty page ends loading; for example, page 3
                        // returning nothing shows the end state. Any other page completes the
                        // current load and is appended.
                        if (pageNum > 1) {
                            if (data.isEmpty()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            mAdapter.addData(data);
                        } else {
                            mAdapter.setNewData(data);
                        }
                        // The empty view is set after every successful response, so it shows
                        // whenever the list has no items.
                        mAdapter.setEmptyView(R.layout.include_empty_view, recyclerView);
                    }
                });
    }
}
