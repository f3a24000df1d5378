package com.lanrorio.model;

import java.io.Serializable;

/**
 * The live-list filter a user picked (carried by ESelectLiveFinish).
 */
@SuppressWarnings("serial")
public class LiveFilterModel implements Serializable {
}
