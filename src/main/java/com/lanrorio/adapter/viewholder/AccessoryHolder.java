/*
 * Shows one accessory (spare part) row with name, model, price, quantity, computed total and a
 * grid of attached pictures. The editAble mode chosen at construction decides which actions exist.
 * Delete confirms with a dialog, removes the row from the shared AccessoryAdapter and posts a
 * "reTotal" event. Update opens AccessoryDialog with the row's data and position. Tapping the
 * picture grid starts picture choosing for this row. Every handler reads getAdapterPosition at tap
 * time, so it acts on the row's current position rather than the one it had when bound.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.adapter.AccessoryAdapter;
import com.lanrorio.adapter.GridViewAddImgesAdpter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dialog.AccessoryDialog;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.AccessoryVO;
import com.gitonway.lee.niftymodaldialogeffects.NiftyDialogBuilder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class AccessoryHolder extends BaseViewHolder<AccessoryVO> {
    NiftyDialogBuilder dialogBuilder;
    TextView tv_delete;
    TextView tv_update;
    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_price;
    private TextView tv_number;
    private TextView tv_total;
    private Context mContext;
    private AccessoryAdapter accessoryAdapter;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    private GridView gw;
    /**
     * The comment on this field gives the meaning of each mode.
     */
    private int editAble;// 0 不可编辑 1 可编辑删除和添加 2 可编辑添加

    public AccessoryHolder(ViewGroup parent, Context context, AccessoryAdapter accessoryAdapter, int editAble) {
        super(parent, R.layout.item_accessory);
        this.mContext = context;
        this.editAble = editAble;
        // NiftyDialogBuilder supplies the instance for this context.
        dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        tv_name = $(R.id.tv_name);
        tv_id = $(R.id.tv_id);
        tv_price = $(R.id.tv_price);
        tv_number = $(R.id.tv_number);
        tv_total = $(R.id.tv_total);
        tv_delete = $(R.id.tv_delete);
        tv_update = $(R.id.tv_update);
        gw = $(R.id.gw);
        // Modes 1 and 2 both attach the listeners; only mode 1 shows delete and update, mode 2
        // adds pictures alone. Any other value attaches no listeners.
        if (editAble == 1 || editAble == 2) {
            addListener();
        }
        if (editAble != 1) {
            tv_delete.setVisibility(View.GONE);
            tv_update.setVisibility(View.GONE);
        }
        // This is assigned after addListener runs. That is still in time, because the handlers
        // read the field only when tapped.
        this.accessoryAdapter = accessoryAdapter;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setData(AccessoryVO data) {
        // The list number is 1-based, so position 0 shows "1:" before the name.
        tv_name.setText(getAdapterPosition() + 1 + ":" + data.getAccessoryname());
        tv_id.setText("配件型号：" + data.getAccessoryid());
        tv_price.setText("配件价格：" + data.getAccessoryprice());
        tv_number.setText("配件数量：x" + data.getAccessorynum());
        // The total is set only when both values are non-blank, and otherwise tv_total is left as
        // it was. Decimal values such as "12.5" are accepted. Price "15" with quantity "3" shows
        // "合计：45".
        if (StringUtil.isNotBlank(data.getAccessoryprice()) && StringUtil.isNotBlank(data.getAccessorynum())) {
            // BigDecimal parsing throws NumberFormatException when either non-blank value is not a
            // number. toPlainString avoids exponent notation in the shown total.
            tv_total.setText("合计：" + new BigDecimal(data.getAccessoryprice()).multiply(new BigDecimal(data.getAccessorynum())).toPlainString());
        }
        // A new picture adapter is built for each bind and gets the same edit mode, so the grid
        // matches this holder's permissions.
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(data, mContext, editAble);
        gw.setAdapter(gridViewAddImgesAdpter);
        gridViewAddImgesAdpter.notifyDataSetChanged();
        super.setData(data);
    }

    private void addListener() {
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog sweetAlertDialog= new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定要删除这行记录？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Removal uses the position at confirm time. The posted map
                                // carries only the "reTotal" key with an empty value, for event
                                // subscribers to react to.
                                accessoryAdapter.removeData(getAdapterPosition());
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("reTotal", "");
                                EventBus.getDefault().post(hashMap);
                                sweetAlertDialog.cancel();
                            }
                        });
                // The dialog cannot be dismissed by back or an outside tap, so the user must
                // choose cancel or confirm.
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccessoryDialog.class);
                // The row's item is taken from the adapter's current data and must be Serializable
                // for the cast to succeed. Its position travels with it so the dialog can name the
                // row it edits.
                intent.putExtra("accessoryVO", (Serializable) accessoryAdapter.getAllData().get(getAdapterPosition()));
                intent.putExtra("position", getAdapterPosition());
                mContext.startActivity(intent);
            }
        });

        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped cell is ignored, and every cell starts the same picker. mContext must
                // be a BaseActivity or the cast throws. The row position is passed so the chosen
                // picture can be matched to this accessory.
                ChooseMediaUtil.choosePictureNoHandle((BaseActivity) mContext, getAdapterPosition());
            }
        });

    }
}
