/*
 * Carries the family ID on top of BaseActModel; being an int, it reads 0 until setFamily_id runs.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * 家族基础数据
 * 
 *
 */
@SuppressWarnings("serial")
public class App_family_createActModel extends BaseActModel{
	
	/**
	 * 家族ID
	 */
	private int family_id;

	/**
	 * 获取 家族ID
	 */
	public int getFamily_id(){
		return this.family_id;
	}
	/**
	 * 设置 家族ID
	 */
	public void setFamily_id(int family_id){
		this.family_id=family_id;
	}
}
