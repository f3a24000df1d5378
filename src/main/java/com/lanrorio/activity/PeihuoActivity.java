/*
 * Shows the distribution platform entries in one unpaged list. A single request for all entries is
 * posted when the screen is built. Its JSON body is parsed with Gson into a Result of Peihuo
 * items, and the items are handed to PeiHuoAdapter on the main thread.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.Constants;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Peihuo;
import com.lanrorio.zdw.module.shopHomePage.ui.PeiHuoAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 配货：各配货平台入口（网页或微信小程序）
 */
public class PeihuoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_peihuo;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, "配货", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        PeiHuoAdapter adapter = new PeiHuoAdapter();
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.include_empty_view, rv);
        // The request carries no parameters; the whole list comes back in one response.
        HttpPresenter.getInstance().postObservable(Constants.getAllDistributionIconUrl, new HashMap<String, String>())
                .map(s -> new Gson().<Result<List<Peihuo>>>fromJson(s, new TypeToken<Result<List<Peihuo>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<Peihuo>>>() {
                    @Override
                    protected void onResponse(Result<List<Peihuo>> result) {
                        // A non-zero code shows the server's message and leaves the list as it
                        // was.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        adapter.setNewData(result.getData());
                    }
                });
    }
}
