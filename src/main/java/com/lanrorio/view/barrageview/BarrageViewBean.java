/*
 * An immutable pair: the text for one barrage item and its head image address. BarrageView adds a
 * round image only when head is non-empty.
 */
package com.lanrorio.view.barrageview;

/**
 * 一条弹幕：文字和头像地址（可为空）。
 */
public class BarrageViewBean {
    private final String content;
    private final String head;

    public BarrageViewBean(String content, String head) {
        this.content = content;
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public String getHead() {
        return head;
    }
}
