// Stand-in for PictureSelector 2.x's picker screen: the gallery is a device. Returns at once the image or video
// files (by extension, in name order) in the folder named by the system property lanrorio.gallery; with no such
// files the user is taken to have cancelled.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    private static final String IMAGES = " jpg jpeg png gif webp bmp ";
    private static final String VIDEOS = " mp4 3gp mkv mov avi webm ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String wanted = in.getIntExtra("mime", 0) == PictureMimeType.ofVideo() ? VIDEOS : IMAGES;
        int max = in.getIntExtra("max", 1);
        boolean compress = in.getBooleanExtra("compress", false);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        String dir = System.getProperty("lanrorio.gallery", "");
        File[] files = dir.isEmpty() ? null : new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                // Takes the first max matching files by name without asking; PictureSelector lets
                // the user choose up to max items.
                if (picked.size() < max && f.isFile() && wanted.contains(" " + ext + " ")) {
                    // compressPath is the untouched original file here; PictureSelector writes a
                    // compressed copy and points compressPath at that copy.
                    picked.add(new LocalMedia(f.getAbsolutePath(), compress ? f.getAbsolutePath() : null));
                }
            }
        }
        if (picked.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
        finish();
    }
}
