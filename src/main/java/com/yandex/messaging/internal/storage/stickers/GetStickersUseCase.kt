/*
 * Exposes sticker state as a flow built from two sources. One is a one-shot load that emits the
 * cursors once storage is ready and emits again if storage changed meanwhile. The other is a
 * listener-driven flow that rereads the cursors on every storage change. load runs both
 * concurrently and passes the merged flow through autoClosing.
 */
package com.yandex.messaging.internal.storage.stickers

import com.yandex.messaging.extension.flow.autoClosing
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.ChangeSnapshot
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader

class GetStickersUseCase(
    private val stickersStorage: StickerPackStorage,
    private val dispatchers: CoroutineDispatchers
) : FlowLoader<Unit, StickersState?> {

    /**
     * distinctUntilChanged drops the reload when it equals the first emission.
     */
    private fun initialFlow(): Flow<StickersState?> = flow<StickersState?> {
        // If runIfReady does not run its block, the snapshot keeps this value and the check below
        // reloads anyway.
        var changeSnapshot: ChangeSnapshot = ChangeSnapshot.haveChanged()
        val localLoad: StickersState? = withContext(dispatchers.useCaseDispatcher()) {
            stickersStorage.runIfReady { storage: StickerPackStorage ->
                changeSnapshot = storage.takeSnapshot()
                storage.stickerCursors
            }
        }
        emit(localLoad)

        // Reloads and emits only when the storage changed after the snapshot
        var changed = false
        val updatedLoad = withContext(dispatchers.io()) {
            changed = changeSnapshot.hasChanged()
            if (changed) {
                stickersStorage.stickerCursors
            } else {
                null
            }
        }
        if (changed) {
            emit(updatedLoad)
        }
    }.distinctUntilChanged()

    private fun stickerUpdateFlow(stickersStorage: StickerPackStorage) = callbackFlow<Unit> {
        val listener = StickerPackStorage.StickerPackListener {
            // trySend never suspends, so a signal is dropped when the channel buffer is full.
            trySend(Unit)
        }
        stickersStorage.addListener(listener)
        // The listener stays registered until the collector cancels.
        awaitClose {
            stickersStorage.removeListener(listener)
        }
    }

    /**
     * flowOn moves both the listener registration and the cursor reads onto the io dispatcher.
     */
    private fun subscriptionFlow() = stickerUpdateFlow(stickersStorage)
        .map {
            stickersStorage.stickerCursors
        }
        .flowOn(dispatchers.io())

    override fun load(params: Unit): Flow<StickersState?> {
        // flattenMerge collects both flows at once, so a listener update can be emitted before the
        // initial load finishes.
        return flowOf(initialFlow(), subscriptionFlow())
            .flattenMerge()
            .autoClosing()
    }
}
