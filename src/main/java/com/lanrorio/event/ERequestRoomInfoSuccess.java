/*
 * Wraps one App_get_videoActModel in a public field that is null until assigned.
 */
package com.lanrorio.event;

import com.lanrorio.model.App_get_videoActModel;

public class ERequestRoomInfoSuccess
{
    public App_get_videoActModel actModel;
}
