/*
 * Downloads one URL into a file by splitting it into byte ranges that run on parallel threads.
 * Each range's progress is kept in DownLoadSqlTool rows keyed by the URL, so a later run with the
 * same URL and an existing file continues from the stored offsets. start spawns a thread that runs
 * download, which reads the size, plans or reloads the ranges, starts one downloadRange thread per
 * range and joins them. Range threads add to a shared AtomicInteger that drives both progress and
 * the final success check. Every listener call is posted to the main looper, so the listener must
 * be set before start.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrorio.presenter.http.RetrofitClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file in parallel byte ranges; each thread's progress is kept in the database
 * (DownLoadSqlTool) so an interrupted download of the same file resumes. The listener is called
 * on the main thread.
 */
public class DownloadUtil {
    /**
     * Number of ranges planned for a fresh download; a resumed download instead uses however many
     * rows the database returns for the URL.
     */
    private final int threadCount;
    private final File file;
    private final String url;
    private final DownLoadSqlTool sqlTool = new DownLoadSqlTool();
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread while the network
     * and file work stays on background threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDownloadListener listener;

    /**
     * The target file is dir/fileName; nothing is created or fetched until start.
     */
    public DownloadUtil(int threadCount, String dir, String fileName, String url, Context context) {
        this.threadCount = threadCount;
        this.file = new File(dir, fileName);
        this.url = url;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The whole download runs on a new thread, so start returns at once and results arrive
        // only through the listener.
        new Thread(this::download).start();
    }

    private void download() {
        OkHttpClient client = RetrofitClient.getInstance().getClient();
        try {
            int size;
            // This plain GET is made only to read the body's content length, which is cast to int;
            // the response is closed without reading the body.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                size = (int) response.body().contentLength();
            }
            handler.post(() -> listener.downloadStart(size));
            List<DownLoadInfo> infos = sqlTool.getInfos(url);
            // Resumes only when saved ranges exist and the file is still on disk; if either is
            // missing, old rows are dropped and ranges are replanned from byte zero.
            if (infos.isEmpty() || !file.exists()) {
                sqlTool.delete(url);
                infos = new ArrayList<>();
                // Example: size 1000 and 3 threads give part 333 and ranges 0-332, 333-665 and
                // 666-999; the last range ends at size - 1, so it takes any remainder of the
                // division.
                int part = size / threadCount;
                for (int i = 0; i < threadCount; i++) {
                    infos.add(new DownLoadInfo(i, i * part, i == threadCount - 1 ? size - 1 : (i + 1) * part - 1, 0, url));
                }
                sqlTool.insertInfos(infos);
                file.getParentFile().mkdirs();
                try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                    // Pre-sizing the file lets each thread seek to its own offset and write
                    // independently; rwd mode writes content through to storage synchronously.
                    raf.setLength(size);
                }
            }
            AtomicInteger done = new AtomicInteger();
            List<Thread> threads = new ArrayList<>();
            for (DownLoadInfo info : infos) {
                // Seeds the shared counter with bytes already saved for each range, so progress
                // and the success check include resumed bytes.
                done.addAndGet(info.getCompeleteSize());
                Thread thread = new Thread(() -> downloadRange(client, info, done));
                threads.add(thread);
                thread.start();
            }
            // A failed range only logs and returns, so failures show up here solely as a total
            // short of size.
            for (Thread thread : threads) {
                thread.join();
            }
            // Success means the counted bytes reach the planned size; the rows are then deleted so
            // the next download of this URL starts fresh.
            if (done.get() >= size) {
                sqlTool.delete(url);
                handler.post(() -> listener.downloadEnd());
                return;
            }
        } catch (IOException | InterruptedException e) {
            Log.w("DownloadUtil", e);
        }
        // a failed range or request leaves the download unfinished
        handler.post(() -> listener.downloadFailed());
    }

    /**
     * Fetches one range from its saved offset to endPos, writes it at the same file position, and
     * after each buffer stores the range's completed count and posts the new overall total.
     */
    private void downloadRange(OkHttpClient client, DownLoadInfo info, AtomicInteger done) {
        int start = info.getStartPos() + info.getCompeleteSize();
        int complete = info.getCompeleteSize();
        // A range completed in a previous run needs no request.
        if (start > info.getEndPos()) {
            return;
        }
        // Asks only for the missing bytes; for example, range 333-665 with 100 bytes saved
        // requests bytes=433-665.
        Request request = new Request.Builder().url(url)
                .header("Range", "bytes=" + start + "-" + info.getEndPos()).build();
        try (Response response = client.newCall(request).execute();
             RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
            InputStream in = response.body().byteStream();
            // 206 means the server honoured the Range header; 200 means it sent the whole file,
            // and any other status ends this range with an IOException.
            if (response.code() != 206) {
                if (response.code() != 200) {
                    throw new IOException("Unexpected response " + response.code());
                }
                // the server sent the whole file: skip to this range
                for (long skipped = 0; skipped < start; ) {
                    long n = in.skip(start - skipped);
                    if (n <= 0) {
                        if (in.read() == -1) {
                            throw new IOException("Unexpected end of stream");
                        }
                        n = 1;
                    }
                    skipped += n;
                }
            }
            raf.seek(start);
            byte[] buffer = new byte[8192];
            // left caps what is taken from the stream, so a 200 response carrying the rest of the
            // file stops at this range's end.
            int left = info.getEndPos() - start + 1;
            int len;
            while (left > 0 && (len = in.read(buffer, 0, Math.min(buffer.length, left))) != -1) {
                raf.write(buffer, 0, len);
                left -= len;
                complete += len;
                // Saving after every buffer is what lets a resumed run start at startPos plus the
                // stored completed size.
                sqlTool.updataInfos(info.getThreadId(), complete, url);
                int total = done.addAndGet(len);
                // total is captured per chunk because the posted lambda runs later on the main
                // thread.
                handler.post(() -> listener.downloadProgress(total));
            }
        } catch (IOException e) {
            Log.w("DownloadUtil", e);
        }
    }

    /**
     * downloadStart receives the size once it is known, downloadProgress receives the cumulative
     * byte count after each chunk from any range, and the run ends with downloadEnd or
     * downloadFailed.
     */
    public interface OnDownloadListener {
        void downloadStart(int fileSize);

        void downloadProgress(int downloadedSize);

        void downloadEnd();

        void downloadFailed();
    }
}
