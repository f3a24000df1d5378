/*
 * Extension helpers for Android views. doOnClick drops a repeated click on the same view id within
 * a short window, using one last-click record shared by every view. The RecyclerView helpers
 * install a layout manager, then a divider decoration, then the adapter, and the Context functions
 * build RecyclerViewDivider instances with preset sizes and colors. SmartRefreshLayout.init sets
 * fixed pull behaviour, wires the caller's callbacks and installs a header and a footer.
 */
package com.lanrorio.utils.extension

import android.content.Context
import android.graphics.Rect
import android.support.annotation.ColorInt
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lanrorio.R
import com.lanrorio.view.RecyclerViewDivider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.text.SimpleDateFormat
import java.util.Locale

//防止双击
private var double_click_time = 800 //设置间隔时间
// 记录最近一次点击，所有视图共用
private var lastClickTag = 0
private var lastClickTime = 0L

fun View.doOnClick(block: () -> Unit) {
    setOnClickListener {
        val curTag = this.id
        val curTime = System.currentTimeMillis()

        // A click is dropped only when the id matches and under 800 ms have passed. For example,
        // if id 5 is clicked at 1000 ms and again at 1500 ms, the second click is dropped and the
        // stored time stays 1000, so a click at 1850 runs. Views sharing an id, including views
        // with no id, debounce each other, while alternating between two ids never drops a click.
        if (curTime - lastClickTime < double_click_time && lastClickTag == curTag) {
            return@setOnClickListener
        } else {
            // Updated only for clicks that run, so a burst of rapid clicks is measured from the
            // last accepted one.
            lastClickTime = curTime
            lastClickTag = curTag
        }

        block()
    }
}

fun RecyclerView.linear(adapter: BaseQuickAdapter<*, *>, divider: RecyclerViewDivider? = null, notScroll: Boolean = false) {
    // With notScroll the manager reports that it cannot scroll vertically, so the list does not
    // scroll on its own.
    layoutManager = if (!notScroll) {
        LinearLayoutManager(context)
    } else {
        object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    // Adding only when no decoration exists keeps repeated calls from stacking dividers, but a
    // divider passed once any decoration is present is ignored.
    if (itemDecorationCount == 0) {
        if (divider != null) {
            addItemDecoration(divider)
        } else {
            // Falls back to a 1 dp line inset 15 dp on both sides.
            addItemDecoration(context.defaultRecyclerDividerStyle1())
        }
    }
    this.adapter = adapter
}
fun RecyclerView.horizontalLinear(adapter: BaseQuickAdapter<*, *>, divider: RecyclerViewDivider? = null, notScroll: Boolean = false) {
    layoutManager = if (!notScroll) {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    } else {
        // For a horizontal list this override disables horizontal scrolling.
        object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
    }

    if (itemDecorationCount == 0) {
        if (divider != null) {
            addItemDecoration(divider)
        } else {
            // Falls back to a transparent 12 dp gap.
            addItemDecoration(context.horizontalViewDivider())
        }
    }
    this.adapter = adapter
}

fun RecyclerView.grid(adapter: BaseQuickAdapter<*, *>, spanCount: Int = 4) {
    layoutManager = GridLayoutManager(context, spanCount)

    // Unlike the linear helpers, this adds a decoration on every call with no itemDecorationCount
    // check.
    addItemDecoration(photoViewDivider(spanCount, context.dp2px(10f)))

    this.adapter = adapter
}

private fun photoViewDivider(spanCount: Int, decorationSize: Int): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val column = parent.getChildAdapterPosition(view) % spanCount
        }
    }
}

/**
 * Builds a 1 dp line in the given color, default color_F0F1F2, with a 15 dp horizontal margin.
 */
fun Context.defaultRecyclerDividerStyle1(@ColorInt color: Int = this.color(R.color.color_F0F1F2)): RecyclerViewDivider {
    return RecyclerViewDivider(this@defaultRecyclerDividerStyle1, 0, dp2px(1f), color).apply {
        setMarginHorizontal(dp2px(15f))
    }
}

/**
 * height is in pixels, and the default converts 12 dp. The divider is transparent, so it acts as
 * blank spacing.
 */
fun Context.defaultRecyclerDividerStyle2(height: Int = dp2px(12f)): RecyclerViewDivider {
    return RecyclerViewDivider(this@defaultRecyclerDividerStyle2, 0, height, this@defaultRecyclerDividerStyle2.color(R.color.color_transparent))
}

fun Context.defaultRecyclerDividerStyle3(height: Int = dp2px(12f)): RecyclerViewDivider {
    return RecyclerViewDivider(this@defaultRecyclerDividerStyle3, 0, height, this@defaultRecyclerDividerStyle3.color(R.color.home_item_divider))
}

/**
 * space is in dp and is converted to pixels here, unlike the pixel height taken by the style
 * helpers.
 */
fun Context.horizontalViewDivider(space: Float = 12f): RecyclerViewDivider {
    return RecyclerViewDivider(this@horizontalViewDivider, 1, dp2px(space), this@horizontalViewDivider.color(R.color.color_transparent))
}

fun SmartRefreshLayout.init(enableRefresh: Boolean = true,
                            enableLoadMore: Boolean = true,
                            refreshHeader: RefreshHeader? = null,
                            refreshBlock: () -> Unit = { },
                            loadMoreBlock: () -> Unit = { }) {

    setEnableRefresh(enableRefresh)
    setEnableOverScrollBounce(true)
    setEnableOverScrollDrag(true)
    // With auto load-more off, loading more waits for a pull-up instead of firing when the list
    // reaches its end.
    setEnableAutoLoadMore(false)
    // Together with the next line, this makes the content ignore touches while a refresh or load
    // is in progress.
    setDisableContentWhenRefresh(true)
    setDisableContentWhenLoading(true)
    setEnableLoadMore(enableLoadMore)

    setOnRefreshListener {
        refreshBlock()
    }

    setOnLoadMoreListener {
        loadMoreBlock()
    }

    // A null header selects the default ClassicsHeader built below, and the footer is always a
    // ClassicsFooter.
    if (refreshHeader == null) {
        setRefreshHeader(refreshHeader(context))
    } else {
        setRefreshHeader(refreshHeader)
    }

    setRefreshFooter(ClassicsFooter(context))
}

private fun refreshHeader(context: Context): RefreshHeader {
    // The Chinese text in the pattern contains no ASCII letters, so SimpleDateFormat prints it
    // literally before the month-day hour:minute time.
    val header: ClassicsHeader = ClassicsHeader(context).setTimeFormat(SimpleDateFormat("上次更新 MM-dd HH:mm", Locale.getDefault()))
    return header
}
