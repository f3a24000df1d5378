/*
 * Holds the mute state on top of BaseActModel: 0 means muted and 1 means may speak, per its
 * comments. An unset int reads 0, which means muted.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

public class App_forbid_send_msgActModel extends BaseActModel{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 设置禁言状态: 0-禁言，1-可发言
	 */
	private int is_forbid;

	/**
	 * 获取 设置禁言状态: 0-禁言，1-可发言
	 */
	public int getIs_forbid(){
		return this.is_forbid;
	}
	/**
	 * 设置 设置禁言状态: 0-禁言，1-可发言
	 */
	public void setIs_forbid(int is_forbid){
		this.is_forbid=is_forbid;
	}
}
