/*
 * Adds an admin flag to BaseActModel: 0 means no admin rights and 1 means has them, per its
 * comments. An unset field reads 0.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_set_adminActModel extends BaseActModel{

	/**
	 * 粉儿是否有管理权限：0-没有，1-有
	 */
	private int has_admin;

	/**
	 * 获取 粉儿是否有管理权限：0-没有，1-有
	 */
	public int getHas_admin(){
		return this.has_admin;
	}
	/**
	 * 设置 粉儿是否有管理权限：0-没有，1-有
	 */
	public void setHas_admin(int has_admin){
		this.has_admin=has_admin;
	}
}
