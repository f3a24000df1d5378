/*
 * Nests the society info item model inside a BaseActModel response. getSociety_info returns null
 * until it is set, so a caller reading it must allow for null.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_sociaty_indexActModel extends BaseActModel{

	/**
	 * 家族信息
	 */
	private App_sociaty_indexItemModel society_info;

	/**
	 * 获取 家族信息
	 */
	public App_sociaty_indexItemModel getSociety_info(){
		return this.society_info;
	}
	/**
	 * 设置 家族信息
	 */
	public void setSociety_info(App_sociaty_indexItemModel society_info){
		this.society_info=society_info;
	}
}
