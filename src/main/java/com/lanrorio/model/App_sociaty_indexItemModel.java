package com.lanrorio.model;

import java.io.Serializable;

/**
 * One society (club) as the society page lists it.
 */
@SuppressWarnings("serial")
public class App_sociaty_indexItemModel implements Serializable {
}
