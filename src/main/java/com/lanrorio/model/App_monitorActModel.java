package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * Answer of the live server to the broadcaster's periodic status report.
 */
@SuppressWarnings("serial")
public class App_monitorActModel extends BaseActModel {
}
