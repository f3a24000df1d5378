/*
 * Read-only points entry: action, creation time and score, all strings, so a score must be parsed
 * before any arithmetic.
 */
package com.lanrorio.model;

public class PointsEntity {
    private String action;
    private String createtime;
    private String score;

    public String getAction() {
        return action;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getScore() {
        return score;
    }
}
