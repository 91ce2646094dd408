package com.yandex.quark.webchat

import unnamed.CollectableFlow

fun interface PageProviderFactory {
    /**
     * Pages are emitted only while canLoadPage is true.
     */
    fun create(canLoadPage: CollectableFlow<Boolean>): PageProvider
}
