/*
 * Holds one LiveFilterModel in a public field that is null until assigned.
 */
package com.lanrorio.event;

import com.lanrorio.model.LiveFilterModel;

public class ESelectLiveFinish
{
    public LiveFilterModel model;
}
