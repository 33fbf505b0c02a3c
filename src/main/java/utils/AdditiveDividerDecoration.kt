/*
 * A row divider for a RecyclerView: getItemOffsets reserves the drawable's height under each row,
 * and onDraw paints the drawable into that gap between the list's left and right padding.
 */
package utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable, at its own height, below every row.
 */
class AdditiveDividerDecoration(context: Context, @DrawableRes drawable: Int) : RecyclerView.ItemDecoration() {
    /**
     * Fails at construction when the resource gives no drawable, rather than failing at the first
     * draw.
     */
    private val divider = checkNotNull(ContextCompat.getDrawable(context, drawable))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val top = parent.getChildAt(i).bottom
            divider.setBounds(parent.paddingLeft, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
