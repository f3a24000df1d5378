/*
 * Shows a drawer popup listing entries parsed from the JSON string given at construction. When the
 * popup is created, the JSON becomes a list of CustomCityData that fills a vertical RecyclerView
 * through ListAdapter. This view registers itself as the adapter's ItemListener and passes each
 * pick on to the listener set with setItemListener.
 */
package com.lanrorio.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.lanrorio.R;
import com.lanrorio.indexlist.adapter.ItemListener;
import com.lanrorio.indexlist.adapter.ListAdapter;
import com.lanrorio.vo.CustomCityData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.DrawerPopupView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 自定义抽屉弹窗
 */
public class CustomDrawerPopupView extends DrawerPopupView implements ItemListener {


    private LinearLayoutManager mLayoutManager;
    private ListAdapter adapter;
    private RecyclerView mRecyclerView;
    private ItemListener itemListener;
    private Context context;
    /**
     * Read only once, in initViews, so it must hold the full list before the popup is created;
     * later changes are not shown.
     */
    private String json;

    public CustomDrawerPopupView(Context context, String json) {
        super(context);
        this.context = context;
        this.json = json;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews() {

        Type listType = new TypeToken<List<CustomCityData>>() {
        }.getType();
        // Gson returns null for a null json string, and that null list is handed straight to
        // ListAdapter.
        List<CustomCityData> list = new Gson().fromJson(json, listType);


        // Relies on the layout from getImplLayoutId being inflated by the base class before
        // onCreate runs.
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new ListAdapter(list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemListener(this);
    }



    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomDrawerPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomDrawerPopupView onDismiss");
    }
    @Override
    public void pickMode(CustomCityData provinces, CustomCityData cites) {
        // Without a listener, picks are dropped without any notice.
        if(itemListener != null){
            itemListener.pickMode(provinces,cites);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_drawer_popup;
    }

    /**
     * Can be called before or after showing, since pickMode reads the field at the time of each
     * pick.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
