// Stand-in for the div layout library's com.yandex.div.core.DivActionHandler (the maker's library,
// not in the tree): called when the user triggers an action of a layout (a tap on an element with
// an action); true when the action was handled.
package com.yandex.div.core

import com.yandex.div2.DivAction

open class DivActionHandler {
    open fun handleAction(action: DivAction, view: DivViewFacade): Boolean = false
}
