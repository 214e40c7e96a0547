/*
 * Measures a ConstraintLayout exactly as tall as its parent plus an extra scroll distance based on
 * item count. updateScrollableHeight sets that extra, and onMeasure applies it. onMeasure also
 * measures again whenever the parent's laid-out height changes.
 */
package fenvaro.iab.lib.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import util.StringBuilderHelper

/**
 * 纯 UI 视图的滚动修正容器
 * 负责按父视图高度加上可滚动高度动态测量自身
 */
class _ScrollFixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var scrollableHeight = 0
    private var parentHeight = 0
    private var listenerAttached = false

    /** The parent height seen at the last measure, as LayoutChangeListener compares it. */
    @JvmField
    var parentMeasuredHeight = 0

    /**
     * 根据 item 数量动态计算“滑到底可露出半个”的高度。
     */
    fun updateScrollableHeight(itemCount: Int, itemHeight: Int) {
        // For example, 5 items of 200px give (5 - 2.5) * 200 = 500, and 3 or fewer give
        // DEFAULT_OFFSET. Nothing requests layout here, so the value takes effect on the next
        // measure.
        scrollableHeight = if (itemCount > 3) {
            ((itemCount - 2.5f) * itemHeight).toInt()
        } else {
            DEFAULT_OFFSET
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!listenerAttached) {
            listenerAttached = true
            val parentScrollView = (parent as View)
            // 父视图高度变化后重新测量
            parentScrollView.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                val h = (bottom - top)
                // parentHeight holds the height seen at the last measure, and layout is requested
                // again only when the two differ.
                if (h != parentHeight) {
                    requestLayout()
                }
            }
        }

        val availableHeight = (parent as View).measuredHeight
        parentHeight = availableHeight
        parentMeasuredHeight = availableHeight

        val heightSpec = if (scrollableHeight > 0) {
            // For example, a parent of 1000 plus 500 gives an exact height of 1500.
            val finalHeight = availableHeight + scrollableHeight
            View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY)
        }
        StringBuilderHelper.logValue(View.MeasureSpec.getSize(heightSpec), "onMeasure: height=", "KuScrollFixView")

        super.onMeasure(widthMeasureSpec, heightSpec)
    }
    companion object{
        const val DEFAULT_OFFSET = 0

        /** Read by LayoutChangeListener before it touches the view (the class's initialisation). */
        @JvmField
        val classInit = 0
    }
}
