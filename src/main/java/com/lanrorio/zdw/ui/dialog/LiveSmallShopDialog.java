/*
 * Lists a live broadcast's products in a full-screen dialog and acts on the product the user taps.
 * getInstance stores the products, the play URL and the seller's mobile in the arguments, and
 * initData reads them back for the header count, the list and the click handler. On a tap, user
 * type "0" opens the product detail page; any other type sends the detail URL and the seller's
 * mobile in a broadcast within this app. If a play URL was given, the tap also tries to start
 * FloatingLivingService; without overlay permission it opens the permission screen with request
 * code 2, and onActivityResult then starts the service if allowed and finishes the activity.
 */
package com.lanrorio.zdw.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.service.FloatingLivingService;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播小商店
 */
public class LiveSmallShopDialog extends BaseDialogFragment {

    /**
     * Argument keys shared by getInstance and initData; PLAY_URL is also read again in
     * onActivityResult.
     */
    private static final String DATA = "data";
    private static final String MOBILE = "mobile";
    private static final String PLAY_URL = "playUrl";

    public static LiveSmallShopDialog getInstance(List<ProductVO> list, String playUrl, String mobile) {
        LiveSmallShopDialog goodsShopDialog = new LiveSmallShopDialog();
        Bundle arguments = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        ArrayList<ProductVO> productVOS = new ArrayList<>(list);
        arguments.putParcelableArrayList(DATA, productVOS);
        arguments.putString(MOBILE, mobile);
        arguments.putString(PLAY_URL, playUrl);
        goodsShopDialog.setArguments(arguments);
        return goodsShopDialog;
    }

    @Override
    protected void initWindow(Window window) {
        // MATCH_PARENT for both sizes fills the screen, and by setLayoutParams' rule the
        // translucent status flag is not set.
        setLayoutParams(window, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
    }

    @Override
    protected void initData(View view) {
        final ArrayList<ProductVO> data = getArguments().getParcelableArrayList(DATA);
        final String mobile = getArguments().getString(MOBILE);
        final String playUrl = getArguments().getString(PLAY_URL);
        TextView tvNum = view.findViewById(R.id.tv_num);
        // The header shows the product count, e.g. "全部产品12" for 12 products.
        tvNum.setText("全部产品" + data.size());

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView rv = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        rv.setLayoutManager(layoutManager);

        BaseQuickAdapter<ProductVO, BaseViewHolder> adapter = new BaseQuickAdapter<ProductVO, BaseViewHolder>(R.layout.item_goods_live, data) {
            @Override
            protected void convert(BaseViewHolder helper, ProductVO item) {
                // The price string is parsed as a double and shown with pattern "0", so it has no
                // decimals; DecimalFormat rounds half to even, so "12.5" shows ￥12 and "13.5"
                // shows ￥14, and a string that does not parse throws NumberFormatException.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_price, "￥" + new DecimalFormat("0").format(Double.parseDouble(item.getPrice())));
                Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null playUrl means no floating player, and the activity is then finished at
                // the end of the tap.
                if (playUrl != null) {
                    startFloatingLivingService(playUrl);
                }
                //判断是主播（自播）还是用户（远播）
                if ("0".equals(UserModelDao.queryUserVO().getType())) {
                    //自播进入商品详情
                    ShopWebActivity.start(getContext(), "http://shop.example/shopxxb2b2c/product/detail/" + data.get(position).getId());
                } else {
                    //远程播直接把链接发送给主播

                    Intent intent = new Intent();
                    // Setting the package limits delivery to receivers in this app.
                    intent.setAction("com.lanrorio.remote.shop");
                    intent.setPackage(getActivity().getPackageName());
                    intent.putExtra("url", "http://shop.example/shopxxb2b2c/product/detail/" + data.get(position).getId());
                    intent.putExtra("sellerMobile", mobile);
                    getActivity().sendBroadcast(intent);

                }
                // The hosting activity is finished after every item tap, whichever branch ran;
                // while the overlay permission is asked for, onActivityResult finishes it.
                if (playUrl == null || Settings.canDrawOverlays(getActivity())) {
                    getActivity().finish();
                }
            }
        });
        rv.setAdapter(adapter);

    }

    /**
     * With overlay permission it starts the service with the play URL as an extra; without it, it
     * opens the settings screen and starts nothing yet.
     */
    public void startFloatingLivingService(String playUrl) {
        //判断有没有悬浮窗权限
        if (!Settings.canDrawOverlays(getActivity())) {
            Toast.makeText(getActivity(), "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            // Because this is the fragment's own startActivityForResult, the result comes back to
            // this fragment's onActivityResult under request code 2.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 2);
        } else {
            Intent intent = new Intent(getActivity(), FloatingLivingService.class);
            intent.putExtra("playUrl", playUrl);
            getActivity().startService(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the overlay permission screen: the floating player starts if it was granted.
        if (requestCode == 2) {
            if (Settings.canDrawOverlays(getActivity())) {
                // The play URL is read again from the arguments, since the values read in initData
                // are not kept in fields.
                startFloatingLivingService(getArguments().getString(PLAY_URL));
            }
            // The activity is finished whether or not permission was granted.
            getActivity().finish();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_live_small_shop;
    }
}
