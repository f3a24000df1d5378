/*
 * Bottom-anchored dialog that shows a list of products for a phone number inside a shopping view
 * and closes itself when that view asks. Data travels through fragment arguments: getInstance
 * packs it, and initData unpacks it once the dialog's view is available.
 */
package com.lanrorio.zdw.module.homePage.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanrorio.R;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.zdw.ui.dialog.BaseDialogFragment;
import com.belderex.o2o.appview.O2OShoppingMystoreView;

import java.util.ArrayList;

public class SmallShopDialog extends BaseDialogFragment {

    private static final String ORDERS = "orders";
    private static final String PHONE = "phone";

    /**
     * Create a new instance of SmallShopDialog, providing orders
     * and phone as arguments.
     */
    public static SmallShopDialog getInstance(ArrayList<ProductVO> orders, String phone) {
        // Arguments go into a Bundle rather than fields so Android can restore them when it
        // recreates the fragment.
        SmallShopDialog f = new SmallShopDialog();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ORDERS, orders);
        args.putString(PHONE, phone);

        f.setArguments(args);

        return f;
    }


    @Override
    protected void initWindow(Window window) {
        // Anchors the dialog window to the bottom edge of the screen at full width.
        setLayoutParams(window, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, 400, 0, 0);
    }

    @Override
    protected void initData(View v) {
        ArrayList<ProductVO> orders = getArguments().getParcelableArrayList(ORDERS);
        String phone = getArguments().getString(PHONE);

        // The dialog layout must contain an O2OShoppingMystoreView with id goods, or this cast or
        // the calls below fail.
        O2OShoppingMystoreView goodsView = (O2OShoppingMystoreView) v.findViewById(R.id.goods);

        goodsView.setData(orders, phone, 2);

        goodsView.setVisibility(View.VISIBLE);

        goodsView.setListener(new O2OShoppingMystoreView.Listener() {
            @Override
            public void close() {
                // The shopping view's close request simply dismisses this dialog.
                dismiss();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_small_shop;
    }

}
