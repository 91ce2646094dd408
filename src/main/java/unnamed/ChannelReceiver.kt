/*
 * Receiving side of a channel of non-null elements, offering suspending, non-blocking,
 * select-clause and iterator ways to take elements, plus cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.selects.SelectClause1

interface ChannelReceiver<E : Any> {
    suspend fun receiveCatching(): ChannelResult<E>
    fun cancel(cause: CancellationException? = null)
    suspend fun receive(): E
    operator fun iterator(): AsyncIterator<E>
    val onReceiveCatching: SelectClause1<ChannelResult<E>>
    fun tryReceive(): ChannelResult<E>
}
