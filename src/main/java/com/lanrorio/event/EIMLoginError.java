/*
 * Holds public errCode and errMsg, which are 0 and null until assigned.
 */
package com.lanrorio.event;

public class EIMLoginError
{
    public int errCode;
    public String errMsg;
}
