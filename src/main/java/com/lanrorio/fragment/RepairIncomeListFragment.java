/*
 * Lists the repairer's income records in pages, with pull to refresh and load-more at the end of
 * the list. The fragment is the view for IncomeListPresenter: onRefresh and onLoadMore set
 * currentpage and request that page, and the presenter answers through showLoading, hideLoading,
 * onSuccess or onError. currentpage is the shared state that decides whether a reply replaces or
 * extends the rows, and whether a failure steps the page back. MediaManager is paused, resumed and
 * released along with the fragment's lifecycle.
 */
package com.lanrorio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.adapter.IncomeListAdapter;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.contract.IncomeListContract;
import com.lanrorio.presenter.IncomeListPresenter;
import com.lanrorio.utils.MediaManager;
import com.lanrorio.vo.IncomeVO;
import com.lanrorio.vo.Result;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;

public class RepairIncomeListFragment extends BaseMvpFragment<IncomeListPresenter> implements IncomeListContract.View, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView mRecyclerView;
    private IncomeListAdapter incomeListAdapter;
    /**
     * Mobile number sent with every request; it stays null when the arguments hold no "mobile"
     * key.
     */
    private String mobile;
    /**
     * Page last requested, starting at 1; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int currentpage = 1;
    /**
     * Used only to spot the last page; it is not sent with the request.
     */
    private int pageSize = 20;

    private List<IncomeVO> incomeVOS;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android restores the arguments Bundle when the fragment is recreated, so reading the
        // value here works again after recreation.
        if (getArguments() != null && getArguments().containsKey("mobile")) {
            mobile = getArguments().getString("mobile");

        }
    }

    public static RepairIncomeListFragment newInstance(String mobile) {
        RepairIncomeListFragment fragment = new RepairIncomeListFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        // The presenter is created and attached here, before any request, because onRefresh and
        // onLoadMore call it directly.
        mPresenter = new IncomeListPresenter();
        mPresenter.attachView(this);
        mRecyclerView = (EasyRecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // 一般情况下 easyrecyclerview RecyclerView相同
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshingColor(Color.rgb(255, 99, 71), Color.rgb(255, 99, 71), Color.rgb(255, 99, 71));
        mRecyclerView.setRefreshListener(this);
        incomeListAdapter = new IncomeListAdapter(getActivity());
        // Reaching the more footer calls onLoadMore; stopMore later swaps in the no-more footer,
        // and pauseMore swaps in the error footer.
        incomeListAdapter.setMore(R.layout.view_more, this);
        incomeListAdapter.setNoMore(R.layout.view_nomore);
        incomeListAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Tapping the error footer resumes loading, so the failed page is
                // requested again.
            }

            @Override
            public void onErrorClick() {
                // onError has already stepped currentpage back, so when resumeMore lets onLoadMore
                // run again it asks for the page that failed.
                incomeListAdapter.resumeMore();
            }
        });
        mRecyclerView.setAdapter(incomeListAdapter);
    }

    @Override
    protected void loadData() {
        // Only an empty list triggers a load, so coming back to a filled list does not fetch page
        // 1 again.
        if (incomeListAdapter != null && incomeListAdapter.getCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    public void onSuccess(Result<List<IncomeVO>> result) {
        if (result != null) {
            // Rows are cleared only for page 1. Later pages are appended to the existing rows.
            if (currentpage == 1) {
                incomeListAdapter.clear();
                incomeListAdapter.removeAllHeader();
            }
            // With null data nothing is added, and the size check below then stops paging as well.
            if (result.getData() != null) {
                incomeVOS = result.getData();
                incomeListAdapter.addAll(incomeVOS);
            }
            // A short page ends paging. For example, 12 rows against a pageSize of 20 means
            // there is no next page.
            if (result.getData() == null || result.getData().size() < pageSize) {
                incomeListAdapter.stopMore();
            }
            // Checked after the page-1 clear, so a refresh that returns no rows shows the empty
            // state rather than stale rows.
            if (incomeListAdapter.getCount() == 0) {
                mRecyclerView.showEmpty();
            }

        }
    }

    @Override
    public void showLoading() {
        // Page 1 uses the pull-down spinner, while later pages rely on the footer, so the spinner
        // is left alone for them.
        if (currentpage == 1) {
            mRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (currentpage == 1) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onError(String info) {
        dissmissProgressDialog();
        showProgressError(info);
        if (currentpage == 1) {
            mRecyclerView.setRefreshing(false);
        } else {
            // Undoes the increment from onLoadMore: if page 3 fails, currentpage goes back to 2
            // and the next load-more asks for 3 again.
            currentpage--;
        }
        incomeListAdapter.pauseMore();
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the old rows before adding the new ones, and makes
        // the loading callbacks use the spinner.
        currentpage = 1;
        HashMap<String, String> parame = new HashMap<>();
        parame.put("mobile", mobile);
        parame.put("pageNum", String.valueOf(currentpage));
        parame.put("flag", "repair");
        mPresenter.queryIncomeListByMobile(parame);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that onSuccess treats the reply as a later page and appends
        // it to the existing rows.
        currentpage++;
        HashMap<String, String> parame = new HashMap<>();
        parame.put("mobile", mobile);
        parame.put("pageNum", String.valueOf(currentpage));
        parame.put("flag", "repair");
        mPresenter.queryIncomeListByMobile(parame);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MediaManager is paused here, resumed in onResume and released in onDestroy.
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.release();

    }

    @Override
    protected int provideContentViewId() {
        // The root layout must contain the EasyRecyclerView that initView looks up.
        return R.layout.activity_income;
    }

}
