/*
 * Shows every rights-protection record the server returns, in a list. onViewCreated sets up the
 * RecyclerView with a WqAdapter and calls initData. initData posts an empty parameter map, parses
 * the JSON reply with Gson and passes the records to the adapter on the main thread. There is no
 * refresh gesture or event hook, so the list loads once each time the view is created.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrorio.R;
import com.lanrorio.adapter.WqAdapter;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SxdRightsProtection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class WqFragment extends Fragment {


    private RecyclerView recyclerView;
    private WqAdapter lyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ly, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must provide a RecyclerView with the id recyclerViewReply. It is looked up in
        // the view inflated by onCreateView.
        recyclerView = view.findViewById(R.id.recyclerViewReply);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        lyAdapter = new WqAdapter();

        recyclerView.setAdapter(lyAdapter);
        initData();
    }

    public void initData() {
        // The map stays empty, so the endpoint is called with no parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryAllRigter", map)
                .map(new Function<String, List<SxdRightsProtection>>() {
                    @Override
                    public List<SxdRightsProtection> apply(String s) throws Exception {
                        // The anonymous TypeToken subclass keeps the generic list type, so Gson
                        // builds SxdRightsProtection objects rather than generic maps.
                        Type type = new TypeToken<Result<List<SxdRightsProtection>>>() {
                        }.getType();
                        Result<List<SxdRightsProtection>> result = new Gson().fromJson(s, type);
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<SxdRightsProtection>>() {
                    @Override
                    protected void onResponse(List<SxdRightsProtection> list) {
                        // Replaces the adapter's contents with the new records. This runs on the
                        // main thread because of the earlier observeOn.
                        lyAdapter.setNewData(list);

                    }
                });
    }


}
