/*
 * Lists the courses of one college category and opens a tapped one as a document. The id extra is
 * posted to queryCollegeContent, the string reply is parsed with Gson, and the list goes to the
 * adapter. The adapter's empty view shows while nothing has loaded or when the list is empty. A
 * tap first requests PERMISSION_WE, then starts PDFActivity with the course's title and link.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.lanrorio.R;
import com.lanrorio.adapter.CollegeItemAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.model.CollegeItem;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学院分类下的课程（extras name, id），点开看文档
 */
public class CollegeItemActivity extends BaseActivity {
    private CollegeItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_item;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, getIntent().getStringExtra("name"), R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView contentRecycler = findViewById(R.id.contentRecycler);
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollegeItemAdapter();
        contentRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.include_empty_view, contentRecycler);
        mAdapter.setOnItemClickListener((adapter, view, i) -> new RxPermissions(this)
                .request(PermissionsUtils.PERMISSION_WE)
                .subscribe(granted -> {
                    CollegeItem item = mAdapter.getData().get(i);
                    startActivity(new Intent(this, PDFActivity.class)
                            .putExtra("name", item.getTitle())
                            .putExtra("link", item.getLink()));
                }));
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryCollegeContent", params)
                .map(s -> new Gson().<Result<List<CollegeItem>>>fromJson(s, new TypeToken<Result<List<CollegeItem>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<CollegeItem>>>() {
                    @Override
                    protected void onResponse(Result<List<CollegeItem>> result) {
                        // A non-zero code shows the server message and leaves the list as it was.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        mAdapter.setNewData(result.getData());
                    }
                });
    }
}
