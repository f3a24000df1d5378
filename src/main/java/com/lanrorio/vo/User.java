/*
 * Built whole by its constructor; afterwards only the id and the completed size can change, while
 * thread id, byte range and url stay fixed.
 */
package com.lanrorio.vo;

/**
 * One download thread's progress, a row of the greenDAO table behind utils.database.UserDao.
 */
public class User {
    /**
     * Every field is boxed, so any may be null, and unboxing one into an int then throws
     * NullPointerException.
     */
    private Long id;
    private Integer thread_id;
    private Integer start_pos;
    private Integer end_pos;
    private Integer compelete_size;
    private String url;

    public User(Long id, Integer thread_id, Integer start_pos, Integer end_pos, Integer compelete_size, String url) {
        this.id = id;
        this.thread_id = thread_id;
        this.start_pos = start_pos;
        this.end_pos = end_pos;
        this.compelete_size = compelete_size;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getThread_id() {
        return thread_id;
    }

    public Integer getStart_pos() {
        return start_pos;
    }

    public Integer getEnd_pos() {
        return end_pos;
    }

    public Integer getCompelete_size() {
        return compelete_size;
    }

    /**
     * The only progress field with a setter, so raising the completed size is how progress is
     * recorded on this object.
     */
    public void setCompelete_size(Integer compelete_size) {
        this.compelete_size = compelete_size;
    }

    public String getUrl() {
        return url;
    }
}
