package com.lanrorio.model.custommsg.data;

import java.io.Serializable;

/**
 * Layout of the mic-linked viewers over the broadcast, sent in a CustomMsgData.
 */
@SuppressWarnings("serial")
public class DataLinkMicInfoModel implements Serializable {
}
