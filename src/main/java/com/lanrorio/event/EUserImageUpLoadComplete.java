/*
 * Holds a head_image string in a public field that is null until assigned.
 */
package com.lanrorio.event;

public class EUserImageUpLoadComplete
{
    public String head_image;
}
