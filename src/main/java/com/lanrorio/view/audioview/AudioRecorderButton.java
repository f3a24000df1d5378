/*
 * A non-null recorder marks an active recording. start creates it and opens the output stream;
 * finish, or a failed start, calls release, which frees the recorder, closes the stream and clears
 * both. Each touch gesture drives one such cycle. The label switches between normalText, set by
 * initText, and the prompts shown while recording.
 */
package com.lanrorio.view.audioview;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 按住说话的按钮：按下开始录音，松开结束并交出录音时长（秒）和文件；手指移出按钮后松开则取消，
 * 不足 1 秒的录音丢弃。
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private String normalText;
    private Activity activity;
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private FileOutputStream output;
    private File file;
    private long startTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initText(String text, Activity activity) {
        this.normalText = text;
        this.activity = activity;
        setText(text);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) setText(inside(event) ? "松开 结束" : "松开手指，取消发送");
                break;
            case MotionEvent.ACTION_UP:
                finish(inside(event));
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
        }
        // Consuming every event keeps the move and up events of a started gesture coming to this
        // button.
        return true;
    }

    private boolean inside(MotionEvent event) {
        return event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
    }

    private void start() {
        // Falls back to the internal cache when there is no external cache directory.
        File dir = new File(getContext().getExternalCacheDir() != null
                ? getContext().getExternalCacheDir() : getContext().getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, UUID.randomUUID() + ".amr");
        recorder = new MediaRecorder();
        try {
            output = new FileOutputStream(file);
            // MediaRecorder needs this order: source, format, encoder, output, prepare, start. A
            // wrong order throws IllegalStateException, which is caught here as a
            // RuntimeException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText("松开 结束");
        } catch (IOException | RuntimeException e) {
            // Leaves recorder null, so the rest of this gesture is ignored, and removes the file.
            release();
            file.delete();
            toast("无法录音，请检查录音权限");
        }
    }

    private void finish(boolean send) {
        if (recorder == null) return;
        // For example, holding for 1400 ms gives 1.4 seconds, while 800 ms gives 0.8, which is
        // below the 1 second minimum.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        boolean stopped = true;
        try {
            // stop throws a RuntimeException when no valid audio was captured, such as right after
            // start; the file is then deleted.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        release();
        setText(normalText);
        if (send && stopped && seconds >= 1) {
            if (listener != null) listener.onFinish(seconds, file.getAbsolutePath());
            return;
        }
        file.delete();
        // A cancelled recording (send false) is deleted without any message.
        if (send) toast("录音时间太短");
    }

    private void release() {
        // Callers only call this while recorder is non-null.
        recorder.release();
        recorder = null;
        if (output == null) return;
        try {
            output.close();
        } catch (IOException ignored) {
        }
        output = null;
    }

    private void toast(String msg) {
        Toast.makeText(activity != null ? activity : getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
