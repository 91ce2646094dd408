/*
 * Combines a coroutine scope with a channel receiver of non-null elements.
 */
package unnamed

interface CompositeList<E : Any>:
    kotlinx.coroutines.CoroutineScope,
    ChannelReceiver<E>
