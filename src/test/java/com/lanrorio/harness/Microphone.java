/*
 * Stands in for Robolectric's MediaRecorder shadow so that a started recording leaves real bytes.
 * After the normal start it writes an AMR-NB file header and one second of 12.2 kbit/s frames to
 * the recorder's output. The output is the file descriptor the app set, if any, or else the output
 * path opened for appending.
 */
package com.lanrorio.harness;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone for the start harness and the tests (robolectric.properties names it): Robolectric's
 * recorder writes nothing, so a started recording gets a second of AMR-NB audio (its header and 12.2 kbit/s frames).
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void start() {
        super.start();
        FileDescriptor fd = getOutputFileDescriptor();
        try {
            FileOutputStream out = fd != null ? new FileOutputStream(fd) : new FileOutputStream(getOutputPath(), true);
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[32];
            // 0x3C is the AMR frame header for mode 12.2 kbit/s with the quality bit set. Each
            // such frame is that byte plus 31 zero data bytes, 32 in all.
            frame[0] = 0x3C;
            // AMR frames are 20 ms each, so 50 frames make one second, 1600 bytes after the
            // six-byte header.
            for (int i = 0; i < 50; i++) {
                out.write(frame);
            }
            if (fd == null) {
                out.close(); // a descriptor stays open: it is the app's
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
