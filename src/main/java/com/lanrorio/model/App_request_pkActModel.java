/*
 * Carries a pk_id string on top of BaseActModel; it stays null until setPk_id is called.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * 获取pk_id
 * 
 *
 */
@SuppressWarnings("serial")
public class App_request_pkActModel extends BaseActModel{
	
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
