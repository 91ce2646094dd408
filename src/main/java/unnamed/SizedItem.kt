/*
 * Exposes an item's size, its alignment-line values and an optional ruler callback, which is null
 * unless overridden, plus release.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.RulerScope

interface SizedItem {
    val width: Int
    val height: Int
    val listener: Function1<RulerScope, Unit>?
        get() = null
    val counters: Map<AlignmentLine, Int>

    fun release()
}
