/*
 * Opens PictureSelector's image gallery from the given fragment with the camera entry and
 * compression switched on. The result is requested under request code 0, so the fragment's result
 * handling must accept that code.
 */
package com.lanrorio.zdw.utils;

import com.lanrorio.zdw.fragment.ActivityResultFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtil {
    /**
     * Picks one compressed picture; the result arrives through the fragment's subject.
     */
    public static void pickPicture(ActivityResultFragment fragment) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .isCamera(true)
                .compress(true)
                .forResult(0);
    }
}
