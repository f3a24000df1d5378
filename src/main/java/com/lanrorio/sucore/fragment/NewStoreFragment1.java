/*
 * Builds a store home screen that shows a banner carousel, a category menu grid, a recent-shop
 * card and three switchable lists: new products, ranked products and recommended stores. initView
 * binds the views, creates the two product adapters, then calls initData and initListener in that
 * order. initData sends one cache request that fills the banner, menu and recent shop, and three
 * independent requests that fill the lists. Each response is parsed with Gson off the main thread
 * and applied to views on the main thread. The menu list received from the cache request is kept
 * in a field so the search box and menu grid click handlers can build product-list links from its
 * ids.
 */
package com.lanrorio.sucore.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.activity.HzgyActivity;
import com.lanrorio.activity.LiveUserCenterAuthentActivity;
import com.lanrorio.base.BaseFragment;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.ProductBankVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.ShopxxProductVO;
import com.lanrorio.vo.ShopxxStoreVO;
import com.lanrorio.zdw.activity.WebActivity;
import com.lanrorio.zdw.module.Shop.GlideImageLoader;
import com.lanrorio.zdw.module.Shop.GoodsDiscountActivity;
import com.lanrorio.zdw.module.Shop.SearchGoodsActivity;
import com.lanrorio.zdw.module.Shop.ShopLiveRankActivity;
import com.lanrorio.zdw.module.Shop.ShopWebActivity1;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductBankAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewStoreFragment1 extends BaseFragment {

    Banner banner;
    ImageView hzgy,iv_discount,iv_kms;
    EditText et_search;

    LinearLayout ll_seller;
    TextView tv_repair,tv_new_product,tv_introduce,tv_shop,tv_name;
    View v_bottom_repair,v_bottom_product,v_bottom_shop;
    GridView menu_gl, shop_recommend;
    RecyclerView product_recommend, product_new;
    ImageView my, iv_back, cart, iv_new_shop;
    /**
     * Stays null until the cache response reaches initMenu, so both the search-box click handler
     * and the menu grid read it only after that point.
     */
    private List<ShopAllResponse.DataBeanXX.BannerBean> menuList;
    private ProductBankAdapter productRankAdapter;
    private ProductAdapter productNewAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.new_home_store_fragment;
    }

    @Override
    public void initView(View RootView) {
        super.initView(RootView);
        banner = RootView.findViewById(R.id.banner);
        menu_gl = RootView.findViewById(R.id.menu_gl);

        et_search = RootView.findViewById(R.id.et_search);
        tv_repair = RootView.findViewById(R.id.tv_repair);
        tv_new_product = RootView.findViewById(R.id.tv_new_product);
        tv_introduce = RootView.findViewById(R.id.tv_introduce);
        tv_shop = RootView.findViewById(R.id.tv_shop);
        my = RootView.findViewById(R.id.my);
        iv_back = RootView.findViewById(R.id.iv_back);
        // INVISIBLE rather than GONE keeps the back button's space in the layout, so the header
        // does not shift.
        iv_back.setVisibility(View.INVISIBLE);
        iv_discount = RootView.findViewById(R.id.iv_discount);
        tv_name = RootView.findViewById(R.id.tv_name);
        cart = RootView.findViewById(R.id.cart);
        ll_seller = RootView.findViewById(R.id.ll_seller);
        hzgy = RootView.findViewById(R.id.hzgy);
        iv_new_shop = RootView.findViewById(R.id.iv_new_shop);
        product_recommend = RootView.findViewById(R.id.product_recommend);
        product_new = RootView.findViewById(R.id.product_new);
        shop_recommend = RootView.findViewById(R.id.shop_recommend);
        iv_kms = RootView.findViewById(R.id.iv_kms);
        v_bottom_repair= RootView.findViewById(R.id.v_bottom_repair);
        v_bottom_product= RootView.findViewById(R.id.v_bottom_product);
        v_bottom_shop= RootView.findViewById(R.id.v_bottom_shop);

        // Both adapters must exist before initData runs, because the list requests call setNewData
        // on them when their responses arrive.
        productNewAdapter = GoodsRecyclerViewUtil.initProductAdapter(getContext(), product_new);
        productRankAdapter = GoodsRecyclerViewUtil.initProductBankAdapter(getContext(), product_recommend);
        initData();
        initListener();
    }

    @Override
    public void initListener() {
        // Opens a web page whose query string carries the mobile number taken from userVO, with a
        // fixed page title.
        iv_kms.setOnClickListener(v -> {
            WebActivity.start(getContext(),"https://repair-h5.example/WeChatRepair/#/?phone="+userVO.getMobile(),"品牌专区");
        });
        // The three tab handlers keep exactly one of shop_recommend, product_new and
        // product_recommend visible, and each passes its own underline view to showRvText.
        tv_shop.setOnClickListener(v->{
            shop_recommend.setVisibility(View.VISIBLE);
            product_new.setVisibility(View.GONE);
            product_recommend.setVisibility(View.GONE);
            showRvText(v,v_bottom_shop);

        });
        tv_new_product.setOnClickListener(v->{
            showRvText(v,v_bottom_product);
            shop_recommend.setVisibility(View.GONE);
            product_recommend.setVisibility(View.GONE);
            product_new.setVisibility(View.VISIBLE);
        });
        tv_repair.setOnClickListener(v->{
            showRvText(v,v_bottom_repair);
            shop_recommend.setVisibility(View.GONE);
            product_new.setVisibility(View.GONE);
            product_recommend.setVisibility(View.VISIBLE);

        });

        // The user type is read from UserModelDao on each click rather than cached, so the
        // activity always receives the currently stored type.
        tv_introduce.setOnClickListener(v->{
            ShopLiveRankActivity.start(getContext(), UserModelDao.queryUserVO().getType());
        });

        hzgy.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), HzgyActivity.class));
        });
        ll_seller.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), LiveUserCenterAuthentActivity.class));
        });

        iv_discount.setOnClickListener(v -> {
            GoodsDiscountActivity.start(getContext(), UserModelDao.queryUserVO().getType());
        });
        my.setOnClickListener(v -> {
            ShopWebActivity1.start(getContext(), "http://www.mall-host.example/shopxxb2b2c/member/index");
        });
        cart.setOnClickListener(v -> {
            ShopWebActivity1.start(getContext(), "http://www.mall-host.example/shopxxb2b2c/cart/list");
        });
        // Enter or the send action starts a product search with the typed text and the stored user
        // type; returning true consumes the event, and false lets other actions fall through to
        // the default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Soft-keyboard actions arrive without a key event
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    String search = v.getText().toString();
                    SearchGoodsActivity.start(getContext(), UserModelDao.queryUserVO().getType(), search);

                }
                return true;
            }
            return false;
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the cache response arrives, or when it holds no menu entries, a tap does
                // nothing; otherwise it opens the product list of the first menu entry.
                if (menuList != null && !menuList.isEmpty()) {
                    ShopWebActivity1.start(getContext(), "http://www.mall-host.example/shopxxb2b2c/product/list/" + menuList.get(0).getId());
                }
            }
        });
    }
    /**
     * Resets all three tab labels to normal weight and hides all three underlines, then bolds the
     * tapped label and shows its underline. The first argument is cast to TextView, which holds
     * for every caller here because each passes one of the tv_ labels.
     */
    private void showRvText(View view,View vIew) {
        tv_repair.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_new_product.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        v_bottom_product.setVisibility(View.GONE);
        v_bottom_repair.setVisibility(View.GONE);
        v_bottom_shop.setVisibility(View.GONE);
        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vIew.setVisibility(View.VISIBLE);
    }
    @Override
    public void initData() {

        // The cache request drives the upper part of the screen; the three load calls after it
        // send their own requests and do not wait for it, so the sections can fill in any order.
        Map<String, String> params = new HashMap<>();
        params.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("apiShop/queryCache", params)
                .map(s -> {
                    ShopAllResponse response = new Gson().fromJson(s, ShopAllResponse.class);
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    ShopAllResponse.DataBeanXX data = response.getData();
                    initBanner(data.getTop());
                    initMenu(data.getBanner());
                    initRecentShop(data.getRecentShop());
                }).subscribe();
        loadProductNew();
        loadProductRank();
        loadShopRecommend();

    }

    /**
     * Shows the recent shop's logo and name and makes the logo open that shop's home page by
     * mobile number; the placeholder also stands in while loading and when the load fails.
     */
    private void initRecentShop(ShopxxStoreVO recentShop) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.jss);
        options.error(R.mipmap.jss);
        Glide.with(getContext()).load(recentShop.getLogo()).apply(options).into(iv_new_shop);
        tv_name.setText(recentShop.getName());
        iv_new_shop.setOnClickListener(v -> {

            ShopHomePageActivity.start(getContext(), recentShop.getMobile());

        });

    }

    private void initMenu(List<ShopAllResponse.DataBeanXX.BannerBean> menuList) {
        this.menuList = menuList;
        // Each map row holds one entry's values under keys that the SimpleAdapter below binds to
        // view ids by array position: iv_image goes to R.id.iv_image and tv_name to R.id.tv_name.
        List<Map<String, Object>> list = new ArrayList();
        for (int i = 0; i < menuList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("iv_image", menuList.get(i).getImage());
            map.put("tv_name", menuList.get(i).getName());
            map.put("url", menuList.get(i).getProductVOS());
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(getContext(), list,
                R.layout.item_shop_menu, new String[]{"iv_image", "tv_name",},
                new int[]{R.id.iv_image, R.id.tv_name});
        // For ImageView targets the binder loads the value as a relative image path appended to a
        // fixed base address and returns true, so SimpleAdapter skips its own binding; returning
        // false lets the adapter set text on the TextView as usual.
        adapter.setViewBinder((view, data, textRepresentation) -> {
            if (view instanceof ImageView) {
                ImageView iv_image = (ImageView) view;
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.jss);
                options.error(R.mipmap.jss);
                Glide.with(getContext()).load("http://image-bucket.example/" + data).apply
                        (options).into(iv_image);
                return true;
            }
            return false;
        });
        menu_gl.setAdapter(adapter);
        // Rows were built in the same order as menuList, so the grid position is also the index
        // into menuList, and that entry's id ends the product list address.
        menu_gl.setOnItemClickListener((parent, view, position, id) -> {

            ShopWebActivity1.start(getContext(), "http://www.mall-host.example/shopxxb2b2c/product/list/" +
                    menuList.get(position).getId());

        });

    }

    private void initBanner(List<ShopAllResponse.DataBeanXX.TopBean> top) {
        //放图片地址的集合
        List<String> list_path = new ArrayList<>();
        //放标题的集合
        List<String> list_title = new ArrayList<>();


        // Paths and titles are added in one pass, so index i in both lists and in top refers to
        // the same slide; the click handler relies on this to map the clicked position back to
        // top.
        for (ShopAllResponse.DataBeanXX.TopBean bean : top) {
            list_path.add(bean.getPath());
            list_title.add(bean.getTitle());
        }

        //设置内置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(list_path);
        //设置轮播图的标题集合
        banner.setBannerTitles(list_title);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置点击监听事件
        banner.setOnBannerListener(position -> {

            // The store id is whatever follows the last "/store/" in the slide URL; 7 is the
            // length of "/store/". For example ".../store/42" gives "42". If the marker is absent,
            // lastIndexOf returns -1 and the substring starts at index 6.
            String url = top.get(position).getUrl();

            String storeId = url.substring(url.lastIndexOf("/store/") + 7);

            Map<String, String> params = new HashMap<>();
            params.put("storeId", storeId);

            // A click triggers a lookup of the shop by store id, and the shop home page opens only
            // when the response carries data, using its mobile number.
            HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", params)
                    .map(s -> {
                        Result1 result = new Gson().fromJson(s, Result1.class);
                        return result;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverOnce<Result1>() {
                        @Override
                        protected void onResponse(Result1 result) {
                            Result1.DataBean data = result.getData();
                            if (data != null) {
                                ShopHomePageActivity.start(getContext(), data.getMobile());

                            }
                        }
                    });
        });
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }


    private void loadProductNew() {
        Map<String, String> params = new HashMap<>();
        params.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryRecentProduction", params)
                .map(s -> {
                    // The TypeToken keeps the full generic type Result<List<ShopxxProductVO>>;
                    // with a plain class literal Gson could not know the element type of the list.
                    // Only the data list is passed on, so the observer never sees the wrapper.
                    Type type = new TypeToken<Result<List<ShopxxProductVO>>>() {
                    }.getType();
                    Result<List<ShopxxProductVO>> result = new Gson().fromJson(s, type);
                    return result.getData();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ObserverOnce<List<ShopxxProductVO>>() {
                    @Override
                    protected void onResponse(List<ShopxxProductVO> productNewVOList) {
                        // setNewData replaces the adapter's list with the response's list rather
                        // than appending to it.
                        productNewAdapter.setNewData(productNewVOList);

                    }
                }
        );
    }

    private void loadProductRank() {
        Map<String, String> params = new HashMap<>();
        // This endpoint takes the user type under the key userType, unlike the other requests in
        // this class, which send it as type.
        params.put("userType", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryProductRankByUserType", params)
                .map(s -> {
                    Type type = new TypeToken<Result<List<ProductBankVO>>>() {
                    }.getType();
                    // Parsed the same way as loadProductNew, but with ProductBankVO elements for
                    // the ranking adapter.
                    Result<List<ProductBankVO>> result = new Gson().fromJson(s, type);
                    return result.getData();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ObserverOnce<List<ProductBankVO>>() {
                    @Override
                    protected void onResponse(List<ProductBankVO> productRankVOList) {

                        productRankAdapter.setNewData(productRankVOList);

                    }
                }
        );
    }

    /**
     * Builds the recommended-store grid from scratch on every response, creating a new
     * SimpleAdapter each time instead of updating an existing one.
     */
    private void loadShopRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryRecommendStore", params)
                .map(s -> {
                    Type type = new TypeToken<Result<List<ShopxxStoreVO>>>() {
                    }.getType();
                    Result<List<ShopxxStoreVO>> result = new Gson().fromJson(s, type);
                    return result.getData();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ObserverOnce<List<ShopxxStoreVO>>() {
                    @Override
                    protected void onResponse(List<ShopxxStoreVO> storeVOS) {

                        // Each store becomes a map row holding its logo, category name and name;
                        // the three keys line up with the three view ids passed to the adapter.
                        List<Map<String, Object>> list = new ArrayList();
                        for (int i = 0; i < storeVOS.size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("iv_image", storeVOS.get(i).getLogo());
                            map.put("tv_type", storeVOS.get(i).getStoreCategoryName());
                            map.put("tv_name", storeVOS.get(i).getName());
                            list.add(map);
                        }
                        SimpleAdapter adapter = new SimpleAdapter(getContext(), list,
                                R.layout.item_shop_tj, new String[]{"iv_image", "tv_type", "tv_name"},
                                new int[]{R.id.iv_image, R.id.tv_type, R.id.tv_name});
                        // Unlike the menu binder, the logo value is loaded as a complete address
                        // with no base prefix. Text views fall back to SimpleAdapter's default
                        // text binding.
                        adapter.setViewBinder((view, data, textRepresentation) -> {
                            if (view instanceof ImageView) {
                                ImageView iv_image = (ImageView) view;
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.mipmap.jss);
                                options.error(R.mipmap.jss);
                                Glide.with(getContext()).load(data).apply(options).into(iv_image);
                                return true;
                            }
                            return false;
                        });
                        shop_recommend.setAdapter(adapter);
                        // The handler captures storeVOS, so each position indexes the same list
                        // that built the rows, and that store's mobile number is passed with the
                        // fixed argument "3".
                        shop_recommend.setOnItemClickListener((parent, view, position, id) -> {

                            IntentUtils.startUserActivity(
                                    getContext(), storeVOS.get(position).getMobile(), "3");

                        });

                    }
                }
        );
    }
    /**
     * Left empty because this fragment loads its content from initView through initData.
     */
    @Override
    protected void loadData() {

    }
}
