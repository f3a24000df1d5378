/*
 * Builds the shop landing screen: once the layout is inflated and its views are bound, three
 * independent POST requests run. One fills the banner carousel, the menu grid and the newest-store
 * card; one fills the newest-products list; one fills the recommended-stores grid. Each response
 * is parsed with Gson and applied on the main thread. Each of these three subscriptions is
 * registered through trackDisposable into one CompositeDisposable, which onDestroyView clears
 * before the bound views are released, so a late response does not write into a nulled view field.
 * Two tab labels switch which list is visible, and taps on icons, menu entries, banner slides and
 * stores open other screens keyed by the stored user's type or a store's mobile number.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.activity.HzgyActivity;
import com.lanrorio.activity.LiveUserCenterAuthentActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.view.SodukuGridView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.ShopxxProductVO;
import com.lanrorio.vo.ShopxxStoreVO;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.ShopRecommendAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are injected into these package-visible fields by ButterKnife, so they hold live views
 * only between onCreateView and onDestroyView.
 */
public class ShopAndroidFragment extends Fragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.menu_gl)
    SodukuGridView menu_gl;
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
    @BindView(R.id.cart)
    ImageView cart;
    @BindView(R.id.ll_seller)
    LinearLayout ll_seller;
    @BindView(R.id.hzgy)
    ImageView hzgy;
    @BindView(R.id.iv_discount)
    ImageView iv_discount;
    @BindView(R.id.iv_new_shop)
    ImageView iv_new_shop;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.product_new)
    RecyclerView product_new;
    @BindView(R.id.shop_recommend)
    GridView shop_recommend;

    /**
     * Handle returned by ButterKnife.bind; its unbind() nulls every view field and throws if
     * called a second time, so it must run exactly once per created view.
     */
    Unbinder unbinder;

    private InputMethodManager imm;
    private ProductAdapter productNewAdapter;
    private ShopRecommendAdapter shopRecommendAdapter;
    /**
     * Holds the network subscriptions of the current view. It is final and cleared rather than
     * disposed, so the same instance can take new subscriptions if this fragment creates its view
     * again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Passed to doOnSubscribe so each request's Disposable enters disposables at subscription
     * time, before any response can be delivered.
     */
    private final Consumer<Disposable> trackDisposable = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) throws Exception {
            disposables.add(disposable);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_android_shop, container, false);
        // Binding has to happen here, before onViewCreated touches any of the view fields.
        this.unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before the loads start because the newest-products callback
        // writes into productNewAdapter.
        productNewAdapter = GoodsRecyclerViewUtil.initProductAdapter(getActivity(), product_new);

        // initData subscribes before initListener runs, but its result is posted to the main
        // thread's queue and arrives after onViewCreated returns, so initRecentShop later replaces
        // the iv_new_shop click handler that initListener sets.
        initData();
        initRvText();
        initListener();
        loadProductNew();
        loadShopRecommend();
    }

    private void initListener() {
        tv_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's type is read from UserModelDao at tap time, not cached when the view
                // was built.
                ShopLiveRankActivity.start(getActivity(), UserModelDao.queryUserVO().getType());
            }
        });
        iv_new_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a placeholder handler: once the recent-shop response arrives,
                // initRecentShop installs a listener that opens that store's home page instead.
                NewShopActivity.start(getActivity(), UserModelDao.queryUserVO().getType());
            }
        });
        iv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDiscountActivity.start(getActivity(), UserModelDao.queryUserVO().getType());
            }
        });
        hzgy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HzgyActivity.class);
                startActivity(intent);
            }
        });
        ll_seller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LiveUserCenterAuthentActivity.class);
                startActivity(intent);
            }
        });
        my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member page and the cart are web pages opened in ShopWebActivity rather than
                // native screens.
                ShopWebActivity.start(getActivity(), "https://www.shop-server.example/shopxxb2b2c/member/index");
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopWebActivity.start(getActivity(), "https://www.shop-server.example/shopxxb2b2c/cart/list");
            }
        });
        //监听搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or a hardware Enter key. A physical Enter
                // produces a down and an up event; only the up event, or the IME case where event
                // is null, launches the search. The down event is still consumed by returning true
                // so it is not handled elsewhere.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //软键盘按钮被按下
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // 提交文字
                        String keyWord = et_search.getText().toString().trim();
                        // v is the view this listener is attached to, et_search, and its raw text
                        // is what the search screen receives.
                        String string = v.getText().toString();
                        //商品根据关键字搜索
                        SearchGoodsActivity.start(getContext(), UserModelDao.queryUserVO().getType(), string);
                        return true;
                    }
                    return true;
                }
                // Returning false for any other action leaves it to the editor's default handling.
                return false;
            }
        });
    }

    private void initData() {
        // The server selects its cached shop content by the user's type string.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter
                .getInstance()
                .postObservable("apiShop/queryCache", map)
                .map(new Function<String, ShopAllResponse>() {
                    @Override
                    public ShopAllResponse apply(String s) throws Exception {
                        // Parsing happens before observeOn, so only the view updates below are
                        // moved to the main thread.
                        return new Gson().fromJson(s, ShopAllResponse.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ShopAllResponse>() {
                    @Override
                    public void accept(ShopAllResponse shopAllResponse) throws Exception {
                        // If getData() returns null, the next call throws; with the argument-less
                        // subscribe() below, that error goes to RxJava's global error handler. The
                        // banner, the menu and the new-store card are filled in that order from
                        // this one response.
                        ShopAllResponse.DataBeanXX data = shopAllResponse.getData();
                        //轮播图
                        List<ShopAllResponse.DataBeanXX.TopBean> top = data.getTop();
                        initBanner(top);
                        //菜单
                        List<ShopAllResponse.DataBeanXX.BannerBean> banner = data.getBanner();
                        initMenu(banner);
                        //新店
                        ShopxxStoreVO recentShop = data.getRecentShop();
                        initRecentShop(recentShop);
                    }
                })
                .doOnSubscribe(trackDisposable)
                .subscribe();
    }

    /**
     * Shows the newest store's logo and name and rebinds iv_new_shop so a tap opens that store's
     * home page by its mobile number; storeVO is final so the listener can capture it.
     */
    private void initRecentShop(final ShopxxStoreVO storeVO) {
        RequestOptions options = new RequestOptions();
        // The same drawable is shown while the logo loads and if loading fails.
        options.placeholder(R.mipmap.jss);
        options.error(R.mipmap.jss);
        Glide.with(getActivity()).load(storeVO.getLogo()).apply(options).into(iv_new_shop);
        tv_name.setText(storeVO.getName());

        iv_new_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopHomePageActivity.start(getActivity(), storeVO.getMobile());
            }
        });
    }

    /**
     * Turns each menu entry into a row map for SimpleAdapter. Grid position i corresponds to
     * list.get(i), which is why the click handler can index list by position.
     */
    private void initMenu(final List<ShopAllResponse.DataBeanXX.BannerBean> list) {
        List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("iv_image", list.get(i).getImage());
            map1.put("tv_name", list.get(i).getName());
            map1.put("url", list.get(i).getProductVOS());
            list2.add(map1);
        }
        //这里接的是集合，注意数据类型
        //按顺序分别是上下文，数据集合，用户自定义的一个Layout文件，
        //数据集合中的两个键，文件中的两个组件ID
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), list2, R.layout.item_shop_menu,
                new String[]{"iv_image", "tv_name"},
                new int[]{R.id.iv_image, R.id.tv_name});

        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Image values are appended to a fixed media host before loading. Returning true
                // tells SimpleAdapter the image is handled; returning false for the name TextView
                // lets SimpleAdapter set its text itself.
                if(view instanceof ImageView){
                    ImageView imageView = (ImageView) view;
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.jss);
                    options.error(R.mipmap.jss);
                    Glide.with(getActivity()).load("http://media-bucket.example/" + data).apply(options).into(imageView);
                    return true;
                }
                return false;
            }
        });
        //为GridView设置Adapter对象
        menu_gl.setAdapter(adapter);
        menu_gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The product list page is addressed by the menu entry's id.
                ShopWebActivity.start(getActivity(), "https://www.shop-server.example/shopxxb2b2c/product/list/" + list.get(position).getId());
            }
        });
    }

    /**
     * clear() rather than dispose() is used because the fragment and this final composite outlive
     * the view; a disposed composite would immediately dispose anything added on the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending network callbacks, then clears the views bound by ButterKnife.
        disposables.clear();
        this.unbinder.unbind();
    }

    /**
     * Images and titles are built in the same order as beans, so slide i, title i and beans.get(i)
     * stay aligned, which the click handler relies on.
     */
    private void initBanner(List<ShopAllResponse.DataBeanXX.TopBean> beans) {

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ShopAllResponse.DataBeanXX.TopBean bean : beans) {
            images.add(bean.getPath());
            titles.add(bean.getTitle());
        }
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击广告  查询店铺信息，跳转到店铺详情
                ShopAllResponse.DataBeanXX.TopBean topBean = beans.get(position);
                String url = topBean.getUrl();
                // The store id is the text after the last "/store/" marker, which is 7 characters
                // long. For a url ending in "/store/42", lastIndexOf points at the first slash and
                // +7 yields "42". If the marker is absent, lastIndexOf returns -1 and the
                // substring starts at index 6.
                String sid = url.substring(url.lastIndexOf("/store/") + 7);
                //根据sid  获取店铺总业
                HashMap<String, String> map = new HashMap<>();
                map.put("storeId", sid);
                // A second lookup turns the store id into the store's mobile number, which is the
                // key that ShopHomePageActivity.start takes.
                HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", map)
                        .map(new Function<String, Result1>() {
                            @Override
                            public Result1 apply(String s) throws Exception {
                                return new Gson().fromJson(s, Result1.class);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result1>() {
                            @Override
                            protected void onResponse(Result1 result1) {
                                Result1.DataBean data = result1.getData();
                                ShopHomePageActivity.start(getActivity(), data.getMobile());
                            }
                        });

            }
        });
        // The loader, style, images, titles and listener are all configured before start() so the
        // carousel begins with them in place.
        banner.start();
    }

    //查询最新商品
    private void loadProductNew() {
        // Requests the newest products for the user's type and unwraps the Result envelope to its
        // data list.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter
                .getInstance()
                .postObservable("sxdShopxx/queryRecentProduction", map)
                .map(new Function<String, List<ShopxxProductVO>>() {
                    @Override
                    public List<ShopxxProductVO> apply(String s) throws Exception {
                        // The anonymous TypeToken subclass keeps the full generic type at runtime,
                        // which Gson needs to build ShopxxProductVO elements instead of generic
                        // maps.
                        Type type = new TypeToken<Result<List<ShopxxProductVO>>>() {
                        }.getType();
                        Result<List<ShopxxProductVO>> result = new Gson().fromJson(s, type);
                        List<ShopxxProductVO> shopxxProductVOS = result.getData();
                        return shopxxProductVOS;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<ShopxxProductVO>>() {
                    @Override
                    public void accept(List<ShopxxProductVO> shopxxProductVOS) throws Exception {
                        // Runs on the main thread because of observeOn above.
                        productNewAdapter.setNewData(shopxxProductVOS);
                    }
                })
                .doOnSubscribe(trackDisposable)
                .subscribe(new DefaultObserverOnce());
    }

    //推荐店铺
    private void loadShopRecommend() {
        // Requests the recommended stores for the user's type and unwraps the Result envelope the
        // same way as the newest-products load.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter
                .getInstance()
                .postObservable("sxdShopxx/queryRecommendStore", map)
                .map(new Function<String, List<ShopxxStoreVO>>() {
                    @Override
                    public List<ShopxxStoreVO> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<List<ShopxxStoreVO>>>() {
                        }.getType();
                        Result<List<ShopxxStoreVO>> result = new Gson().fromJson(s, type);
                        List<ShopxxStoreVO> data = result.getData();
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<ShopxxStoreVO>>() {
                    @Override
                    public void accept(final List<ShopxxStoreVO> storeVOS) throws Exception {
                        // A new SimpleAdapter is built from each response; storeVOS is final so
                        // the click listener can map a grid position back to its store.
                        List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
                        for (int i = 0; i < storeVOS.size(); i++) {
                            Map<String, Object> map1 = new HashMap<String, Object>();
                            //放入图片的资源
                            map1.put("iv_image", storeVOS.get(i).getLogo());
                            //放入店铺分类和名称
                            map1.put("tv_type", storeVOS.get(i).getStoreCategoryName());
                            map1.put("tv_name", storeVOS.get(i).getName());
                            list2.add(map1);
                        }
                        //这里接的是集合，注意数据类型
                        //按顺序分别是上下文，数据集合，用户自定义的一个Layout文件，
                        //数据集合中的三个键，文件中的三个组件ID
                        SimpleAdapter adapter = new SimpleAdapter(getActivity(), list2, R.layout.item_shop_tj,
                                new String[]{"iv_image", "tv_type", "tv_name"},
                                new int[]{R.id.iv_image, R.id.tv_type, R.id.tv_name});

                        // Logos here are loaded as given, with no host prefix, unlike the menu
                        // images.
                        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {

                            @Override
                            public boolean setViewValue(View view, Object data, String textRepresentation) {
                                if(view instanceof ImageView){
                                    ImageView imageView = (ImageView) view;
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.mipmap.jss);
                                    options.error(R.mipmap.jss);
                                    Glide.with(getActivity()).load(data).apply(options).into(imageView);
                                    return true;
                                }
                                return false;
                            }
                        });
                        //为GridView设置Adapter对象
                        shop_recommend.setAdapter(adapter);
                        shop_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Tapping a recommended store opens the user screen keyed by that
                                // store's mobile number rather than ShopHomePageActivity.
                                IntentUtils.startUserActivity(getActivity(), storeVOS.get(position).getMobile(), "3");
                            }
                        });
                    }
                })
                .doOnSubscribe(trackDisposable)
                .subscribe(new DefaultObserverOnce());
    }

    /**
     * Two tabs switch between the recommended-stores grid and the newest-products list by toggling
     * visibility, so both lists keep their loaded data while hidden.
     */
    private void initRvText() {
        //店铺推荐
        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop_recommend.setVisibility(View.VISIBLE);
                product_new.setVisibility(View.GONE);
                showRvText(v);
            }
        });
        //最新商品
        tv_new_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRvText(v);
                shop_recommend.setVisibility(View.GONE);
                product_new.setVisibility(View.VISIBLE);
            }
        });
    }

    //设置选中文字样式
    private void showRvText(View v) {
        // All three labels, tv_repair included, are reset before the tapped one is highlighted;
        // the reset must come first because v is one of these labels.
        tv_repair.setTextColor(0xff363636);
        tv_new_product.setTextColor(0xff363636);
        tv_shop.setTextColor(0xff363636);
        // The cast holds because only the tv_shop and tv_new_product listeners call this method.
        TextView textView = ((TextView) v);
        textView.setTextColor(0xffff4400);
    }
}
