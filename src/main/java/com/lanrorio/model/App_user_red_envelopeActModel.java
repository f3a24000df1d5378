/*
 * Holds the list of users currently broadcasting, each an App_user_red_envelopeModel, on top of
 * BaseActModel. The list reference is stored and returned as given, and it is null until set.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

import java.util.List;

@SuppressWarnings("serial")
public class App_user_red_envelopeActModel extends BaseActModel{

	/**
	 * 开播中用户列表
	 */
	private List<App_user_red_envelopeModel> list;

	/**
	 * 获取 开播中用户列表
	 */
	public List<App_user_red_envelopeModel> getList(){
		return this.list;
	}
	/**
	 * 设置 开播中用户列表
	 */
	public void setList(List<App_user_red_envelopeModel> list){
		this.list=list;
	}
}
