// Stand-in for the div layout library's com.yandex.div.core.DivViewFacade (the maker's library, not
// in the tree): the view a layout's action comes from.
package com.yandex.div.core

import android.view.View
import unnamed.ExpressionResolver

interface DivViewFacade {
    val view: View

    /** What the layout's expressions are resolved against. */
    val expressionResolver: ExpressionResolver
}
