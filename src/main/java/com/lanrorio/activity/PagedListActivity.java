/*
 * Base for screens that show a list fetched page by page, with pull to refresh and load more. A
 * subclass calls initList with its adapter once its own views are ready. initList and the refresh
 * and load-more listeners then call the subclass's load, which builds the request and hands it to
 * loadPage. loadPage adds the paging parameters, parses the response and either replaces or
 * appends rows, recording the page number only on success.
 */
package com.lanrorio.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

/**
 * A title bar over a list loaded by pages of PAGE_SIZE rows, with pull to refresh and load more.
 */
abstract class PagedListActivity<T> extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private BaseQuickAdapter<T, ?> mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Last page loaded successfully; load more asks for mPageNo + 1, so a page that failed is
     * requested again on retry.
     */
    private int mPageNo = 1;

    /**
     * Pulls the row list out of a parsed response's data.
     */
    interface Rows<E, T> {
        List<T> of(E data);
    }

    /**
     * Implemented by subclasses; it must end in loadPage so the refresh spinner and load-more
     * state are cleared.
     */
    abstract void load(int pageNo);

    /**
     * Sets up the title bar and the list, then loads page 1.
     */
    void initList(BaseQuickAdapter<T, ?> adapter) {
        ((TitleBar) findViewById(R.id.newTitleBar)).setOnTitleBarListener(titleBar -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = adapter;
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.include_empty_view, rv);
        adapter.setOnLoadMoreListener(() -> load(mPageNo + 1), rv);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(() -> load(1));
        // Runs before initList returns, so any field that load reads must be set before initList
        // is called.
        load(1);
    }

    <E> void loadPage(String path, Map<String, String> params, int pageNo, Function<String, Result<E>> parser, Rows<E, T> rows) {
        // The caller's map is changed in place.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpPresenter.getInstance().postObservable(path, params)
                .map(parser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<E>>() {
                    @Override
                    protected void onResponse(Result<E> result) {
                        mRefreshLayout.setRefreshing(false);
                        // A server failure or missing data stops the spinner and marks load more
                        // as failed, leaving mPageNo unchanged.
                        if (result.getCode() != 0 || result.getData() == null) {
                            ToastUtil.show(result.getMsg());
                            mAdapter.loadMoreFail();
                            return;
                        }
                        List<T> list = rows.of(result.getData());
                        mPageNo = pageNo;
                        // Page 1 replaces the rows, as after a refresh or a new search; later
                        // pages append.
                        if (pageNo == 1) {
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        // A short page ends paging: 10 rows on page 1 allow page 2, while 4 rows
                        // on page 2 show the end and stop further loads.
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
}
