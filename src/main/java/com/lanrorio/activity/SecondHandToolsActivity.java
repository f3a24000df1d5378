package com.lanrorio.activity;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanrorio.R;
import com.lanrorio.adapter.SecondToolsListAdapter;
import com.lanrorio.api.HttpApi;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.fragment.SecondHandToolsParser;
import com.lanrorio.model.SecondHandToolsInfo;
import com.lanrorio.model.UsedToolsInformationEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.sucore.dialog.BuyKeyDialog;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.WXLaunchMiniUtil;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二手工具市场：搜索、分页浏览，买了二手市场钥匙的用户可发布
 */
public class SecondHandToolsActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private SecondToolsListAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private EditText mEtSearch;
    private int mPageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_second_hand_tools_layout;
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.newTitleBar)).setOnTitleBarListener(titleBar -> finish());
        findViewById(R.id.tvPublish).setOnClickListener(v -> queryWhetherToBuy());
        mEtSearch = findViewById(R.id.etSearch);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                load(1);
                return true;
            }
            return false;
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SecondToolsListAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.include_empty_view, rv);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                SecondHandToolsDetailsActivity.start(mContext, mAdapter.getItem(position).getToolId()));
        mAdapter.setOnLoadMoreListener(() -> load(mPageNo + 1), rv);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(() -> load(1));
        load(1);
    }

    private void load(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("keyWord", mEtSearch.getText().toString().trim());
        HttpPresenter.getInstance().postObservable(HttpApi.INSTANCE.getSecond_Hand_Tools(), params)
                .map(SecondHandToolsParser.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<UsedToolsInformationEntity>>() {
                    @Override
                    protected void onResponse(Result<UsedToolsInformationEntity> result) {
                        mRefreshLayout.setRefreshing(false);
                        if (result.getCode() != 0 || result.getData() == null) {
                            ToastUtil.show(result.getMsg());
                            mAdapter.loadMoreFail();
                            return;
                        }
                        List<SecondHandToolsInfo> list = result.getData().getSecondHandToolsInfoList();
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
     * Publishing needs the second-hand market key (buyType 0, as for used cars); data 1 means bought.
     */
    private void queryWhetherToBuy() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", userVO.getMobile());
        params.put("buyType", "0");
        HttpPresenter.getInstance().postObservable(HttpApi.INSTANCE.getSecond_Hand_Tools_Whether_To_Buy(), params)
                .map(s -> new Gson().<Result<Integer>>fromJson(s, new TypeToken<Result<Integer>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<Integer>>() {
                    @Override
                    protected void onResponse(Result<Integer> result) {
                        if (result.getData() != null && result.getData() == 1) {
                            SecondHandToolsPublishActivity.start(mContext);
                        } else {
                            showBuyKey();
                        }
                    }
                });
    }

    private void showBuyKey() {
        BuyKeyDialog dialog = BuyKeyDialog.getInstace();
        dialog.setListener(new BuyKeyDialog.IBuyKeyDialogListener() {
            @Override
            public void buy(Dialog d) {
                String path = "/pages/carpay/carpay?mobile:" + userVO.getMobile() + "*buyMoney:19.9*buyType:0";
                new WXLaunchMiniUtil(mContext, "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID", path, "0").sendReq();
                d.dismiss();
            }

            @Override
            public void cancel(Dialog d) {
            }
        });
        dialog.create(mContext);
    }
}
