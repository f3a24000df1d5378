/*
 * Second-hand tool market built on PagedListActivity. The search box's keyword is sent with every
 * page request, a search action reloads from page 1, and tapping a row opens that tool's details.
 * The publish button first asks the server whether the user has bought the market key and opens
 * the publish screen if so. Otherwise it shows BuyKeyDialog, whose buy button launches a WeChat
 * mini program payment page for the user.
 */
package com.lanrorio.activity;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanrorio.R;
import com.lanrorio.adapter.SecondToolsListAdapter;
import com.lanrorio.api.HttpApi;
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 二手工具市场：搜索、分页浏览，买了二手市场钥匙的用户可发布
 */
public class SecondHandToolsActivity extends PagedListActivity<SecondHandToolsInfo> {
    /**
     * Read by load for every page, so refreshes and load more keep the current keyword.
     */
    private EditText mEtSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.act_second_hand_tools_layout;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tvPublish).setOnClickListener(v -> queryWhetherToBuy());
        // Assigned before initList, because initList calls load(1) at once and load reads this
        // field.
        mEtSearch = findViewById(R.id.etSearch);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key reacts; returning false leaves other editor actions to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                load(1);
                return true;
            }
            return false;
        });
        SecondToolsListAdapter adapter = new SecondToolsListAdapter();
        adapter.setOnItemClickListener((a, view, position) ->
                SecondHandToolsDetailsActivity.start(mContext, adapter.getItem(position).getToolId()));
        initList(adapter);
    }

    @Override
    void load(int pageNo) {
        Map<String, String> params = new HashMap<>();
        // Trimmed so surrounding spaces do not change the search.
        params.put("keyWord", mEtSearch.getText().toString().trim());
        // SecondHandToolsParser turns the response into a Result, and the method reference takes
        // the tool list from its data.
        loadPage(HttpApi.INSTANCE.getSecond_Hand_Tools(), params, pageNo, SecondHandToolsParser.INSTANCE,
                UsedToolsInformationEntity::getSecondHandToolsInfoList);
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
                        // Any other answer, including missing data or a failed code, is treated as
                        // not bought.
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
        dialog.setTitle("");
        dialog.setListener(new BuyKeyDialog.IBuyKeyDialogListener() {
            @Override
            public void buy(Dialog d) {
                // The mini program path carries the user's mobile number and the same buy type the
                // purchase query sends.
                String path = "/pages/carpay/carpay?mobile:" + userVO.getMobile() + "*buyMoney:19.9*buyType:0";
                new WXLaunchMiniUtil(mContext, "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID", path, "0").sendReq();
                // The dialog closes once the request to WeChat has been sent.
                d.dismiss();
            }

            @Override
            public void cancel(Dialog d) {
            }
        });
        dialog.create(mContext);
    }
}
