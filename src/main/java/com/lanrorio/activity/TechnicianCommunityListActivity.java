package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrorio.R;
import com.lanrorio.adapter.TechnicianCommunityListAdapter;
import com.lanrorio.api.HttpApi;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.event.TechnicianCommentEvent;
import com.lanrorio.fragment.TechnicianCommunityParser;
import com.lanrorio.model.SxdTechnicianCommunityList;
import com.lanrorio.model.TechnicianCommunityEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.hjq.bar.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 技师社区列表
 */
public class TechnicianCommunityListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private TechnicianCommunityListAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private String type;
    private int mPageNo = 1;

    /**
     * type is the post type listed here and given to new posts.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, TechnicianCommunityListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_technician_community_list_layout;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        ((TitleBar) findViewById(R.id.newTitleBar)).setOnTitleBarListener(titleBar -> finish());
        findViewById(R.id.tvPublish).setOnClickListener(v -> TechnicianCommunityPublishActivity.start(mContext, type));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TechnicianCommunityListAdapter(this);
        rv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.include_empty_view, rv);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TechnicianCommunityDetailsActivity.start(mContext, mAdapter.getItem(position).getId()));
        mAdapter.setOnLoadMoreListener(() -> load(mPageNo + 1), rv);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(() -> load(1));
        EventBus.getDefault().register(this);
        load(1);
    }

    private void load(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("praisemobile", userVO.getMobile());
        HttpPresenter.getInstance().postObservable(HttpApi.INSTANCE.getHome_Technician_Community(), params)
                .map(TechnicianCommunityParser.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<TechnicianCommunityEntity>>() {
                    @Override
                    protected void onResponse(Result<TechnicianCommunityEntity> result) {
                        mRefreshLayout.setRefreshing(false);
                        if (result.getCode() != 0 || result.getData() == null) {
                            ToastUtil.show(result.getMsg());
                            mAdapter.loadMoreFail();
                            return;
                        }
                        List<SxdTechnicianCommunityList> list = result.getData().getSxdTechnicianCommunityList();
                        mPageNo = pageNo;
                        if (pageNo == 1) {
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        if (list == null || list.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onNetError(String error) {
                        super.onNetError(error);
                        mRefreshLayout.setRefreshing(false);
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * A like or comment in the details screen changes the counts shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(TechnicianCommentEvent event) {
        load(1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
