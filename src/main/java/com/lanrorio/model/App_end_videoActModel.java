package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * Answer of the live server when a broadcast ends.
 */
@SuppressWarnings("serial")
public class App_end_videoActModel extends BaseActModel {
}
