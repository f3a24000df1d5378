/*
 * Holds public incomingNumber and state fields, defaulting to null and 0.
 */
package com.lanrorio.event;

public class EOnCallStateChanged
{
    public String incomingNumber;
    public int state;
}
