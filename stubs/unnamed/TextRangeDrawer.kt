// Stand-in for the div layout library's text range drawer (the maker's library, not in the tree): draws
// one range of a laid-out text, given its first and last line and its horizontal start and end; the
// helpers give a line's top and bottom in the layout.
package unnamed

import android.graphics.Canvas
import android.text.Layout
import com.yandex.div2.DivTextRangeBackground
import com.yandex.div2.DivTextRangeBorder

abstract class TextRangeDrawer {
    abstract fun draw(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startOffset: Int,
        endOffset: Int,
        border: DivTextRangeBorder?,
        background: DivTextRangeBackground?,
    )

    protected fun lineTop(layout: Layout, line: Int): Int = layout.getLineTop(line)

    protected fun lineBottom(layout: Layout, line: Int): Int = layout.getLineBottom(line)
}
