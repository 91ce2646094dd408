/*
 * Delivers contact sync state to UI code on the main looper. subscribe must be called on the UI
 * thread and hands a SyncStateSubscription to the user component binder, whose createResource
 * registers with that component's controller. Each state change the controller reports is
 * re-posted to the listener on the main looper.
 */
package com.yandex.messaging.contacts.sync

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import unnamed.Subscription
import unnamed.ThreadAsserts

class SyncStateBridge(private val userScopeBridge: UserComponentBinder) {
    fun subscribe(listener: SyncStateListener): Subscription {
        ThreadAsserts.assertOnUiThread()
        return userScopeBridge.createCloseable(SyncStateSubscription(listener))
    }

    interface SyncStateListener {
        fun onSyncStateChanged(state: SyncContactController.SyncState)
    }

    private class SyncStateSubscription(
        private var listener: SyncStateListener?
    ) : UserComponentBinder.ComponentBindingListener {
        /**
         * Controller callbacks can arrive on another looper, so initial and later states all reach
         * the listener through this handler.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        private val syncListener: SyncContactController.SyncListener = object : SyncContactController.SyncListener {
            override fun onSyncStateChanged(state: SyncContactController.SyncState) {
                postState(state)
            }
        }

        /**
         * The listener is added before the current state is read on the main looper, so every
         * subscriber gets an initial value.
         */
        override fun createResource(component: UserComponent): Subscription {
            val controller = component.syncContactController()
            controller.addListener(syncListener)
            mainHandler.post {
                listener?.onSyncStateChanged(controller.state)
            }
            return object : Subscription {
                override fun close() {
                    // A state still queued on the main looper after close finds the listener null
                    // and is dropped.
                    listener = null
                    controller.removeListener(syncListener)
                }
            }
        }

        private fun postState(state: SyncContactController.SyncState) {
            mainHandler.post {
                listener?.onSyncStateChanged(state)
            }
        }
    }
}
