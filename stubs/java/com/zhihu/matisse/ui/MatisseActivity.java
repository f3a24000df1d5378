// Stand-in for Matisse's picker screen: the gallery is a device. Returns at once the files of the chosen types
// (by extension, in name order) in the folder named by the system property lanrorio.gallery; with none the user
// is taken to have cancelled.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> extensions = getIntent().getStringArrayListExtra("extensions");
        int max = getIntent().getIntExtra("max", 1);
        ArrayList<String> paths = new ArrayList<>();
        String dir = System.getProperty("lanrorio.gallery", "");
        File[] files = dir.isEmpty() ? null : new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (paths.size() < max && f.isFile() && extensions.contains(ext)) paths.add(f.getAbsolutePath());
            }
        }
        if (paths.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
