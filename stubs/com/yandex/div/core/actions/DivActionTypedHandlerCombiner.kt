// Stand-in for the div layout library's dispatcher of typed actions (the maker's library, not in the
// tree): each handler is asked in turn until one handles the action.
package com.yandex.div.core.actions

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivActionTyped
import unnamed.ActionHandler
import unnamed.ExpressionResolver

class DivActionTypedHandlerCombiner(private val handlers: List<ActionHandler>) {
    fun handleAction(scopeId: String?, action: DivActionTyped, view: Div2View, resolver: ExpressionResolver): Boolean =
        handlers.any { it.handleAction(scopeId, action, view, resolver) }
}
