/*
 * Holds the Uniproxy execution option, a useDatabase flag that defaults to false.
 */
package com.yandex.quark.contracts.internal.alice.action

import com.yandex.quark.annotations.InternalApi

@InternalApi
data class UniproxyOptions(
    val useDatabase: Boolean = false
)
