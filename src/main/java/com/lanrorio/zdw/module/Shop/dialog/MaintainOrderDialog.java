/*
 * Builds and shows a bottom dialog that lists a maintenance order's project records and its total
 * price. The constructor creates the Dialog and calls init at once. init inflates the layout,
 * shows the dialog, wires the close button and then posts the order id to the query endpoint. The
 * JSON reply is unwrapped from its Result envelope and, back on the main thread, fills the adapter
 * and both price labels.
 */
package com.lanrorio.zdw.module.Shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.ByProductQrAdapter;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MaintainOrderDialog {

    private Dialog dialog;
    private ByProductQrAdapter byProductqrAdapter;
    private RecyclerView rv_by_qr;
    private TextView tv_price_qr;
    private TextView tv_all_price_qr;

    public MaintainOrderDialog(Context context, String id){
        dialog = new Dialog(context, R.style.dialog_style);
        init(context, id);
    }

    private void init(final Context context, String id) {

        // Only the constructor calls init, and always on a new Dialog, so this check always
        // passes. The dialog is shown before the request is sent and stays empty until the reply
        // arrives.
        if(!dialog.isShowing()){
            View view = View.inflate(context, R.layout.popuplayout_maintain_order, null);
            dialog.setContentView(view);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();

            rv_by_qr = view.findViewById(R.id.rv_by_qr);
            tv_price_qr = view.findViewById(R.id.tv_price_qr);
            tv_all_price_qr = view.findViewById(R.id.tv_all_price_qr);

            rv_by_qr.setLayoutManager(new LinearLayoutManager(context));
            byProductqrAdapter = new ByProductQrAdapter();
            rv_by_qr.setAdapter(byProductqrAdapter);

            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            Map<String, String> params = new HashMap<>();
            params.put("id", id);

            HttpPresenter.getInstance().postObservable("/sxdmaintain/queryOrder", params)
                    .map(new Function<String, AllOrderVO>() {
                        @Override
                        public AllOrderVO apply(@NonNull String s) throws Exception {

                            // The anonymous TypeToken subclass keeps the generic
                            // Result<AllOrderVO> type, so Gson can fill the nested data field.
                            Type type = new TypeToken<Result<AllOrderVO>>() {
                            }.getType();
                            Result<AllOrderVO> result = new Gson().fromJson(s, type);

                            // RxJava's map does not accept a null return, so a reply without data
                            // ends in an error instead of reaching onResponse.
                            return result.getData();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<AllOrderVO>() {
                @Override
                protected void onResponse(AllOrderVO data) {
                    byProductqrAdapter.setNewData(data.getSxdMaintainOrderProjectRecordList());
                    // The same total feeds both labels: as it is in one, and with the prefix text
                    // and ¥ sign in the other.
                    tv_all_price_qr.setText(data.getTotalprices());
                    tv_price_qr.setText("保养¥" + data.getTotalprices());
                }
            });
        }
    }

}
