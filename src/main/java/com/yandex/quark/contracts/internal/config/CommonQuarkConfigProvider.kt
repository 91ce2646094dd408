package com.yandex.quark.contracts.internal.config

import com.yandex.quark.annotations.InternalApi

/** Holds the shared config once it is known. */
@InternalApi
interface CommonQuarkConfigProvider {
    val commonQuarkConfig: CommonQuarkConfig?
}
