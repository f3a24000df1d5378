package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * 认证状态
 */

public class SociatyAuditingModel extends BaseActModel {
}
