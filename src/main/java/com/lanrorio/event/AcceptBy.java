/*
 * Holds two public ints, accept and pageCurrent, which the only constructor sets together.
 */
package com.lanrorio.event;

public class AcceptBy {

    public int accept;
    public int pageCurrent;

    public AcceptBy(int accept, int pageCurrent) {
        this.accept = accept;
        this.pageCurrent = pageCurrent;
    }
}
