// Stand-in for the div layout library's per-view component of Div2View (the maker's library, not in
// the tree): what the view's helpers reach through it.
package com.yandex.div.core.view2

import com.yandex.div.core.view2.errors.ErrorCollectors

class Div2ViewComponent {
    val errorCollectors = ErrorCollectors()
}
