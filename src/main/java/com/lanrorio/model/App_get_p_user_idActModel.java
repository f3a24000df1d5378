/*
 * Adds the broadcasting user's ID to BaseActModel as an int, which reads 0 until setP_user_id is
 * called.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_get_p_user_idActModel extends BaseActModel{

	/**
	 * 获取开播用户ID
	 */
	private int p_user_id;

	/**
	 * 获取 获取开播用户ID
	 */
	public int getP_user_id(){
		return this.p_user_id;
	}
	/**
	 * 设置 获取开播用户ID
	 */
	public void setP_user_id(int p_user_id){
		this.p_user_id=p_user_id;
	}
}
