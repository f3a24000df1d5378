/*
 * Shows a paged list of orders for the logged-in user and lets a long press delete an order or a
 * reply. Requests go through OrderBisnessListPresenter, and results come back to this fragment
 * through the contract callbacks. The currentpage field holds the shared state: refresh, the
 * broadcast receiver, a successful delete and loadData set it to 1, load-more adds one, and
 * onError takes one back off. A success on page 1 replaces the list, and a success on a later page
 * appends to it. MediaManager is paused, resumed or released as the fragment's lifecycle and
 * visibility change.
 */
package com.lanrorio.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.adapter.OrderBisnuessListAdapter;
import com.lanrorio.adapter.viewholder.OrderBisnessListHolder;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.contract.OrderBisnessListContract;
import com.lanrorio.presenter.OrderBisnessListPresenter;
import com.lanrorio.utils.MediaManager;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;

public class OrderBisnessListFragment extends BaseMvpFragment<OrderBisnessListPresenter> implements OrderBisnessListContract.View, OrderBisnessListHolder.OnItemLongClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView recyclerViewReply;

    private OrderBisnuessListAdapter replyAdapter;

    /**
     * The page is 1-based and is sent as pageNum. It also decides whether a success replaces the
     * list or appends to it, and whether the refresh spinner is touched.
     */
    private int currentpage=1;

    /**
     * This value is never sent to the server. It is only compared with the size of each returned
     * page to detect the last page.
     */
    private int pageSize=20;

    /**
     * Holds the cached instance handed out by newInstance. onDestroy clears it only while it still
     * points at the instance being destroyed.
     */
    private static OrderBisnessListFragment orderBisnessListFragment;

    private RefreshReceiver refreshReceiver;

    /**
     * Returns the same object on every call until that instance is destroyed, so every caller gets
     * one shared fragment.
     */
    public static OrderBisnessListFragment newInstance(){
        if(orderBisnessListFragment==null)
            orderBisnessListFragment=new OrderBisnessListFragment();
        return orderBisnessListFragment;
    }

    @Override
    protected void loadData() {
        // Resetting to page 1 makes the response replace the list rather than append to it.
        currentpage=1;
        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_business_reply;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initData calls mPresenter, and the presenter is created and attached here.
        mPresenter=new OrderBisnessListPresenter();
        mPresenter.attachView(this);
        //注册广播
        refreshReceiver=new RefreshReceiver();
        IntentFilter intentFilter=new IntentFilter();
        // Any broadcast with this action makes RefreshReceiver reload page 1. The receiver is
        // registered on the activity and unregistered in onDestroy.
        intentFilter.addAction("com.lanrorio.bisnesslist.refresh");
        getActivity().registerReceiver(refreshReceiver,intentFilter);

        recyclerViewReply=view.findViewById(R.id.recyclerViewReply);
        recyclerViewReply.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewReply.setRefreshingColor(Color.rgb(255,99,71), Color.rgb(255,99,71), Color.rgb(255,99,71));
        recyclerViewReply.setRefreshListener(this);
        replyAdapter=new OrderBisnuessListAdapter(getActivity());
        replyAdapter.setOnItemLongClickListener(this);
        // The adapter calls onLoadMore when this more view is reached.
        replyAdapter.setMore(R.layout.view_more,this);
        replyAdapter.setNoMore(R.layout.view_nomore3);
        // Tapping an error row resumes load-more, so the next scroll retries the same page.
        replyAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {

                replyAdapter.resumeMore();
            }
        });

        recyclerViewReply.setAdapter(replyAdapter);

    }

    @Override
    public void initData() {
        HashMap<String,String> params=new HashMap<>();
        params.put("mobile",userVO.getMobile());
        params.put("pageNum",currentpage+"");

        // A type of "0" queries unfinished orders by order mobile. Any other value, including
        // null, queries the finished list by reply mobile. Both calls answer through
        // onQueryListByReplyMobileSuccess.
        if("0".equals(userVO.getType()))
            mPresenter.queryUnFinishOrderListByOrderMobile(params);
        else
            mPresenter.queryFinishListByReplyMobile(params);
    }

    @Override
    public void onQueryListByReplyMobileSuccess(Result<List<OrderVO>> result) {
        recyclerViewReply.setVisibility(View.VISIBLE);
        // When the code is non-zero, nothing changes: the list stays as it was and load-more is
        // not stopped.
        if(result.getCode()==0){
            // Page 1 replaces the contents, and any headers are removed along with the items.
            if(currentpage==1){
                replyAdapter.clear();
                replyAdapter.removeAllHeader();
            }
            if(result.getData()!=null){
                replyAdapter.addAll(result.getData());
            }
            // Compares this page's size: with 20 per page, 20 on page 1 followed by 5 on page 2
            // stops load-more.
            if(result.getData()==null||result.getData().size()<pageSize){
                replyAdapter.stopMore();
            }
            // The empty view appears only when the adapter holds no items at all after this
            // response.
            if(replyAdapter.getCount()==0)
                recyclerViewReply.showEmpty();
        }
    }

    @Override
    public void onOrderReplyRecordSuccess(Result result) {

    }

    @Override
    public void onDeleteSuccess(Result result) {
        // After a delete, the whole list is reloaded from page 1 rather than the row being removed
        // locally.
        if(result.getCode()==0){
            currentpage=1;
            initData();
        }
    }

    @Override
    public void onItemLongClick(View view, final OrderVO orderVO) {
        // If the user's mobile matches the order's ordermobile, the whole order is deleted by
        // orderid. Otherwise only the reply is deleted by replyid. Either way the result arrives
        // in onDeleteSuccess.
        if(userVO.getMobile().equals(orderVO.getOrdermobile())){
            mPresenter.deleteOrderByorderid(orderVO.getOrderid());
        }else {
            mPresenter.deleteOrderReplyById(orderVO.getReplyid());
        }
    }

    @Override
    public void onRefresh() {
        currentpage=1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and onError rolls it back if the
        // request fails.
        currentpage+=1;
        initData();
    }

    @Override
    public void showLoading() {
        // Only a page-1 load shows the pull spinner, because later pages use the adapter's more
        // view.
        if(currentpage==1){
            recyclerViewReply.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if(currentpage==1)
            recyclerViewReply.setRefreshing(false);

    }

    @Override
    public void onError(String message) {
        dissmissProgressDialog();
        showProgressError(message);
        // If page 3 fails, currentpage drops to 2 and pauseMore shows the error row. A tap then
        // calls resumeMore, onLoadMore raises the page to 3 again, and page 3 is requested once
        // more.
        if(currentpage==1)
            recyclerViewReply.setRefreshing(false);
        if(currentpage>1)
            currentpage-=1;
        replyAdapter.pauseMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        // MediaManager is resumed before super.onResume, mirroring the pause in onPause.
        MediaManager.resume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(refreshReceiver!=null){
            // Any exception thrown while unregistering is ignored so that destruction carries on.
            try{
                getActivity().unregisterReceiver(refreshReceiver);
            }catch (Exception e){

            }
        }
        // The guard stops a newer cached instance from being dropped when an older one is
        // destroyed.
        if(orderBisnessListFragment==this)
            orderBisnessListFragment=null;
        MediaManager.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Playback is released both when the fragment is hidden and when its pager page is no
        // longer visible to the user.
        if(hidden)
            MediaManager.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser)
            MediaManager.release();
    }

    /**
     * This is an inner class, so it can reset the enclosing fragment's currentpage before
     * reloading.
     */
    class RefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            currentpage=1;
            initData();
        }
    }
}
