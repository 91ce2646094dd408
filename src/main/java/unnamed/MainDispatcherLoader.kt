/*
 * Chooses the Delay used for main timing. When the kotlinx.coroutines.main.delay property is true,
 * ConfigDefaults.textStyle is used if it is a Delay without a missing-dispatcher error; otherwise
 * DefaultDelay is used.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.internal.systemProp

private val mainDelayEnabled = systemProp("kotlinx.coroutines.main.delay", false)
    
    internal val mainDispatcher: Delay = createMainDispatcher()
    
    private fun createMainDispatcher(): Delay = if (mainDelayEnabled) {
        val delayer = ConfigDefaults.textStyle
        if (!delayer.isMissingDispatcherError() && delayer is Delay) delayer
        else DefaultDelay
    } else DefaultDelay
