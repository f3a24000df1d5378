/*
 * Reports the society ID on top of BaseActModel. Per its comments, 0 means a new one can be
 * created and above 0 means one exists; unset, it reads 0.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_sociaty_joinActModel extends BaseActModel{

	/**
	 * 家族id，0-可新建家族，>0-有家族
	 */
	private int society_id;

	/**
	 * 获取 家族id，0-可新建家族，>0-有家族
	 */
	public int getSociety_id(){
		return this.society_id;
	}
	/**
	 * 设置 家族id，0-可新建家族，>0-有家族
	 */
	public void setSociety_id(int society_id){
		this.society_id=society_id;
	}
}
