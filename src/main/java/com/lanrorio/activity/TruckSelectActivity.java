/*
 * Lists the driver's saved trucks from the server; a row can be returned as the selection or
 * deleted. The list is fetched in onResume, so it loads when the screen is first shown and again
 * after coming back from the add flow. A row's delete control asks for confirmation and posts the
 * delete only after confirm. A success removes the row locally without fetching the list again.
 * Any other child click on a row returns that truck to the caller and closes the screen.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.adapter.TruckAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.indexlist.CityPickerDialogActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.GsonUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SxdMaintainMyTruckVO;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The driver's trucks: pick one (result 12347, extra selectTruck), add one or delete one.
 */
public class TruckSelectActivity extends BaseActivity {

    /**
     * Shared by the row click handler, the onResume reload and the delete callback.
     */
    private TruckAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_truck_select;
    }

    @Override
    protected void initView() {
        initToolBar((Toolbar) findViewById(R.id.toolbar), "我的爱车", R.mipmap.icon_back3);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TruckAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Captured now so the confirm callback later deletes this row's truck.
            SxdMaintainMyTruckVO truck = adapter.getData().get(position);
            if (view.getId() == R.id.tv_delete) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("是否删除此车辆？")
                        .setCancelText("取消")
                        .setConfirmText("删除")
                        .showCancelButton(true)
                        .setConfirmClickListener(sDialog -> {
                            // The dialog is closed before the delete request starts.
                            sDialog.cancel();
                            delete(truck);
                        }).show();
            } else {
                // putExtra needs the truck to be Serializable or Parcelable; the caller reads it
                // back under "selectTruck".
                setResult(12347, new Intent().putExtra("selectTruck", truck));
                finish();
            }
        });
        // The picker saves the new truck itself; the list reloads in onResume.
        findViewById(R.id.bthAdd).setOnClickListener(v -> startActivity(new Intent(this, CityPickerDialogActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query is keyed by the driver's own number.
        HashMap<String, String> map = new HashMap<>();
        map.put("driverphone", userVO.getMobile());
        // The TypeToken gives Gson the full generic type so the list elements are parsed as
        // SxdMaintainMyTruckVO; the cast restores that type for the observer.
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryAllMyTruck", map)
                .map(s -> (Result<List<SxdMaintainMyTruckVO>>) new Gson().fromJson(s, new TypeToken<Result<List<SxdMaintainMyTruckVO>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<SxdMaintainMyTruckVO>>>() {
                    @Override
                    protected void onResponse(Result<List<SxdMaintainMyTruckVO>> result) {
                        // Replaces the whole list with the latest server data on every resume.
                        adapter.setNewData(result.getData());
                    }
                });
    }

    /**
     * Identifies the truck to delete by the driver's number, the truck id and the version id.
     */
    private void delete(SxdMaintainMyTruckVO truck) {
        HashMap<String, String> map = new HashMap<>();
        map.put("driverphone", userVO.getMobile());
        map.put("truckid", truck.getTruckid());
        map.put("versionid", truck.getVersionid());
        HttpPresenter.getInstance().postObservable("sxdmaintain/deleteMyTruck", map)
                .map(s -> new GsonUtils().getClass(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<Object>>() {
                    @Override
                    protected void onResponse(Result<Object> result) {
                        // A non-zero code shows the server's message and leaves the list
                        // unchanged.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        // Removes the object taken from the adapter's own data, so the row
                        // disappears without another request.
                        adapter.getData().remove(truck);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
