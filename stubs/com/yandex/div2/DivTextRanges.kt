// Stand-ins for the div layout library's text range entities (com.yandex.div2, the maker's library, not
// in the tree) that the range background drawers read: a range's stroke (its colour and width in dp)
// and its background (a solid one gives a fill colour; other kinds none).
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

class DivStroke(val color: Expression<Int>, val width: Expression<Long>)

class DivTextRangeBackground(private val value: Any) {
    /** The background itself: a [DivSolidBackground] or another kind. */
    fun value(): Any = value
}
