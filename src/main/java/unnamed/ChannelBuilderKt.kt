/*
 * Starts a coroutine that owns a new channel and returns that coroutine as the channel handle,
 * running block against it with the combined scope and extra context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
fun <E> Ql0.buildChannel(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend CompositeList<E>.() -> Unit,
): kotlinx.coroutines.channels.h<E> {
    val newContext = ScopeContexts.combine(this, context)
    val eventChannel = ChannelFactory.create(capacity)
    // A lazy start gets a coroutine that is constructed with block; every other start mode uses
    // the eager variant.
    val coroutine = if (start.isLazy) LazyActorScopeCoroutine(newContext, eventChannel, block) else ActorScopeCoroutine(newContext, eventChannel, true)
    onCompletion?.let { coroutine.invokeOnCompletion(it) }
    // Passing the coroutine as the receiver makes it the CompositeList that block runs on.
    coroutine.start(start, coroutine, block)
    return coroutine
}
