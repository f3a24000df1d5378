/*
 * Holds a single public int, dialog_close_type, which is 0 unless assigned.
 */
package com.lanrorio.event;

public class ELivePrivateChatDialogDissmis
{
    public int dialog_close_type;
}
