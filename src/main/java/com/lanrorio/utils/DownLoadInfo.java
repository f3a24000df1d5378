/*
 * Immutable record of one thread's slice of a download, as stored and reloaded by the download
 * code to resume work.
 */
package com.lanrorio.utils;

/**
 * The byte range of one download thread and how much of it is done.
 */
public class DownLoadInfo {
    private final int threadId;
    private final int startPos;
    private final int endPos;
    /**
     * Bytes already written, counted from startPos; endPos is inclusive. For example, with
     * startPos 100, endPos 199 and 30 done, work resumes at 130 with 70 bytes left.
     */
    private final int compeleteSize;
    private final String url;

    public DownLoadInfo(int threadId, int startPos, int endPos, int compeleteSize, String url) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.compeleteSize = compeleteSize;
        this.url = url;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getCompeleteSize() {
        return compeleteSize;
    }

    public String getUrl() {
        return url;
    }
}
