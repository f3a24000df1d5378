/*
 * Shows a bottom dialog with the picture, description and sale price of one maintenance product.
 * The constructor creates the Dialog and runs init at once. init inflates and shows the layout,
 * wires the close button and posts the product id under the productionid key. The reply is
 * unwrapped from its Result envelope and, on the main thread, fills the image and text views.
 */
package com.lanrorio.zdw.module.Shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.ByProductVO;
import com.lanrorio.vo.Result;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MaintainProductDialog {
    private Dialog dialog;

    public MaintainProductDialog(Context context, String id){
        dialog = new Dialog(context, R.style.dialog_style);
        init(context, id);
    }

    private void init(final Context context, String id) {

// Only the constructor calls init, on a new Dialog, so the dialog is always shown here before the
// request is sent, and its fields stay empty until the reply arrives.
if(!dialog.isShowing()){
    View view = View.inflate(context, R.layout.popuplayout_product, null);
     dialog.setContentView(view);

    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.show();

    final ImageView iv_produtct = view.findViewById(R.id.iv_produtct);
    final TextView tv_desc = view.findViewById(R.id.tv_desc);
    final TextView tv_price = view.findViewById(R.id.tv_price);

    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    });


    Map<String, String> params = new HashMap<>();
    params.put("productionid", id);

    HttpPresenter.getInstance().postObservable("/sxdmaintain/productionDetails", params)
            .map(new Function<String, ByProductVO>() {
                @Override
                public ByProductVO apply(@NonNull String s) throws Exception {

                    // The TypeToken keeps the generic Result<ByProductVO> type for Gson. A null
                    // data field makes the map step end in an error rather than call onResponse.
                    Type type = new TypeToken<Result<ByProductVO>>() {
                    }.getType();
                    Result<ByProductVO> result = new Gson().fromJson(s, type);

                    return result.getData();
                }
            })
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<ByProductVO>() {
        @Override
        protected void onResponse(ByProductVO data) {


            // The launcher icon appears only when the picture fails to load; no placeholder is
            // shown while it loads.
            RequestOptions placeholder = new RequestOptions().error(R.mipmap.ic_launcher);

            Glide.with(context).load(data.getPicture()).apply(placeholder).into(iv_produtct);
            tv_desc.setText(data.getDescription());
            // The sale price is turned into a string by concatenation before
            // StringUtils.twoDecimalFormat formats it, and then the ¥ sign is prepended.
            tv_price.setText("¥" + com.lanrorio.zdw.utils.StringUtils.twoDecimalFormat(data.getSaleprice() + ""));

            if (!dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    });

        }

    }

    public void show(){
    }
}
