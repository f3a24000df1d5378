/*
 * Immutable row record for the letter-indexed list. Its section string drives grouping in the
 * scroll and header code, and its name is what rows display.
 */
package com.lanrorio.indexlist.model;

/**
 * One row of a letter-indexed list: its name, the index section it sorts under, a code (id) and an
 * extra "head" value (an image or a JSON list, depending on the list).
 */
public class City {
    private String name;
    private String section;
    private String code;
    private String head;

    public City(String name, String code, String section, String pinyin) {
        // Forwards with the arguments reordered and head left null. This constructor takes code
        // second and pinyin last, while the other takes pinyin second and code fourth.
        this(name, pinyin, section, code, null);
    }

    /** pinyin is only the sort key the caller already used; the section letter is kept. */
    public City(String name, String pinyin, String section, String code, String head) {
        this.name = name;
        this.section = section;
        this.code = code;
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public String getSection() {
        return section;
    }

    public String getCode() {
        return code;
    }

    public String getHead() {
        return head;
    }
}
