// Stand-in for the div layout library's debug assertions com.yandex.div.internal.Assert (the maker's
// library, not in the tree): off, as in a release build; a failed assertion throws.
package com.yandex.div.internal

object Assert {
    fun isEnabled(): Boolean = false

    fun fail(message: String): Unit = throw AssertionError(message)
}
