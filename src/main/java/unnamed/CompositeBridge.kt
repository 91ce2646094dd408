/*
 * Combines BridgeBase with the coroutine Delay interface, which needs this internal-API opt-in.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.Delay

internal class CompositeBridge : BridgeBase(), Delay
