/*
 * Creates a PageProvider gated by the given canLoadPage flow.
 */
package com.yandex.quark.webchat

import kotlinx.coroutines.flow.Flow

fun interface PageProviderFactory {
    fun create(canLoadPage: Flow<Boolean>): PageProvider
}
