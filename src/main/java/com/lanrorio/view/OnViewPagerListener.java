package com.lanrorio.view;

/**
 * ViewPagerLayoutManager 的翻页回调。
 */
public interface OnViewPagerListener {
    /** 第一页已摆好。 */
    void onInitComplete();

    /** 离开的一页；isNext 为 true 表示翻向下一页。 */
    void onPageRelease(boolean isNext, int position);

    /** 停在新的一页；isBottom 表示已是最后一页。 */
    void onPageSelected(int position, boolean isBottom);
}
