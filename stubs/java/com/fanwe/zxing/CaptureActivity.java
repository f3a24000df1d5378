// Stand-in for the QR scanner screen (com.fanwe.zxing): the camera is a device. Instead of scanning, the first
// image (in name order) in the folder named by the system property lanrorio.gallery is decoded with zxing; with
// no such image or no code in it, the user is taken to have backed out.
package com.fanwe.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Arrays;

public abstract class CaptureActivity extends AppCompatActivity {
    private int layoutId;
    private boolean scanned;

    protected void init() {
    }

    protected void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void onSuccessScanning(Result rawResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        if (layoutId != 0) setContentView(layoutId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanned) return;
        scanned = true;
        getWindow().getDecorView().post(() -> {
            Result result = decode();
            if (result != null) {
                onSuccessScanning(result);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private static Result decode() {
        String dir = System.getProperty("lanrorio.gallery", "");
        File[] files = dir.isEmpty() ? null : new File(dir).listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        for (File f : files) {
            Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
            if (bitmap == null) continue;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            } catch (NotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
