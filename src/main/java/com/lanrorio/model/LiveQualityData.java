package com.lanrorio.model;

import java.io.Serializable;

/**
 * The stream quality figures of a live room.
 */
@SuppressWarnings("serial")
public class LiveQualityData implements Serializable {
}
