/*
 * Shows a shop home screen with search, a banner carousel, a category menu grid, a recent-shop
 * card and three switchable lists: recommended stores, new products and ranked products. initView
 * creates the two product adapters and then calls initData. initData fires four independent
 * requests, all keyed on the stored user's type: queryCache fills the banner, menu and recent
 * shop, and the three load methods each fill one list. Each reply is parsed with Gson and handled
 * on the main thread. Three tab labels choose which list is visible, and showRvText keeps exactly
 * one label bold and one underline shown.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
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

import butterknife.BindView;

import com.lanrorio.R;
import com.lanrorio.activity.HzgyActivity;
import com.lanrorio.activity.LiveUserCenterAuthentActivity;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.ProductBankVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.ShopxxProductVO;
import com.lanrorio.vo.ShopxxStoreVO;
import com.lanrorio.zdw.activity.WebActivity;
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

public class ShopRepairActivity extends BaseActivity {

    @BindView(R.id.shop_recommend)
    GridView shop_recommend;

    @BindView(R.id.product_new)
    RecyclerView product_new;

    @BindView(R.id.product_recommend)
    RecyclerView product_recommend;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_new_product)
    TextView tv_new_product;
    @BindView(R.id.tv_repair)
    TextView tv_repair;

    @BindView(R.id.v_bottom_shop)
    View v_bottom_shop;
    @BindView(R.id.v_bottom_product)
    View v_bottom_product;
    @BindView(R.id.v_bottom_repair)
    View v_bottom_repair;

    @BindView(R.id.hzgy)
    ImageView hzgy;
    @BindView(R.id.ll_seller)
    LinearLayout ll_seller;
    @BindView(R.id.iv_kms)
    ImageView iv_kms;
    @BindView(R.id.iv_discount)
    ImageView iv_discount;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.my)
    ImageView my;
    @BindView(R.id.cart)
    ImageView cart;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.menu_gl)
    GridView menu_gl;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_new_shop)
    ImageView iv_new_shop;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;

    /**
     * Both adapters are set in initView before initData runs, so the load callbacks always find
     * them assigned.
     */
    private ProductAdapter productNewAdapter;
    private ProductBankAdapter productRankAdapter;

    /**
     * No extras are passed; everything shown is loaded from the stored user's data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopRepairActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_android_shop;
    }

    @Override
    public void initView() {
        //商城内容初始化
        //新产品
        productNewAdapter = GoodsRecyclerViewUtil.initProductAdapter(this, product_new);
        //热销
        productRankAdapter = GoodsRecyclerViewUtil.initProductBankAdapter(this, product_recommend);
        initData();
        initListener();

    }

    public void initListener() {
        iv_kms.setOnClickListener(view -> {
            // The mobile number of userVO, a member not declared in this class, is appended to the
            // page address as its phone parameter.
            WebActivity.start(this, "https://cma-h5-uat.cummins.com.cn/WeChatRepair/#/?phone=" + userVO.getMobile(), "康明斯专区");
        });
        iv_back.setOnClickListener(view -> finish());
        tv_shop.setOnClickListener(view -> {
            // Each tab handler shows one list and hides the other two: tv_shop shows
            // shop_recommend, tv_new_product shows product_new, and tv_repair shows
            // product_recommend, the ranked list.
            shop_recommend.setVisibility(View.VISIBLE);
            product_new.setVisibility(View.GONE);
            product_recommend.setVisibility(View.GONE);
            showRvText(view, v_bottom_shop);
        });
        tv_new_product.setOnClickListener(view -> {
            showRvText(view, v_bottom_product);
            shop_recommend.setVisibility(View.GONE);
            product_recommend.setVisibility(View.GONE);
            product_new.setVisibility(View.VISIBLE);
        });
        tv_repair.setOnClickListener(view -> {
            showRvText(view, v_bottom_repair);
            shop_recommend.setVisibility(View.GONE);
            product_new.setVisibility(View.GONE);
            product_recommend.setVisibility(View.VISIBLE);
        });
        tv_introduce.setOnClickListener(view -> {
            ShopLiveRankActivity.start(this, UserModelDao.queryUserVO().getType());
        });
        hzgy.setOnClickListener(view -> {
            startActivity(new Intent(this, HzgyActivity.class));
        });
        ll_seller.setOnClickListener(view -> {
            startActivity(new Intent(this, LiveUserCenterAuthentActivity.class));
        });
        iv_discount.setOnClickListener(view -> {
            GoodsDiscountActivity.start(this, UserModelDao.queryUserVO().getType());
        });
        my.setOnClickListener(view -> {
            ShopWebActivity.start(this, "http://shop.example/shopxxb2b2c/member/index");
        });
        cart.setOnClickListener(view -> {
            ShopWebActivity.start(this, "http://shop.example/shopxxb2b2c/cart/list");
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // A search starts on the keyboard's send action or on a hardware Enter key. With a key
            // event, only ACTION_UP launches it, so one press (down then up) opens one search.
            // Returning true for both events consumes the pair.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    String s = v.getText().toString();
                    // The text is passed exactly as typed, including when it is empty.
                    SearchGoodsActivity.start(this, UserModelDao.queryUserVO().getType(), s);
                }
                return true;
            }
            return false;
        });
    }

    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        // This is the same queryCache request the fragment screen makes. A single reply feeds the
        // banner, menu and recent shop.
        HttpPresenter.getInstance().postObservable("apiShop/queryCache", map)
                .map(s -> new Gson().fromJson(s, ShopAllResponse.class))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shopAllResponse -> {
                    ShopAllResponse.DataBeanXX data = shopAllResponse.getData();
                    // top drives the carousel, banner drives the menu grid, and recentShop drives
                    // the card.
                    initBanner(data.getTop());
                    initMenu(data.getBanner());
                    initRecentShop(data.getRecentShop());
                })
                .subscribe();

        // These start right after queryCache is sent, without waiting for it. Their replies can
        // arrive in any order, and each touches only its own view.
        loadProductNew();
        loadProductRank();
        loadShopRecommend();
    }

    private void initRecentShop(ShopxxStoreVO recentShop) {
        RequestOptions mRequestOptions = new RequestOptions();
        // The same jss image is shown while a logo loads and when it fails.
        mRequestOptions.placeholder(R.mipmap.jss).error(R.mipmap.jss);
        Glide.with(this).load(recentShop.getLogo()).apply(mRequestOptions).into(iv_new_shop);
        tv_name.setText(recentShop.getName());
        // The listener captures this recentShop, so a tap opens the home page for the mobile of
        // the shop shown.
        iv_new_shop.setOnClickListener(view -> {
            ShopHomePageActivity.start(this, recentShop.getMobile());
        });
    }

    private void initMenu(List<ShopAllResponse.DataBeanXX.BannerBean> banner) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("iv_image", banner.get(i).getImage());
            map.put("tv_name", banner.get(i).getName());
            map.put("url", banner.get(i).getProductVOS());
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.item_shop_menu, new String[]{"iv_image", "tv_name"}, new int[]{R.id.iv_image, R.id.tv_name});
        // For the ImageView, data is the stored image path, which is joined to a fixed image host
        // and loaded with Glide. Returning true marks the view as bound. Returning false for the
        // TextView lets SimpleAdapter set the name itself.
        adapter.setViewBinder((view, data, textRepresentation) -> {
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                //加载图片
                RequestOptions mRequestOptions = new RequestOptions();
                mRequestOptions.placeholder(R.mipmap.jss).error(R.mipmap.jss);
                Glide.with(this).load("http://images.example/" + data).apply(mRequestOptions).into(imageView);
                return true;
            }
            return false;
        });
        menu_gl.setAdapter(adapter);
        menu_gl.setOnItemClickListener((parent, view, position, id) -> {
            // Grid position equals the banner index because the map list was built in the same
            // order.
            ShopWebActivity.start(this, "http://shop.example/shopxxb2b2c/product/list/" + banner.get(position).getId());
        });
    }

    private void initBanner(List<ShopAllResponse.DataBeanXX.TopBean> top) {
        List<String> list = new ArrayList<>();
        List<String> title = new ArrayList<>();
        // The images, titles and top lists share indexes, so carousel position i maps to
        // top.get(i) in the click listener.
        for (ShopAllResponse.DataBeanXX.TopBean i : top) {
            list.add(i.getPath());
            title.add(i.getTitle());
        }
        this.banner.setImages(list);
        this.banner.setBannerTitles(title);
        this.banner.setImageLoader(new GlideImageLoader());
        this.banner.setBannerStyle(1);
        this.banner.setOnBannerListener(position -> {
            String url = top.get(position).getUrl();
            // The id is whatever follows the last "/store/"; its 7 characters are skipped. For
            // example, ".../store/57" gives "57", which queryShopByStoreId resolves to a shop
            // whose home page is opened by mobile.
            String s = url.substring(url.lastIndexOf("/store/") + 7);
            HashMap<String, String> map = new HashMap<>();
            map.put("storeId", s);
            HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", map)
                    .map(s1 -> new Gson().fromJson(s1, Result1.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverOnce<Result1>() {
                        @Override
                        protected void onResponse(Result1 result) {
                            Result1.DataBean data = result.getData();
                            // A reply without data opens nothing.
                            if (data != null) {
                                ShopHomePageActivity.start(ShopRepairActivity.this, data.getMobile());
                            }
                        }
                    });
        });
        // start is called last, after the images, titles, loader and listener are all set.
        this.banner.setDelayTime(3000);
        this.banner.isAutoPlay(true);
        this.banner.start();
    }

    /**
     * 查询最新产品
     */
    private void loadProductNew() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryRecentProduction", map)
                .map(s -> {
                    // The anonymous TypeToken keeps the full generic type, so Gson builds
                    // ShopxxProductVO objects inside Result instead of plain maps. Only the data
                    // list is passed on.
                    Type jsonType = new TypeToken<Result<List<ShopxxProductVO>>>() {
                    }.getType();
                    Result<List<ShopxxProductVO>> result = new Gson().fromJson(s, jsonType);
                    return result.getData();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<List<ShopxxProductVO>>() {
            @Override
            protected void onResponse(List<ShopxxProductVO> list) {
                // setNewData replaces the adapter's items with this list.
                productNewAdapter.setNewData(list);
            }
        });
    }

    /**
     * 查询热销产品  产品排行榜
     */
    private void loadProductRank() {
        HashMap<String, String> map = new HashMap<>();
        // This endpoint takes the user type under the key "userType", not "type".
        map.put("userType", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryProductRankByUserType", map)
                .map(s -> {
                    Type jsonType = new TypeToken<Result<List<ProductBankVO>>>() {
                    }.getType();
                    Result<List<ProductBankVO>> result = new Gson().fromJson(s, jsonType);
                    return result.getData();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<List<ProductBankVO>>() {
            @Override
            protected void onResponse(List<ProductBankVO> list) {
                productRankAdapter.setNewData(list);
            }
        });
    }

    /**
     * 查询 优品推荐
     */
    private void loadShopRecommend() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryRecommendStore", map)
                .map(s -> {
                    Type jsonType = new TypeToken<Result<List<ShopxxStoreVO>>>() {
                    }.getType();
                    Result<List<ShopxxStoreVO>> result = new Gson().fromJson(s, jsonType);
                    return result.getData();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<List<ShopxxStoreVO>>() {
            @Override
            protected void onResponse(List<ShopxxStoreVO> list) {
                // Map i describes store i, so a grid position indexes straight into list in the
                // click listener below.
                List<Map<String, Object>> shop = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("iv_image", list.get(i).getLogo());
                    map.put("tv_type", list.get(i).getStoreCategoryName());
                    map.put("tv_name", list.get(i).getName());
                    shop.add(map);
                }
                SimpleAdapter adapter = new SimpleAdapter(ShopRepairActivity.this, shop, R.layout.item_shop_tj, new String[]{"iv_image", "tv_type", "tv_name"}, new int[]{R.id.iv_image, R.id.tv_type, R.id.tv_name});
                adapter.setViewBinder((view, data, textRepresentation) -> {
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        //加载图片
                        RequestOptions mRequestOptions = new RequestOptions();
                        mRequestOptions.placeholder(R.mipmap.jss).error(R.mipmap.jss);
                        // Unlike the menu grid, the logo is loaded as given, with no host prefix.
                        Glide.with(ShopRepairActivity.this).load(data).apply(mRequestOptions).into(imageView);
                        return true;
                    }
                    return false;
                });
                shop_recommend.setAdapter(adapter);
                shop_recommend.setOnItemClickListener((parent, view, position, id) -> {
                    // Opens the user page for the tapped store's mobile number.
                    IntentUtils.startUserActivity(ShopRepairActivity.this, list.get(position).getMobile(), "3");
                });
            }
        });
    }

    //点击上方菜单字体加粗显示
    //字体取消加粗
    private void showRvText(View view, View view_bottom) {
        // All three labels are reset to normal and all underlines hidden; then only the tapped
        // label is bolded and its underline shown. view is cast to TextView, and every caller
        // passes the clicked label.
        tv_repair.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_new_product.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        //隐藏所有下划线
        v_bottom_product.setVisibility(View.GONE);
        v_bottom_repair.setVisibility(View.GONE);
        v_bottom_shop.setVisibility(View.GONE);
        //点击后字体加粗显示
        TextView tv = (TextView) view;
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view_bottom.setVisibility(View.VISIBLE);
    }

}
