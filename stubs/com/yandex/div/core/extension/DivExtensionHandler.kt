// Stand-in for the div layout library's com.yandex.div.core.extension.DivExtensionHandler (the maker's
// library, not in the tree): a handler of a layout element's extensions, bound and unbound with the
// element's view. The stand-in renderer binds no views, so nothing calls it.
package com.yandex.div.core.extension

import android.view.View
import com.yandex.div.core.view2.Div2View
import unnamed.DivItem
import unnamed.ExpressionResolver

interface DivExtensionHandler {
    fun matches(div: DivItem): Boolean

    fun bindView(divView: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivItem)

    fun unbindView(divView: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivItem)
}
