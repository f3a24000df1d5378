/*
 * Builds a shop screen from a search box, a horizontal row of tabs and an embedded child
 * ShopAllFragment. When the view is created, it posts the current user's type to
 * "apiShop/queryCache" and parses the JSON reply with Gson. On the main thread it hands the data
 * to the child fragment and fills the tabs with the banner list, led by an extra preselected tab.
 * Tapping a tab makes it the only selected one and asks the ShopWebFragment singleton to show that
 * tab's product list. The search button and two text links all go through onViewClicked, and
 * onDestroyView releases both the request and the view bindings.
 */
package com.lanrorio.zdw.module.Shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.zdw.module.Shop.adapter.TabAdapter;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class ShopNewFragment extends Fragment {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView clears mEtSearch
     * and the three click listeners.
     */
    Unbinder unbinder;
    private TabAdapter mTabAdapter;
    /**
     * Kept so onDestroyView can dispose the queryCache request; otherwise doOnNext could still
     * reach the child fragment and mTabAdapter after the view is gone.
     */
    private Disposable mDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: doOnNext in initData uses mTabAdapter, which initRvTab creates.
        // observeOn(mainThread) delivers the reply in a later main-thread message, after this
        // method has returned and the adapter exists.
        initData();
        initRvTab(view);
    }

    private void initRvTab(View view) {
        RecyclerView rv = view.findViewById(R.id.rv_tab);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new TabAdapter();
        rv.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tab is cleared first and then only the tapped one is marked, so exactly
                // one stays selected. notifyDataSetChanged redraws the whole row because two rows
                // change at once.
                List<ShopAllResponse.DataBeanXX.BannerBean> data = mTabAdapter.getData();
                for (ShopAllResponse.DataBeanXX.BannerBean i : data) {
                    i.setSelect(false);
                }
                data.get(position).setSelect(true);
                mTabAdapter.notifyDataSetChanged();
                String id = data.get(position).getId();
                // A tab whose id is null only moves the selection. A tab with id 12 loads the
                // product list page ending in "/12".
                if (id == null) return;
                String url = "http://shop.example/shopxxb2b2c/product/list/" + id;
                ShopWebFragment.getInstance().showWeb(url);
            }
        });
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The request body carries only the stored user's type.
        map.put("type", UserModelDao.queryUserVO().getType());

        mDisposable = HttpPresenter.getInstance().postObservable("apiShop/queryCache", map)
                .map(new Function<String, ShopAllResponse>() {
                    @Override
                    public ShopAllResponse apply(String s) throws Exception {
                        // Parsing happens before observeOn, so the Gson step does not run in the
                        // main-thread stage.
                        return new Gson().fromJson(s, ShopAllResponse.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ShopAllResponse>() {
                    @Override
                    public void accept(ShopAllResponse shopAllResponse) throws Exception {
                        // The child is found by its container id in this fragment's child manager
                        // and receives the whole DataBeanXX, not just the tabs.
                        ShopAllFragment fragmentById = (ShopAllFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
                        ShopAllResponse.DataBeanXX data = shopAllResponse.getData();
                        fragmentById.setData(data);
                        List<ShopAllResponse.DataBeanXX.BannerBean> banner = data.getBanner();
                        ShopAllResponse.DataBeanXX.BannerBean bannerBean = new ShopAllResponse.DataBeanXX.BannerBean();
                        bannerBean.setName("首页");
                        bannerBean.setSelect(true);
                        // Inserted at index 0, so the extra tab comes first and starts selected;
                        // server entries shift by one, e.g. server item 0 appears at tab position
                        // 1.
                        banner.add(0, bannerBean);
                        mTabAdapter.setNewData(banner);
                    }
                })
                .subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a late reply from touching views that onDestroyView is about to release.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        unbinder.unbind();
    }


    @OnClick({R.id.btn_search, R.id.tv_set_up_shop, R.id.tv_become_anchor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                String s = mEtSearch.getText().toString();
                // Empty text is ignored; otherwise the search starts with the user's type and the
                // typed text.
                if (!TextUtils.isEmpty(s)) {
                    //跳转
                    SearchGoodsActivity.start(getContext(), UserModelDao.queryUserVO().getType(), s);
                }
                break;
            case R.id.tv_set_up_shop:
                IntentUtils.startPreShopActivity(getActivity());
                break;
            case R.id.tv_become_anchor:
                IntentUtils.startNotSellerActivity(getActivity());
                break;
        }
    }
}
