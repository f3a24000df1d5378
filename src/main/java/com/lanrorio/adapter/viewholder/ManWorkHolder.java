/*
 * Shows one work-hour line with its name and price. When built in edit mode, it lets the user
 * delete the line after a confirmation or open ManWorkDialog to change it. Both actions go through
 * the ManWordAdapter passed in and use the row's adapter position at the moment of the click. In
 * view-only mode the delete and update buttons are hidden and no listeners are attached.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.adapter.ManWordAdapter;
import com.lanrorio.dialog.ManWorkDialog;
import com.lanrorio.vo.ManWorkVO;
import com.gitonway.lee.niftymodaldialogeffects.NiftyDialogBuilder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ManWorkHolder extends BaseViewHolder<ManWorkVO> {

	private Context mContext;
	TextView main_work_name;
	TextView main_work_price;
	TextView tv_delete;
	TextView tv_update;
    NiftyDialogBuilder dialogBuilder;

	private ManWordAdapter manWordAdapter;

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	boolean isChangeButton;

	/**
	 * edit is decided once, at creation, so a recycled holder keeps whatever edit mode it was
	 * built with.
	 */
	public ManWorkHolder(ViewGroup parent, final Context context, ManWordAdapter manadter, boolean edit) {
		super(parent, R.layout.item_man_work);
		this.mContext = context;
        dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
		main_work_name = (TextView) $(R.id.main_work_name);
		main_work_price = (TextView) $(R.id.main_work_price);
		tv_delete = (TextView) $(R.id.tv_delete);
		tv_update = (TextView) $(R.id.tv_update);
		this.manWordAdapter = manadter;
		if (edit) {
			addListener();
		} else {
			tv_delete.setVisibility(View.GONE);
			tv_update.setVisibility(View.GONE);
		}
	}

	private void addListener() {
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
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
						}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								// The position is read when the user confirms, not when the row
								// was bound, so rows removed earlier are taken into account.
								manWordAdapter.removeData(getAdapterPosition());
								// The map keyed reTotal is posted on the default EventBus only
								// after the row is removed, so any subscriber sees the adapter's
								// data already updated.
								Map<String, Object> msgMap = new HashMap<String, Object>();
								msgMap.put("reTotal", "");
								EventBus.getDefault().post(msgMap);
								sweetAlertDialog.cancel();
							}
						});
				// The dialog can be closed only through its two buttons, not by the back key or by
				// touching outside it.
				dialog.setCancelable(false);
				dialog.show();
			}
		});
		tv_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent user = new Intent(mContext, ManWorkDialog.class);
				// The item is taken from the adapter's list at the current position and cast to
				// Serializable, which throws ClassCastException unless ManWorkVO implements it.
				// Its position is sent alongside under the key position.
				user.putExtra("manworkVO", (Serializable) manWordAdapter.getAllData().get(getAdapterPosition()));
				user.putExtra("position", getAdapterPosition());
				mContext.startActivity(user);
			}
		});
	}

	@Override
	public void setData(final ManWorkVO item) {
		// Text is refreshed on every bind, while the button listeners are attached only once in
		// the constructor.
		main_work_name.setText(item.getManhourname());
		main_work_price.setText(item.getManhourprice());
		super.setData(item);
	}
}
