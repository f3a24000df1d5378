/*
 * Holds one UserModel in a public field that is null until assigned.
 */
package com.lanrorio.event;

import com.lanrorio.model.UserModel;

public class EUpdateUserInfo
{
    public UserModel user;
}
