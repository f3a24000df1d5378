/*
 * Builds the shop home screen: it fills the page from three separate POST requests and sends taps
 * to other screens. initView creates the new-product adapter first. initData then starts the
 * banner, new-product and recommended-store requests. Each request is parsed with Gson and handled
 * on the main thread. One cached response feeds the carousel, the category menu and the
 * newest-store card, and the other two feed the product list and the store grid. Two tabs switch
 * between the product list and the store grid. The search box, header icons and list items open
 * other activities or web pages, and each request sends the user's type read from UserModelDao.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.ShopxxProductVO;
import com.lanrorio.vo.ShopxxStoreVO;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Android小店主页面
 **/
public class ShopAndroidActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.menu_gl)
    GridView menu_gl;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_repair)
    TextView tv_repair;

    @BindView(R.id.tv_new_product)
    TextView tv_new_product;

    @BindView(R.id.tv_introduce)
    TextView tv_introduce;

    @BindView(R.id.tv_shop)
    TextView tv_shop;

    @BindView(R.id.my)
    ImageView my;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.cart)
    ImageView cart;

    @BindView(R.id.ll_seller)
    LinearLayout ll_seller;

    @BindView(R.id.hzgy)
    ImageView hzgy;

    @BindView(R.id.iv_new_shop)
    ImageView iv_new_shop;

    /**
     * Set in initView before any request starts and filled by loadProductNew's callback; the
     * product_new list shows it.
     */
    private ProductAdapter productNewAdapter;

    @BindView(R.id.product_new)
    RecyclerView product_new;

    /**
     * Shares its place on screen with product_new; the store and new-product tabs show one and
     * hide the other.
     */
    @BindView(R.id.shop_recommend)
    GridView shop_recommend;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_android_shop;
    }


    /**
     * The adapter has to exist before initData runs, because the new-product callback writes into
     * it as soon as its response arrives.
     */
    @Override
    public void initView() {
        //初始化新品推荐
        productNewAdapter = GoodsRecyclerViewUtil.initProductAdapter(this, product_new);
        initData();
        initListener();
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopAndroidActivity.class));
    }

    public void initListener() {
        iv_back.setOnClickListener(v -> {
            finish();
        });
        // Store tab: shows the store grid, hides the product list and highlights itself; the
        // new-product tab below does the reverse.
        tv_shop.setOnClickListener(v -> {
            shop_recommend.setVisibility(View.VISIBLE);
            product_new.setVisibility(View.GONE);
            showRvText(v);
        });

        tv_new_product.setOnClickListener(v -> {
            showRvText(v);
            shop_recommend.setVisibility(View.GONE);
            product_new.setVisibility(View.VISIBLE);
        });

        tv_introduce.setOnClickListener(v -> {
            // Opens the ranking screen for the user's type, which is read from UserModelDao at tap
            // time.
            ShopLiveRankActivity.start(this,UserModelDao.queryUserVO().getType());
        });

        hzgy.setOnClickListener(v -> {
            startActivity(new Intent(this, HzgyActivity.class));
        });

        ll_seller.setOnClickListener(v -> {
            startActivity(new Intent(this, LiveUserCenterAuthentActivity.class));
        });

        my.setOnClickListener(v -> {
            // Member and cart pages open as web pages in ShopWebActivity instead of native
            // screens.
            ShopWebActivity.start(this,"http://www.shop-server.example/shopxxb2b2c/member/index");
        });

        cart.setOnClickListener(v -> {
            ShopWebActivity.start(this,"http://www.shop-server.example/shopxxb2b2c/cart/list");
        });

        // Reacts to the IME send action or an Enter key; returning true consumes the event so the
        // editor does nothing more with it, and any other action returns false and passes through.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // soft keyboard actions may come without a key event
                if (event == null || event.getAction() == 1) {
                    // Reached when event is null, as with a soft-keyboard send, or when its action
                    // is 1, which is KeyEvent.ACTION_UP; a hardware Enter therefore starts one
                    // search on release and not a second one on press.
                    String content = v.getText().toString();
                    SearchGoodsActivity.start(this,UserModelDao.queryUserVO().getType(),content);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * tv must be a TextView or the cast throws. Tapping tv_shop, for example, resets all three
     * tabs, including tv_repair, which has no listener here, to the shared colour, then gives
     * tv_shop the highlight colour.
     */
    private void showRvText(View tv) {
        tv_repair.setTextColor(0xFF363636);
        tv_new_product.setTextColor(0xFF363636);
        tv_shop.setTextColor(0xFF363636);
        TextView select = (TextView) tv;
        select.setTextColor(0xFFFF4400);
    }

    /**
     * The three requests are independent and run at once, so their callbacks may finish in any
     * order and each one touches only its own views.
     */
    public void initData() {
        loadBanner();
        loadProductNew();
        loadShopRecommend();
    }
    /**
     * The response's top list feeds the carousel and its banner list feeds the category menu, so
     * the names swap roles relative to the views; the newest-store card uses recentShop.
     */
    private void loadBanner() {
        HashMap<String,String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance().postObservable("apiShop/queryCache", map)
                .map((Function<String, ShopAllResponse>) s -> new Gson().fromJson(s, ShopAllResponse.class)).observeOn(AndroidSchedulers.mainThread()).doOnNext((Consumer<ShopAllResponse>) shopAllResponse -> {
            ShopAllResponse.DataBeanXX data = shopAllResponse.getData();
            //初始化轮播图
            initBanner(data.getTop());
            //初始化菜单
            initMenu(data.getBanner());
            //初始化new shop
            initRecentShop(data.getRecentShop());
        }).subscribe();
    }


    /**
     * The same image serves as placeholder while loading and as fallback on error. The click
     * listener captures this recentShop, so each call replaces the earlier target.
     */
    private void initRecentShop(ShopxxStoreVO recentShop) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.jss);
        options.error(R.mipmap.jss);
        Glide.with(this).load(recentShop.getLogo()).apply(options).into(iv_new_shop);
        tv_name.setText(recentShop.getName());
        iv_new_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopHomePageActivity.start(ShopAndroidActivity.this,recentShop.getMobile());
            }
        });
    }

    /**
     * Each menu entry becomes one map in the same order as banner, so a grid position is also an
     * index into banner. The url key is stored but not listed in the from array, so it is never
     * shown.
     */
    private void initMenu(List<ShopAllResponse.DataBeanXX.BannerBean> banner) {
        List<Map<String,Object>> mapList = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            Map<String,Object> map = new HashMap<>();
            map.put("iv_image",banner.get(i).getImage());
            map.put("tv_name",banner.get(i).getName());
            //商品
            map.put("url",banner.get(i).getProductVOS());
            mapList.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, mapList, R.layout.item_shop_menu,
                new String[]{"iv_image", "tv_name"}, new int[]{R.id.iv_image,R.id.tv_name});
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // For the ImageView, the stored path gets the media host prefix, and returning
                // true tells SimpleAdapter the view is handled. For the TextView it returns false,
                // so SimpleAdapter sets the name text itself.
                if ((view instanceof ImageView)){
                    ImageView imageView = (ImageView) view;
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.jss);
                    options.error(R.mipmap.jss);
                    Glide.with(ShopAndroidActivity.this).load("http://media.example/" + data).apply(options).into(imageView);
                    return true;
                }
                return false;
            }
        });
        menu_gl.setAdapter(adapter);
        menu_gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes banner directly, because mapList was built one entry per
                // element in the same order.
                ShopWebActivity.start(ShopAndroidActivity.this,"http://www.shop-server.example/shopxxb2b2c/product/list/"+banner.get(position).getId());
            }
        });
    }


    /**
     * Paths and titles are gathered side by side, so entry i of each belongs to top.get(i), which
     * the click listener relies on. start runs last, after the loader, images, titles and listener
     * are set.
     */
    private void initBanner(List<ShopAllResponse.DataBeanXX.TopBean> top) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        List<String> bannerList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (ShopAllResponse.DataBeanXX.TopBean topBean : top) {
            bannerList.add(topBean.getPath());
            titleList.add(topBean.getTitle());
        }
        banner.setImages(bannerList);
        banner.setBannerTitles(titleList);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                String url = top.get(position).getUrl();
                // the store id follows "/store/" in the banner url
                String storeId = url.substring(url.lastIndexOf("/store/") + 7);
                HashMap<String,String> map = new HashMap<>();
                map.put("storeId",storeId);
                // Turns the store id into a shop record; only a non-null data opens the shop page,
                // so an unknown store leaves the user on this screen.
                HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId",map)
                        .map((Function<String, Result1>) s -> new Gson().fromJson(s, Result1.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result1>() {
                            @Override
                            protected void onResponse(Result1 response) {
                                Result1.DataBean data = response.getData();
                                if(data != null){
                                    ShopHomePageActivity.start(ShopAndroidActivity.this,data.getMobile());
                                }
                            }
                        });
            }
        });
        banner.start();
    }

    //新品推荐
    private void loadProductNew() {
        // Asks for recent products for the user's type; only the data list inside the Result
        // wrapper reaches the adapter.
        HashMap<String,String> map = new HashMap<>();
        String type = UserModelDao.queryUserVO().getType();
        map.put("type",type);
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryRecentProduction",map)
                .map(new io.reactivex.functions.Function<String, List<ShopxxProductVO>>() {
                    @Override
                    public List<ShopxxProductVO> apply(String s) throws Exception {
                        // The TypeToken keeps the full generic type, so Gson builds
                        // ShopxxProductVO elements instead of generic maps.
                        Type productList = new TypeToken<Result<List<ShopxxProductVO>>>() {}.getType();
                        Result<List<ShopxxProductVO>> result1 = new Gson().fromJson(s, productList);
                        return result1.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<ShopxxProductVO>>() {
                    @Override
                    public void accept(List<ShopxxProductVO> shopxxProductVOS) throws Exception {
                        // Replaces whatever the adapter held with the new list rather than
                        // appending to it.
                        productNewAdapter.setNewData(shopxxProductVOS);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    //店铺推荐
    private void loadShopRecommend() {
        // Builds a new grid adapter inside the callback, mapping each store's logo, category name
        // and name to the three views of item_shop_tj.
        HashMap<String,String> map = new HashMap<>();
        String type = UserModelDao.queryUserVO().getType();
        map.put("type",type);
        HttpPresenter.getInstance().postObservable("sxdShopxx/queryRecommendStore",map)
                .map(new io.reactivex.functions.Function<String, List<ShopxxStoreVO>>() {
                    @Override
                    public List<ShopxxStoreVO> apply(String s) throws Exception {
                        Type storeList = new TypeToken<Result<List<ShopxxStoreVO>>>() {}.getType();
                        Result<List<ShopxxStoreVO>> result1 = new Gson().fromJson(s, storeList);
                        return result1.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<ShopxxStoreVO>>() {
                    @Override
                    public void accept(List<ShopxxStoreVO> list) throws Exception {
                        List<Map<String,Object>> mapList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            Map<String,Object> map = new HashMap<>();
                            map.put("iv_image",list.get(i).getLogo());
                            map.put("tv_type",list.get(i).getStoreCategoryName());
                            map.put("tv_name",list.get(i).getName());
                            mapList.add(map);
                        }
                        SimpleAdapter adapter = new SimpleAdapter(ShopAndroidActivity.this, mapList, R.layout.item_shop_tj,
                                new String[]{"iv_image", "tv_type","tv_name"}, new int[]{R.id.iv_image,R.id.tv_type,R.id.tv_name});
                        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                            @Override
                            public boolean setViewValue(View view, Object data, String textRepresentation) {
                                if(view instanceof ImageView){
                                    ImageView imageView = (ImageView) view;
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.mipmap.jss);
                                    options.error(R.mipmap.jss);
                                    // Unlike the menu, the logo value is loaded as it comes, with
                                    // no host prefix added.
                                    Glide.with(ShopAndroidActivity.this).load(data).apply(options).into(imageView);
                                    return true;
                                }
                                return  false;
                            }
                        });
                        shop_recommend.setAdapter(adapter);
                        shop_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // list is the one captured by this callback, and its order matches
                                // the grid rows, so position picks the tapped store's mobile.
                                IntentUtils.startUserActivity(ShopAndroidActivity.this,list.get(position).getMobile(),"3");
                            }
                        });
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

}
