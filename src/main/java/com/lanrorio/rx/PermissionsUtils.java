/*
 * Holds groups of manifest permission names, each meant to be passed whole to one runtime request.
 * The groups overlap: every storage group asks for both read and write, and the groups differ by
 * adding camera, location or audio recording.
 */
package com.lanrorio.rx;

import android.Manifest;

/**
 * Permission groups asked for together.
 */
public class PermissionsUtils {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSION_WE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_WEA = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
}
