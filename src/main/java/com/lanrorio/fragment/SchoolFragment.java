/*
 * Shows a paged list of SchoolVO items through a presenter that calls back into the view methods
 * here. initView creates and attaches the presenter and sets up the list with load-more, no-more
 * and error footers. currentpage is shared paging state: onRefresh resets it to 1, onLoadMore
 * advances it, and the loading, error and success callbacks read it to tell a first page from a
 * later one. loadData refreshes only while the list is empty.
 */
package com.lanrorio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.adapter.SchoolAdapter;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.contract.SchoolFragmentContract;
import com.lanrorio.presenter.SchoolFragmentPresenter;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SchoolVO;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SchoolFragment extends BaseMvpFragment<SchoolFragmentPresenter> implements SchoolFragmentContract.View,RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnItemClickListener {

    private String mobile;


    EasyRecyclerView mRecyclerView;

    private SchoolAdapter schoolAdapter;

    /**
     * A value of 1 means the first page; the callbacks use it to choose the refresh spinner and to
     * replace rather than append.
     */
    private int currentpage =1;

    /**
     * Threshold for ending load-more in onSuccess.
     */
    private int pageSize = 10;

    public static SchoolFragment newInstance() {
        return new SchoolFragment();
    }

    public static SchoolFragment newInstance(int type, String mobile){
        SchoolFragment fragment = new SchoolFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("mobile",mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView(View view) {
        mPresenter = new SchoolFragmentPresenter();
        mPresenter.attachView(this);
        mRecyclerView = (EasyRecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshingColor(Color.rgb(255, 99, 71), Color.rgb(255, 99, 71), Color.rgb(255, 99, 71) );
        mRecyclerView.setRefreshListener(this);
        //设置适配器
        schoolAdapter = new SchoolAdapter(getActivity());
        // The more footer calls onLoadMore when the list is scrolled to its end.
        schoolAdapter.setMore(R.layout.view_more, this);
        schoolAdapter.setNoMore(R.layout.view_nomore);
        // Tapping the error footer resumes loading more, which retries the next page.
        schoolAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }
            @Override
            public void onErrorClick() {
                schoolAdapter.resumeMore();
            }
        });
        mRecyclerView.setAdapter(schoolAdapter);

    }

    @Override
    public void initListener() {
        schoolAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {

        // Refreshing only an empty list keeps the items already shown when loadData runs again; a
        // null adapter means initView has not run.
        if (schoolAdapter != null  && schoolAdapter.getCount() <= 0) {
            onRefresh();
        }


    }
    @Override
    public void showLoading() {
        // Only a first-page load uses the pull-down spinner; later pages show the load-more footer
        // instead.
        if(currentpage ==1)
            mRecyclerView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if(currentpage ==1)
         mRecyclerView.setRefreshing(false);

    }
    @Override
    public void onError(String  message) {
        dissmissProgressDialog();
        showProgressError(message);
        if(currentpage ==1)
            mRecyclerView.setRefreshing(false);
        // pauseMore swaps the load-more footer for the error footer set up in initView.
        schoolAdapter.pauseMore();
    }
    @Override
    public void onSuccess(Result<List<SchoolVO>> result) {
        if(null!=result){
            // A first page replaces the list and its headers, while later pages append; a null
            // result changes nothing.
            if(currentpage ==1){
                schoolAdapter.clear();
                schoolAdapter.removeAllHeader();
                if(null!=result.getData()){
                    schoolAdapter.addAll(result.getData());
                    ToastUtil.show("已是最新数据");
                }
            } else if(null!=result.getData()){
                schoolAdapter.addAll(result.getData());
            }
            // The check uses the whole list's size: a first page of 7 items stops load-more and
            // shows the no-more footer, while a first page of 10 leaves it on.
            if (schoolAdapter.getCount() < pageSize) {
                schoolAdapter.stopMore();
            }
            // An empty reply leaves the count at 0 and shows the empty view.
            if(schoolAdapter.getCount()==0){
                mRecyclerView.showEmpty();
            }
        }
    }



    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next callbacks treat the reply as a fresh first page.
        currentpage=1;
    }

    @Override
    public void onLoadMore() {
        currentpage++;
    }


    @Override
    public void onItemClick(int position) {

    }
}
