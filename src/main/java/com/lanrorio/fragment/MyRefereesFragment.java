/*
 * Shows a paged list of users found by a referee's mobile number, with pull-to-refresh and a
 * load-more footer. newInstance packs mobile and type into the arguments, onCreate reads them
 * back, and initView builds the presenter and the list. onRefresh and onLoadMore set currentpage
 * and ask the presenter to query, and the answer comes back through onSuccess or onError. Those
 * callbacks, together with showLoading and hideLoading, use currentpage to tell a first-page load
 * from a later one.
 */
package com.lanrorio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.adapter.MyCarsListAdapter;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.contract.MyRefereesFragmentContract;
import com.lanrorio.presenter.MyRefereesFragmentPresenter;
import com.lanrorio.utils.MediaManager;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 我的推荐
 *
 */
public class MyRefereesFragment extends BaseMvpFragment<MyRefereesFragmentPresenter> implements MyRefereesFragmentContract.View,RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 1 means the first page; it rises by one per load-more and resets to 1 on refresh, and it
     * steers every callback below.
     */
    private int currentpage = 1;
    /**
     * Threshold for a full first page: onSuccess stops load-more once the list holds fewer rows
     * than this.
     */
    private int pageSize = 10;
    private List<UserVO> userVOS;
    private MyCarsListAdapter myCarsListAdapter;
    private String mobile;
    private String type;
    private EasyRecyclerView mRecyclerView;

    public MyRefereesFragment() {
        // Required empty public constructor
    }

    /**
     * Each argument is read only when its key is present, so a fragment created without
     * newInstance keeps mobile null and the query is then sent a null mobile.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null && getArguments().containsKey("mobile")){
            mobile = getArguments().getString("mobile");
        }
        if(getArguments()!=null && getArguments().containsKey("type")){
            type = getArguments().getString("type");
        }
    }

    public static MyRefereesFragment newInstance(String mobile,String type) {
        MyRefereesFragment myRefereesFragment = new MyRefereesFragment();
        Bundle args = new Bundle();
        args.putString("mobile",mobile);
        args.putString("type", type);
        myRefereesFragment.setArguments(args);
        return myRefereesFragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView(View view) {
        // The presenter is created and attached here, so loadData and the refresh listener must
        // not run before initView.
        mPresenter = new MyRefereesFragmentPresenter();
        mPresenter.attachView(this);

        mRecyclerView = (EasyRecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshingColor(Color.rgb(0xFF, 0x63, 0x47), Color.rgb(0xFF, 0x63, 0x47), Color.rgb(0xFF, 0x63, 0x47));
        mRecyclerView.setRefreshListener(this);
        myCarsListAdapter = new MyCarsListAdapter(getActivity());
        myCarsListAdapter.setMore(R.layout.view_more, this);
        myCarsListAdapter.setNoMore(R.layout.view_nomore);
        // Clicking the error footer resumes load-more, so a failed page is retried without a pull
        // to refresh.
        myCarsListAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                myCarsListAdapter.resumeMore();
            }
        });
        mRecyclerView.setAdapter(myCarsListAdapter);
    }

    /**
     * Refreshes only when the adapter exists and holds no rows, so coming back to a filled list
     * keeps its rows without a new query.
     */
    @Override
    protected void loadData() {
        if(myCarsListAdapter!=null){
            if(myCarsListAdapter.getCount()<=0){
                onRefresh();
            }
        }
    }

    /**
     * A null result is ignored. On page 1 the rows and headers are cleared and replaced by the
     * returned rows, or left empty if the data is null; later pages add no rows here.
     */
    @Override
    public void onSuccess(Result<List<UserVO>> data) {
        if (data!=null) {
            if (currentpage == 1) {
                myCarsListAdapter.clear();
                myCarsListAdapter.removeAllHeader();
                if (data.getData() != null) {
                    userVOS = data.getData();
                    myCarsListAdapter.addAll(userVOS);
                }
                myCarsListAdapter.notifyDataSetChanged();
            }
            // Fewer rows than pageSize (10) means no further page, so load-more is stopped; with 7
            // rows the footer switches to the no-more view. A repeated query after page 1 brings
            // nothing new, so load-more is stopped as well.
            if(currentpage > 1 || myCarsListAdapter.getCount()< pageSize){
                myCarsListAdapter.stopMore();
            }

            // An empty adapter, for example after page 1 returns null data, switches the view to
            // its empty state.
            if(myCarsListAdapter.getCount()==0){
                mRecyclerView.showEmpty();
            }
        }
    }

    /**
     * The refresh spinner is driven only for page 1; later pages rely on the load-more footer.
     */
    @Override
    public void showLoading() {
        if(currentpage==1){
            mRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if(currentpage==1){
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onError(String code) {
        // The progress dialog is dismissed and the error code is shown before the list state is
        // adjusted.
        dissmissProgressDialog();
        showProgressError(code);
        if(currentpage==1){
            // On a page-1 error the refresh indicator is turned off.
            mRecyclerView.setRefreshing(false);
        }
        // Pausing load-more shows the error footer; clicking it resumes load-more.
        myCarsListAdapter.pauseMore();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess replace the list instead of treating the answer as a
        // later page.
        currentpage = 1;
        mPresenter.queryDriverByReferee(mobile);
    }

    @Override
    public void onLoadMore() {
        // The presenter gets only the mobile, so the counter changes only how the callbacks treat
        // the answer; going from 1 to 2 makes onSuccess skip adding rows and stop load-more.
        currentpage++;
        mPresenter.queryDriverByReferee(mobile);
    }

    /**
     * Each lifecycle call forwards to the static MediaManager after the super call.
     */
    @Override
    public void onPause() {
        super.onPause();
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
}
