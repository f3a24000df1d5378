package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * 请求应邀报名
 * 
 *
 */
@SuppressWarnings("serial")
public class App_request_full_invite_codeModel extends BaseActModel{
	
}
