/*
 * Starts a sync, reporting its start, finish or error source to a listener, and may return no
 * cancellable call.
 */
package com.yandex.messaging.internal.authorized.sync

import unnamed.CancellableCall

interface SyncStarter {
    interface SyncListener {
        fun onSyncError(source: SyncController.SyncErrorSource)

        fun onSyncStarted()

        fun onSyncFinished()
    }

    fun startSync(callback: SyncListener): CancellableCall?
}
