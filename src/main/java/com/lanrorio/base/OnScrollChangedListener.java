package com.lanrorio.base;

/**
 * 滑动监听回调
 */
public interface OnScrollChangedListener {
    /**
     * 滑动进度变化
     * @param  progress 进度
     */
    void onScrollProgressChanged(float progress);

    /**
     * 滑动完成
     *
     * @param position 滑动到的位置
     */
    void onScrollFinished(int position);

}
