/*
 * Inflates a layout with a count label, a vertical product list and a close button. setData fills
 * the list through a BaseQuickAdapter, and tapping a product starts ShopWebActivity on that
 * product's detail page. The close button reports to the Listener when one is set.
 */
package com.belderex.o2o.appview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrorio.R;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A shop's products with a close button; a product opens its page in the mall.
 */
public class O2OShoppingMystoreView extends LinearLayout {

    public interface Listener {
        void close();
    }

    private final TextView tvNum;
    private final RecyclerView rv;
    private Listener mListener;

    public O2OShoppingMystoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_o2o_shopping_mystore, this, true);
        tvNum = findViewById(R.id.tv_num);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // A click before setListener has been called is ignored.
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.close();
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Shows the products; the owner's phone and the mode do not change the list. */
    public void setData(final ArrayList<ProductVO> products, String phone, int mode) {
        // The label shows the number of products passed in.
        tvNum.setText("全部产品" + products.size());
        BaseQuickAdapter<ProductVO, BaseViewHolder> adapter = new BaseQuickAdapter<ProductVO, BaseViewHolder>(R.layout.item_goods_live, products) {
            @Override
            protected void convert(BaseViewHolder helper, ProductVO item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_price, "￥" + new DecimalFormat("0").format(Double.parseDouble(item.getPrice())));
                Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv));
            }
        };
        // The position indexes the same products list the adapter shows, and the product's id is
        // appended to the mall's detail path.
        adapter.setOnItemClickListener((a, view, position) -> ShopWebActivity.start(getContext(),
                "http://shop.example/shopxxb2b2c/product/detail/" + products.get(position).getId()));
        // Each setData call installs a new adapter, which replaces the previous list.
        rv.setAdapter(adapter);
    }
}
