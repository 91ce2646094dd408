/*
 * Declares a source of connectivity, reported as a stream of true or false values.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import kotlinx.coroutines.flow.Flow

internal interface ConnectivitySource {
    fun observeConnected(): Flow<Boolean>
}
