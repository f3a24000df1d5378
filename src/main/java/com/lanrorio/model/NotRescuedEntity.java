/*
 * A read-only reason string plus a selector flag, starting false, that callers toggle to mark a
 * choice.
 */
package com.lanrorio.model;

public class NotRescuedEntity {
    private String reason;
    private boolean selector;

    public String getReason() {
        return reason;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
