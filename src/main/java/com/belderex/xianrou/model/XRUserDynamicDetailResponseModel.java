/*
 * Adds one field to BaseActModel: the invite_info object, which is null when the answer carries
 * none.
 */
package com.belderex.xianrou.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * Answer of the live server for one dynamic (post): here the share data it carries.
 */
@SuppressWarnings("serial")
public class XRUserDynamicDetailResponseModel extends BaseActModel {

    private XRInviteModel invite_info;

    public XRInviteModel getInvite_info() {
        return invite_info;
    }
}
