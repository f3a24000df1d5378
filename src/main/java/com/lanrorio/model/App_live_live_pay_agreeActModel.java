/*
 * Wraps the pay-agree order data model on top of BaseActModel. The reference is stored and
 * returned as given, and it is null until setData is called.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_live_live_pay_agreeActModel extends BaseActModel{

	/**
	 * 订单信息
	 */
	private App_live_live_pay_agreeDataModel data;

	/**
	 * 获取 订单信息
	 */
	public App_live_live_pay_agreeDataModel getData(){
		return this.data;
	}
	/**
	 * 设置 订单信息
	 */
	public void setData(App_live_live_pay_agreeDataModel data){
		this.data=data;
	}
}
