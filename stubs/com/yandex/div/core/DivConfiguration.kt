// Stand-in for the div layout library's com.yandex.div.core.DivConfiguration (the maker's library,
// not in the tree): what a screen's layouts run with; here only the handler of their actions.
package com.yandex.div.core

class DivConfiguration(val actionHandler: DivActionHandler) {
    /** A configuration with the default handler, which handles no action. */
    class Builder {
        fun build(): DivConfiguration = DivConfiguration(DivActionHandler())
    }
}
