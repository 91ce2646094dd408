/*
 * Runs a block only when the receiver is, or is not, of the reified type T.
 */
package com.yandex.quark.utils.generic.utils

inline fun <reified T> Any?.ifIs(block: T.() -> Unit) {
    if (this is T) block(this)
}

inline fun <reified T> Any?.ifIsNot(block: (Any?) -> Unit) {
    if (this !is T) block(this)
}
