/*
 * Holds nickname and headImg strings in public fields, both null until set.
 */
package com.lanrorio.event;

public class EditProfile {

    public String nickname;
    public String headImg;

}
