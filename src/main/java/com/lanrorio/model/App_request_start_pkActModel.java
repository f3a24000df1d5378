/*
 * Holds the pk_id string for starting a pk on top of BaseActModel; it is null until set.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_request_start_pkActModel extends BaseActModel{
	
	/**
	 * pk_id
	 */
	private String pk_id;

	/**
	 * 获取 pk_id
	 */
	public String getPk_id(){
		return this.pk_id;
	}
	/**
	 * 设置 pk_id
	 */
	public void setPk_id(String pk_id){
		this.pk_id=pk_id;
	}
	
}
