/*
 * Declares one private String field, type, with no constructor or accessors.
 */
package com.lanrorio.event;

public class FocusEvent {
    private String type;
}
