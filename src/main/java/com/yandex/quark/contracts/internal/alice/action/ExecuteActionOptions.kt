/*
 * Bundles per-call options for action execution, with default Uniproxy options.
 */
package com.yandex.quark.contracts.internal.alice.action

import com.yandex.quark.annotations.InternalApi

@InternalApi
data class ExecuteActionOptions(
    val uniproxyOptions: UniproxyOptions = UniproxyOptions()
)
