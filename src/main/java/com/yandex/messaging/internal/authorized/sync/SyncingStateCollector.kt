/*
 * Writes every syncing flag it receives into SyncManager.syncingState, replacing the previous
 * value.
 */
package com.yandex.messaging.internal.authorized.sync

import kotlinx.coroutines.flow.FlowCollector

internal class SyncingStateCollector(private val manager: SyncManager): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        manager.syncingState.value = value
    }

}
