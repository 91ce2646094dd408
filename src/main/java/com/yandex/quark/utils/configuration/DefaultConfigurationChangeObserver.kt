/*
 * Turns the context's configuration-change callbacks into a cold flow that emits Unit on each
 * change and unregisters when collection stops.
 */
package com.yandex.quark.utils.configuration

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class DefaultConfigurationChangeObserver(
    private val context: Context
) : ConfigurationChangeObserver {

    override val configurationChanges: Flow<Unit>
        get() = callbackFlow {
            val callback = object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // trySend does not suspend, and a send that fails is ignored.
                    trySend(Unit)
                }

                override fun onLowMemory() {
                    // Nothing
                }
            }

            context.registerComponentCallbacks(callback)
            awaitClose {
                context.unregisterComponentCallbacks(callback)
            }
        }
}
