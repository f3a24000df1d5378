/*
 * Wraps the live-pay order data model on top of BaseActModel. getData returns null until setData
 * runs.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_live_live_payActModel extends BaseActModel{

	private App_live_live_payDataModel data;

	/**
	 * 订单信息
	 */
    public App_live_live_payDataModel getData() {
        return data;
    }
    public void setData(App_live_live_payDataModel data) {
        this.data = data;
    }
}
