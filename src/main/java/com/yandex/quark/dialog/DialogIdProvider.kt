/*
 * Yields a DialogId, or null when the implementer has none.
 */
package com.yandex.quark.dialog

interface DialogIdProvider {

    val dialogId: DialogId?
}
