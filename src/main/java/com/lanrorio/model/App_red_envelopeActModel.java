/*
 * Adds the count of diamonds sent successfully to BaseActModel as an int, which reads 0 until set.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_red_envelopeActModel extends BaseActModel{

	/**
	 * 发送成功的钻石数量
	 */
	private int diamonds;

	/**
	 * 获取 发送成功的钻石数量
	 */
	public int getDiamonds(){
		return this.diamonds;
	}
	/**
	 * 设置 发送成功的钻石数量
	 */
	public void setDiamonds(int diamonds){
		this.diamonds=diamonds;
	}
}
