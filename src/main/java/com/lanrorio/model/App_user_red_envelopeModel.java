package com.lanrorio.model;

import java.io.Serializable;

/**
 * One user who got part of a red envelope.
 */
@SuppressWarnings("serial")
public class App_user_red_envelopeModel implements Serializable {
}
