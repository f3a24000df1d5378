package com.belderex.games.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * Answer of the live server listing the room plug-ins (games) a broadcaster may open.
 */
@SuppressWarnings("serial")
public class App_plugin_initActModel extends BaseActModel {
}
