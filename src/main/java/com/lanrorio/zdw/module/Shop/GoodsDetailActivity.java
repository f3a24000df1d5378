/*
 * Shows one product's details. It is launched with a goods id, and optionally a seller phone, in
 * the intent. It posts the id with the stored user's mobile and type to the product-detail API,
 * parses the JSON reply with Gson and fills the banner, price, name, caption, image list, category
 * list, commission block and collection icon on the main thread. The parsed data is kept in mData,
 * which the bottom-bar click handler later reads for the buy dialog, the dialer and the shop page.
 * Two image buttons each run a synchronous POST on an IO thread and toast the reply's message.
 * Because init runs again from onNewIntent, a new goods id reloads the same screen.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrorio.R;
import com.lanrorio.activity.MainActivity;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.Shop.adapter.GoodsDetail2Adapter;
import com.lanrorio.zdw.module.Shop.adapter.GoodsDetailAdapter;
import com.lanrorio.zdw.module.Shop.dialog.GoodsDetailBottomDialog;
import com.lanrorio.zdw.module.Shop.model.GoodsDetail;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.utils.StringUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.rv_goods2)
    RecyclerView mRvGoods2;
    @BindView(R.id.iv_sell)
    ImageView mIvSell;
    @BindView(R.id.cl_commission)
    ConstraintLayout mClCommission;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    /**
     * Set from the intent on each init call and read later by both image-button requests, so they
     * use the most recently loaded goods id.
     */
    private String mGoodsId;
    /**
     * Loaded once in initView before the first init; its mobile goes into every request here, its
     * type only into the detail request.
     */
    private UserVO mUserVO;
    /**
     * Extra keys shared by start and by the reads in init and the buy handler.
     */
    private static final String DATA_GOODS_ID = "goodsId";
    private static final String DATA_SELLER_PHONE = "seller";
    /**
     * Null until the first detail response arrives; the phone and shop buttons return early while
     * it or the field they need is null.
     */
    private GoodsDetail.DataBean mData;

    /**
     * The seller phone extra is only added when non-null, so getStringExtra in the buy handler
     * returns null when it was left out.
     */
    public static void start(Context context, String goodsId, String sellerPhone) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(DATA_GOODS_ID, goodsId);
        if (sellerPhone != null) {
            intent.putExtra(DATA_SELLER_PHONE, sellerPhone);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        // Must run before init, which reads this user's mobile and type.
        mUserVO = UserModelDao.queryUserVO();
        init(getIntent());
        iv_back.setOnClickListener(view -> finish());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls, such as the seller-phone read in the buy handler, see the
        // new extras rather than those of the first launch.
        setIntent(intent);
        init(intent);
    }

    private void init(Intent intent) {
        Map<String, String> stringStringMap = new HashMap<>();
        mGoodsId = intent.getStringExtra(DATA_GOODS_ID);
        stringStringMap.put("productId", mGoodsId);
        stringStringMap.put("mobile", mUserVO.getMobile());
        stringStringMap.put("type", mUserVO.getType());
        // The Gson mapping runs on whatever thread the presenter's observable emits on; observeOn
        // then moves onResponse to the main thread, where views may be touched.
        HttpPresenter.getInstance().postObservable("apiOthers/queryProductDetail", stringStringMap)
                .map(new Function<String, GoodsDetail>() {
                    @Override
                    public GoodsDetail apply(String s) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(s, GoodsDetail.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<GoodsDetail>() {
                    @Override
                    protected void onResponse(GoodsDetail goodsDetail) {
                        // Stored before the views are set up so the bottom-bar buttons can use it.
                        mData = goodsDetail.getData();
                        GoodsDetail.DataBean.ProductVOBean productVO = goodsDetail.getData().getProductVO();
                        initData(productVO);

                        // Only an isFav of 1 counts as collected; 0 or any other value shows the
                        // uncollected icon.
                        boolean collected = goodsDetail.getData().getIsFav() == 1;
                        // setOnClickListener replaces any earlier listener, so a reload through
                        // onNewIntent does not stack handlers here or in initSell.
                        initCollection(collected);
                        initSell();
                        initCommission(goodsDetail.getData());
                        initRv(goodsDetail.getData().getProductCategory());
                    }
                });
    }

    /**
     * A tap posts productId and mobile to the addAgent4Android endpoint on an IO thread, because
     * postTotalUrl returns the body directly. It then reads the message string from the JSON reply
     * and toasts it on the main thread.
     */
    private void initSell() {
        mIvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("productId", mGoodsId);
                        stringStringMap.put("mobile", mUserVO.getMobile());
                        String s = HttpPresenter.getInstance().postTotalUrl("https://www.shop-server.example/shopxxb2b2c/member/product_favorite/addAgent4Android", stringStringMap);
                        Gson gson = new Gson();
                        // Parsed into a plain Map; only the top-level message value is read and
                        // passed on.
                        Map map = gson.fromJson(s, Map.class);
                        String message = (String) map.get("message");
                        e.onNext(message);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<String>() {
                            @Override
                            protected void onResponse(String s) {
                                Toast.makeText(GoodsDetailActivity.this, s, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * Sets the icon from the server flag, then wires a tap to post productId and mobile to
     * add4Android the same way initSell does. On any delivered reply the icon switches to
     * collected, whatever the message says.
     */
    private void initCollection(boolean collected) {
        refreshCollection(collected);
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("productId", mGoodsId);
                        stringStringMap.put("mobile", mUserVO.getMobile());
                        String s = HttpPresenter.getInstance().postTotalUrl("https://www.shop-server.example/shopxxb2b2c/member/product_favorite/add4Android", stringStringMap);
                        Gson gson = new Gson();
                        Map map = gson.fromJson(s, Map.class);
                        String message =(String) map.get("message");
                        e.onNext(message);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<String>() {
                            @Override
                            protected void onResponse(String s) {
                                refreshCollection(true);
                                Toast.makeText(GoodsDetailActivity.this,s,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    private void refreshCollection(boolean collected) {
        // The state is also kept as the view's tag; true selects icon_collected and false selects
        // icon_collect.
        mIvCollection.setTag(collected);
        if (collected) {
            mIvCollection.setImageResource(R.mipmap.icon_collected);
        } else {
            mIvCollection.setImageResource(R.mipmap.icon_collect);
        }
    }

    private void initCommission(GoodsDetail.DataBean dataBean) {
        // The block stays only when anchor is the string "2" and the seller cost is non-null;
        // anchor "1" or a null cost hides it. Nothing here makes it visible again, so once hidden
        // it stays hidden on later reloads.
        if (!"2".equals(dataBean.getAnchor()) || dataBean.getProductVO().getSellerCost() == null) {
            mClCommission.setVisibility(View.GONE);
        } else {
            mTvCommission.setText(StringUtils.twoDecimalFormat(dataBean.getProductVO().getSellerCost()));
        }
    }

    private void initData(GoodsDetail.DataBean.ProductVOBean productVO) {
        mBanner.setImageLoader(new GlideImageLoader());
        // numeric indicator style
        mBanner.setBannerStyle(2);

        List<String> images = productVO.getImages();
        // A null image list becomes an empty one, so the adapter always receives a list.
        if (images == null) {
            images = new ArrayList<>();
        }
        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        mRvGoods.setAdapter(new GoodsDetailAdapter(images));

        // The banner shows only the single main image, wrapped in a one-item list; the full images
        // list goes to mRvGoods.
        List<String> strings = Arrays.asList(productVO.getImage());
        mBanner.setImages(strings);
        mBanner.start();
        // The price goes through twoDecimalFormat and gets a currency-sign prefix.
        mTvPrice.setText("￥" + StringUtils.twoDecimalFormat(productVO.getPrice()));
        mTvName.setText(productVO.getName());
        mTvDetail.setText(productVO.getCaption());
    }

    /**
     * A new adapter is created on each load and receives the category list through setNewData.
     */
    private void initRv(List<GoodsDetail.DataBean.ProductCategoryBean> productCategory) {
        mRvGoods2.setLayoutManager(new LinearLayoutManager(this));
        GoodsDetail2Adapter goodsDetail2Adapter = new GoodsDetail2Adapter();
        mRvGoods2.setAdapter(goodsDetail2Adapter);
        goodsDetail2Adapter.setNewData(productCategory);
    }

    @OnClick({R.id.btn_buy, R.id.fl_home, R.id.fl_phone,R.id.fl_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                GoodsDetailBottomDialog goodsDetailBottomDialog = new GoodsDetailBottomDialog();
                // Passes the detail data, which is still null before the first response, and the
                // seller phone from the current intent, which is null when start was called
                // without one.
                goodsDetailBottomDialog.getInstance(mData,getIntent().getStringExtra(DATA_SELLER_PHONE)).show(getSupportFragmentManager(), null);
                break;
            case R.id.fl_home:

                // Starts the main screen on top of this one, with no flags and without finishing
                // this activity.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_phone:
                // Returns early until the detail has loaded and carries a phone.
                if (mData == null || mData.getProductVO() == null || mData.getProductVO().getPhone() == null) {
                    return;
                }
                String phone = mData.getProductVO().getPhone();
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:"+phone);
                intent2.setData(data);
                startActivity(intent2);
                break;
            case R.id.fl_shop:
                // The shop page is opened with the product's mobile, not with the seller phone
                // extra.
                if (mData == null || mData.getProductVO() == null || mData.getProductVO().getMobile() == null) {
                    return;
                }
                ShopHomePageActivity.start(this,mData.getProductVO().getMobile());
                break;
        }
    }
}
