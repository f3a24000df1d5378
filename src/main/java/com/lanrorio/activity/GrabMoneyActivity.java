/*
 * Shows a QR code image whose address comes in the intent, and lists the drivers linked to the
 * signed-in user. The list is fetched once at start by posting the user's mobile. The JSON is
 * parsed with Gson into Result<List<GrabVO>>, and handling switches to the main thread before the
 * adapter is touched.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.Constants;
import com.lanrorio.vo.GrabVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.shopHomePage.ui.GrabAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 抢钱: the user's invitation QR code (extra extra_url) and the drivers it brought in.
 */
public class GrabMoneyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_grab_money;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "抢钱", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        Glide.with(this).load(getIntent().getStringExtra("extra_url")).into((ImageView) findViewById(R.id.iv_qrcode));

        RecyclerView rvGrab = (RecyclerView) findViewById(R.id.rv_grab);
        rvGrab.setLayoutManager(new LinearLayoutManager(this));
        GrabAdapter adapter = new GrabAdapter();
        rvGrab.setAdapter(adapter);

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        // The Gson map step runs on the thread postObservable emits on. observeOn moves only the
        // subscriber to the main thread, which the adapter requires.
        HttpPresenter.getInstance().postObservable(Constants.QUERY_MYREFEREE_DRIVER_LOAN, map)
                .map(s -> new Gson().<Result<List<GrabVO>>>fromJson(s, new TypeToken<Result<List<GrabVO>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<GrabVO>>>() {
                    @Override
                    protected void onResponse(Result<List<GrabVO>> result) {
                        // Only code 0 fills the list. Any other code leaves it empty and shows no
                        // message.
                        if (result.getCode() == 0) {
                            adapter.setNewData(result.getData());
                        }
                    }
                });
    }
}
