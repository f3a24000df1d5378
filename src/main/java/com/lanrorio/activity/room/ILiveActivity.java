/*
 * Adds one action, taking a user id, to the room information contract.
 */
package com.lanrorio.activity.room;

import com.lanrorio.ILiveInfo;

public interface ILiveActivity extends ILiveInfo {

	/**
	 * 打开点对点消息
	 * 
	 * @param uid
	 */
	void openSendMsg(String uid);
}
