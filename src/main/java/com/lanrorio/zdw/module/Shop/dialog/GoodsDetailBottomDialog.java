/*
 * Shows a bottom-sheet purchase dialog for one product: its image, name and price, with a total
 * that follows the quantity widget. The product and an optional seller mobile reach the dialog as
 * fragment arguments set in getInstance, and initData reads them back. The buy button posts a
 * cart-add request on a background thread and parses the JSON reply with Gson. The parsed result,
 * with the chosen quantity attached, comes back on the main thread, which then opens the cart list
 * page.
 */
package com.lanrorio.zdw.module.Shop.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.lanrorio.zdw.module.Shop.model.BuyResult;
import com.lanrorio.zdw.module.Shop.model.GoodsDetail;
import com.lanrorio.zdw.module.Shop.view.AmountView;
import com.lanrorio.zdw.ui.dialog.BaseDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class GoodsDetailBottomDialog extends BaseDialogFragment {

    private static final String DATA = "data";
    private static final String SELLER_PHONE = "seller";
    /**
     * One shared instance is handed out, so every getInstance call returns the same dialog object
     * with its arguments replaced.
     */
    private static GoodsDetailBottomDialog mInstance;

    public GoodsDetailBottomDialog() {

    }

    /**
     * Reuses or lazily creates the shared dialog and puts the product and the seller, which may be
     * null, into a fresh Bundle that overwrites any earlier arguments.
     */
    public static GoodsDetailBottomDialog getInstance(GoodsDetail.DataBean data,String seller) {
        if (mInstance == null)
            mInstance = new GoodsDetailBottomDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        bundle.putString(SELLER_PHONE,seller);
        mInstance.setArguments(bundle);

        return mInstance;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_goods_detail_bottom;
    }

    @Override
    protected void initWindow(Window window) {
        // Anchors the window to the bottom edge at full width and content height, passing zero for
        // the last two values.
        setLayoutParams(window, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    protected void initData(View view) {
        // Arguments must have been set through getInstance, because the product is read back here
        // as a Parcelable and used by every step below.
        final GoodsDetail.DataBean data = getArguments().getParcelable(DATA);

        ImageView iv_goods = view.findViewById(R.id.iv_goods);
        TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
        final TextView tv_money = view.findViewById(R.id.tv_money);
        final AmountView amountView = view.findViewById(R.id.amount);

        Glide.with(getContext()).load(data.getProductVO().getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(iv_goods);

        tv_goods_name.setText(data.getProductVO().getName());
        tv_money.setText("￥" + data.getProductVO().getPrice());
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // BigDecimal built from the price string avoids float rounding: a price of "19.90"
                // with amount 3 gives "59.70", and toPlainString prints it without exponent
                // notation.
                BigDecimal price = new BigDecimal(data.getProductVO().getPrice());

                tv_money.setText("￥" + price.multiply(BigDecimal.valueOf(amount)).toPlainString());
            }
        });

        view.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrapping the blocking HTTP call in Observable.create lets it run on the io
                // scheduler while the result is handled on the main thread.
                Observable.create(new ObservableOnSubscribe<BuyResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<BuyResult> emitter) throws Exception {
                        Map<String, String> params = new HashMap<>();
                        params.put("currentMobile", UserModelDao.queryUserVO().getMobile());
                        params.put("skuId", data.getProductVO().getSkuId());
                        // The quantity is read at click time and sent as a decimal string.
                        params.put("quantity", amountView.getAmount() + "");
                        String seller=getArguments().getString(SELLER_PHONE);
                        // sellerMobile is sent only when a seller was passed in.
                        if (seller!=null){
                            params.put("sellerMobile",seller);
                        }

                        String json = HttpPresenter.getInstance().postTotalUrl("https://www.mall-host.example/shopxxb2b2c/cart/add4Android", params);
                        Gson gson = new Gson();
                        BuyResult buyResult = gson.fromJson(json, BuyResult.class);

                        // The quantity stored on the result comes from the widget, not from the
                        // server response.
                        buyResult.setBuyCount(amountView.getAmount());

                        emitter.onNext(buyResult);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<BuyResult>() {
                    @Override
                    protected void onResponse(BuyResult buyResult) {
                        // Runs only once a result has been emitted.
                        ShopWebActivity.start(getActivity(), "http://www.mall-host.example/shopxxb2b2c/cart/list");
                    }
                });
            }
        });
    }
}
