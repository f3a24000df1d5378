// Stand-in for the framework's SDSelectManager (library not available): single or multi selection over a list's items.
package com.bogokj.library.common;

import java.util.ArrayList;
import java.util.List;

public class SDSelectManager<T> {
    public enum Mode {
        SINGLE, MULTI
    }

    public interface SelectCallback<T> {
        void onSelectedChanged(T item, boolean selected);
    }

    private Mode mMode = Mode.SINGLE;
    private final List<T> mSelected = new ArrayList<>();
    private SelectCallback<T> mCallback;

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setSelectCallback(SelectCallback<T> callback) {
        mCallback = callback;
    }

    public void performClick(T item) {
        if (mMode == Mode.MULTI) {
            setSelected(item, !mSelected.contains(item));
        } else if (!mSelected.contains(item)) {
            for (T old : new ArrayList<>(mSelected)) {
                setSelected(old, false);
            }
            setSelected(item, true);
        }
    }

    private void setSelected(T item, boolean selected) {
        if (selected) {
            mSelected.add(item);
        } else {
            mSelected.remove(item);
        }
        if (mCallback != null) {
            mCallback.onSelectedChanged(item, selected);
        }
    }
}
