/*
 * Holds one public int index, which is 0 unless a caller assigns it.
 */
package com.lanrorio.event;

public class EReSelectTabLiveBottom
{
    public int index;
}
