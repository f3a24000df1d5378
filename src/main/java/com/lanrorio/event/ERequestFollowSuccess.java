/*
 * Pairs a userId string with an App_followActModel; both are public and start null.
 */
package com.lanrorio.event;

import com.lanrorio.model.App_followActModel;

public class ERequestFollowSuccess
{
    public String userId;
    public App_followActModel actModel;
}
