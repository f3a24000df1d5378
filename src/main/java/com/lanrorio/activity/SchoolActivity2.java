/*
 * Shows a college screen with five fixed category tiles above a list of course items, both filled
 * by two independent POST requests started in load(). The first response is stored in data and
 * drawn onto the tile pairs iv1/tv1 through iv5/tv5 by position. onViewClicked reads the same list
 * by the same position and opens CollegeItemActivity with that entry's name and id. The second
 * response replaces the adapter's items. Tapping an item first requests storage permissions, then
 * opens PDFActivity with the item's title and link. initView calls load() before setAdapter(), so
 * mAdapter must exist by the time the course result is delivered on the main thread.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrorio.R;
import com.lanrorio.adapter.CollegeItemAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.model.CollegeItem;
import com.lanrorio.model.CollegeTabEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolActivity2 extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.contentRecycler)
    RecyclerView contentRecycler;

    /**
     * Five image/text pairs form the category tiles. Pair n shows entry n-1 of data, written by
     * the first response handler in load().
     */
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.tv_5)
    TextView tv5;

    /**
     * Holds the course list. It is created in setAdapter and filled by the second request in
     * load().
     */
    private CollegeItemAdapter mAdapter;
    /**
     * Holds the category entries from the first request. It stays null until that request returns
     * code 0, which is why onViewClicked checks it before indexing.
     */
    private List<CollegeTabEntity> data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school2;
    }

    @Override
    public void initView() {
        // Making the toolbar the action bar routes its home press to onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolbar);
        load();
        setAdapter();
    }

    private void setAdapter() {
        mAdapter = new CollegeItemAdapter();
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        contentRecycler.setAdapter(mAdapter);

        // i is the adapter position of the tapped row, and it is used later to fetch that row's
        // CollegeItem.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // A new RxPermissions is built on each tap, bound to this activity.
            RxPermissions rxPermissions = new RxPermissions(this);
            Log.d("permissions", "--------------------------SchoolActivity2-----------申请权限读写存储：--------");
            // The item is looked up when the permission callback runs, using the position captured
            // at tap time. Its title and link become the "name" and "link" extras for PDFActivity.
            rxPermissions.request(PermissionsUtils.PERMISSION_WE)
                    .subscribe(aBoolean -> {
                        CollegeItem item = mAdapter.getData().get(i);
                        Intent intent = new Intent(this, PDFActivity.class);
                        intent.putExtra("name", item.getTitle());
                        intent.putExtra("link", item.getLink());
                        startActivity(intent);
                    });
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen. Other items fall through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each of the five tile containers maps to a fixed index from 0 to 4 in data. The size check
     * before each read ignores taps on tiles with no entry. For example, with three entries, taps
     * on ranking_view (index 3) and brother_view (index 4) return without navigating.
     */
    @OnClick({R.id.store_register_view, R.id.shopping_view, R.id.send_video_view, R.id.ranking_view, R.id.brother_view})
    public void onViewClicked(View view) {
        // Taps before the category request succeeds do nothing.
        if (data == null) return;
        switch (view.getId()) {
            case R.id.store_register_view:
                if (data.size() <= 0) return;
                IntentUtil.get()
                        .putString("name", data.get(0).getName())
                        .putString("id", data.get(0).getId())
                        .goActivity(this, CollegeItemActivity.class);
                break;
            case R.id.shopping_view:
                if (data.size() <= 1) return;
                IntentUtil.get()
                        .putString("name", data.get(1).getName())
                        .putString("id", data.get(1).getId())
                        .goActivity(this, CollegeItemActivity.class);
                break;
            case R.id.send_video_view:
                if (data.size() <= 2) return;
                IntentUtil.get()
                        .putString("name", data.get(2).getName())
                        .putString("id", data.get(2).getId())
                        .goActivity(this, CollegeItemActivity.class);
                break;
            case R.id.ranking_view:
                if (data.size() <= 3) return;
                IntentUtil.get()
                        .putString("name", data.get(3).getName())
                        .putString("id", data.get(3).getId())
                        .goActivity(this, CollegeItemActivity.class);
                break;
            case R.id.brother_view:
                if (data.size() <= 4) return;
                IntentUtil.get()
                        .putString("name", data.get(4).getName())
                        .putString("id", data.get(4).getId())
                        .goActivity(this, CollegeItemActivity.class);
                break;
        }
    }

    private void load() {
        // Sends an empty parameter map; the request needs no arguments.
        Map<String, String> map = new HashMap<>();
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryCollege", map)
                .map(val -> {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // a Result holding a List of CollegeTabEntity instead of raw maps.
                    Type type = new TypeToken<Result<List<CollegeTabEntity>>>() {
                    }.getType();
                    Result<List<CollegeTabEntity>> result = new Gson().fromJson(val, type);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<CollegeTabEntity>>>() {
                    @Override
                    protected void onResponse(Result<List<CollegeTabEntity>> result) {
                        // A non-zero code shows the server message and leaves data unchanged, so
                        // it remains null if this is the first load.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        // data is assigned before the loop. Entries past index 4 stay in data but
                        // get no tile, and with fewer than five entries the unused tiles keep
                        // whatever the layout shows.
                        data = result.getData();
                        for (int i = 0; i < data.size(); i++) {
                            CollegeTabEntity tabEntity = data.get(i);
                            if (i == 0) {
                                tv1.setText(tabEntity.getName());
                                // Glide.with(activity) ties the image load to this activity's
                                // lifecycle.
                                Glide.with(SchoolActivity2.this).load(tabEntity.getClassurl()).into(iv1);
                            } else if (i == 1) {
                                tv2.setText(tabEntity.getName());
                                Glide.with(SchoolActivity2.this).load(tabEntity.getClassurl()).into(iv2);
                            } else if (i == 2) {
                                tv3.setText(tabEntity.getName());
                                Glide.with(SchoolActivity2.this).load(tabEntity.getClassurl()).into(iv3);
                            } else if (i == 3) {
                                tv4.setText(tabEntity.getName());
                                Glide.with(SchoolActivity2.this).load(tabEntity.getClassurl()).into(iv4);
                            } else if (i == 4) {
                                tv5.setText(tabEntity.getName());
                                Glide.with(SchoolActivity2.this).load(tabEntity.getClassurl()).into(iv5);
                            }
                        }
                    }

                });

        //课程列表
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryCollegeContent", new HashMap<>())
                .map(val -> {
                    // Same TypeToken technique as above, here for the list of CollegeItem rows.
                    Type type = new TypeToken<Result<List<CollegeItem>>>() {
                    }.getType();
                    Result<List<CollegeItem>> result = new Gson().fromJson(val, type);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<CollegeItem>>>() {

                    @Override
                    protected void onResponse(Result<List<CollegeItem>> result) {
                        // On a non-zero code the list keeps its current contents and only the
                        // message is shown.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        List<CollegeItem> list = result.getData();
                        // setNewData replaces every row rather than appending.
                        mAdapter.setNewData(list);
                    }

                    // Only this course request overrides onNetError. It adds a toast after the
                    // base handling, so network failures of the category request get only what
                    // ObserverOnce does by default.
                    @Override
                    public void onNetError(String msg) {
                        super.onNetError(msg);
                        ToastUtil.show(msg);
                    }
                });
    }
}
