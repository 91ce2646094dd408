// Stand-in for the div layout library's renderer component (the maker's library, not in the tree):
// what a view's helpers reach through it. Its typed-action handlers are the library's own, whose
// copies the tree holds (unnamed/*ActionHandler).
package com.yandex.div.core

import com.yandex.div.core.actions.DivActionTypedHandlerCombiner
import unnamed.SetStateActionHandler
import unnamed.ShowTooltipActionHandler

class Div2Component {
    val actionTypedHandler = DivActionTypedHandlerCombiner(listOf(ShowTooltipActionHandler(), SetStateActionHandler()))
}
