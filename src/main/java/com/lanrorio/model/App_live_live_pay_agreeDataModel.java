package com.lanrorio.model;

import java.io.Serializable;

/**
 * Order data once a viewer agreed to pay for a live room.
 */
@SuppressWarnings("serial")
public class App_live_live_pay_agreeDataModel implements Serializable {
}
