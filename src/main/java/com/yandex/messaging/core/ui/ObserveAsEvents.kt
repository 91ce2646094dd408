/*
 * Collects a flow from a composable and hands each item to onEvent, tying collection to the
 * current lifecycle owner. repeatOnLifecycle cancels collection whenever the owner drops below
 * RESUMED and starts it again on return, so items emitted in between are not collected here.
 */
package com.yandex.messaging.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Composable
fun <T> ObserveAsEvents(flow: Flow<T>, onEvent: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifeCycle = lifecycleOwner.lifecycle
    // Events are delivered on the immediate main dispatcher, only while the owner is resumed.
    val collector: suspend CoroutineScope.() -> Unit = remember(lifecycleOwner, flow, onEvent) {
        {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withContext(Dispatchers.Main.immediate) {
                    flow.collect { event -> onEvent(event) }
                }
            }
        }
    }

    // The effect restarts when flow, lifecycle or collector changes; collector is re-remembered on
    // a new onEvent instance, so an unstable lambda restarts collection on recomposition.
    LaunchedEffect(flow, lifeCycle, collector)
}
