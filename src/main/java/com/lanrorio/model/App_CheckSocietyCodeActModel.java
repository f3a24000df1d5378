/*
 * Response model adding the society name to BaseActModel's fields, with a plain getter and setter
 * and no checks.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_CheckSocietyCodeActModel extends BaseActModel{

	/**
	 * 社团名称
	 */
	private String society_name;

	/**
	 * 获取 社团名称
	 */
	public String getSociety_name(){
		return this.society_name;
	}
	/**
	 * 设置 社团名称
	 */
	public void setSociety_name(String society_name){
		this.society_name=society_name;
	}
}
