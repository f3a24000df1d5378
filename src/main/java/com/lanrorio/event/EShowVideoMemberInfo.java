/*
 * Holds a single identifier string in a public field that is null until set.
 */
package com.lanrorio.event;

public class EShowVideoMemberInfo
{
    public String identifier;
}
