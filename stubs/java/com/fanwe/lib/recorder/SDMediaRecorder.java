// Stand-in for the framework's media recorder (library not available): holds one Android MediaRecorder from init to release.
package com.fanwe.lib.recorder;

import android.content.Context;
import android.media.MediaRecorder;

public class SDMediaRecorder {
    private static final SDMediaRecorder INSTANCE = new SDMediaRecorder();
    private MediaRecorder mRecorder;

    public static SDMediaRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }
    }

    public void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
