package com.lanrorio.model;

import java.io.Serializable;

/**
 * Order data of a paid live room.
 */
@SuppressWarnings("serial")
public class App_live_live_payDataModel implements Serializable {
}
