/*
 * Declares a BaseActModel subclass with no added fields or methods.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

@SuppressWarnings("serial")
public class App_family_user_logoutActModel extends BaseActModel{
	
}
