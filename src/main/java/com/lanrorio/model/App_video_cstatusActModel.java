/*
 * Adds nothing to BaseActModel apart from a fixed serialVersionUID.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

public class App_video_cstatusActModel extends BaseActModel{
	private static final long serialVersionUID = 1L;
}
