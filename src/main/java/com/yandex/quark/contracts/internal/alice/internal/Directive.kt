/*
 * Holds a named directive with its payload as a JSON string and an optional dialog id.
 */
package com.yandex.quark.contracts.internal.alice.internal

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dialog.DialogId

@InternalApi
data class Directive(
    val name: String,
    val jsonPayload: String,
    val dialogId: DialogId?
)
