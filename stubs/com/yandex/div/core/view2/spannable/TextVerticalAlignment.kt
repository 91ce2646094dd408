// Stand-in for the div layout library's com.yandex.div.core.view2.spannable.TextVerticalAlignment
// (the maker's library, not in the tree): where an inline box sits on a text line.
package com.yandex.div.core.view2.spannable

enum class TextVerticalAlignment { TOP, CENTER, BASELINE, BOTTOM }
