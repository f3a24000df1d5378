/*
 * Shows a paged points history for the user's mobile number, fetched in pages of 20 through
 * AccidentService.getQueryPoints. page is the shared cursor: swipe-to-refresh resets it to 1, the
 * adapter's load-more callback increments it, and loadData always requests its current value. The
 * response handler replaces the list for page 1 and appends for later pages. It also tells the
 * adapter whether more pages may exist.
 */
package com.lanrorio.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.adapter.GradeAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.model.PointsEntity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分明细
 */
public class ScoreDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    private GradeAdapter mAdapter;
    /**
     * The page number is 1-based. Only load-more advances it, and a failed load-more rolls it
     * back.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 sends the response into the replace branch, which discards old
                // rows.
                page = 1;
                loadData();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScoreDetailActivity.this.finish();
            }
        });
        mAdapter = new GradeAdapter();
        // The adapter calls this when the list scrolls to its end while load-more is still
        // enabled.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // userVO must be set before this runs; its mobile number selects whose points are listed.
        map.put("mobile", userVO.getMobile());
        map.put("pageNo", page);
        // The page size of 20 must match the size checks in onNetSucceed, which treat a shorter
        // page as the last one.
        map.put("pageSize", 20);
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getQueryPoints(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<List<PointsEntity>>>() {

                    @Override
                    protected void onNetSucceed(Result<List<PointsEntity>> result) {
                        // unbind nulls refreshLayout, so a response arriving after the bindings
                        // are cleared skips the spinner.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        List<PointsEntity> list = result.getData();
                        // Later pages are always appended. With 20 rows load-more stays enabled.
                        // With 7 rows or 0 rows it is ended, and no more page requests follow.
                        if (page > 1) {
                            if (list.isEmpty()) {
                                mAdapter.loadMoreEnd();
                            }else if(list.size()<20){
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            mAdapter.addData(list);
                        } else {
                            // For page 1, an empty result shows the empty layout. A result of 1 to
                            // 19 rows ends load-more. Exactly 20 rows leaves load-more enabled, so
                            // scrolling fetches page 2.
                            if (list.isEmpty()) {
                                mAdapter.setEmptyView(R.layout.include_empty_view, ScoreDetailActivity.this.list);
                            }else if(list.size()<20){
                                mAdapter.loadMoreEnd();
                            }
                            mAdapter.setNewData(list);
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        // The refresh spinner is stopped on failure too, so it does not keep
                        // spinning. A failed load-more rolls page back so it can be retried.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(msg);
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields on this activity once the superclass has created it.
        ButterKnife.bind(this);
    }
}
