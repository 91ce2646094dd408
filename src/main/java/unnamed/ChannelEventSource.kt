/*
 * A ViewModel that hands out one-off events through a rendezvous channel exposed as a flow, so
 * each event reaches one collector.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class ChannelEventSource<Event> : ViewModel() {
    private val eventChannel = Channel<Event>(Channel.RENDEZVOUS)

    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    protected suspend fun sendEvent(event: Event) {
        eventChannel.send(event)
    }

    protected fun offerEvent(event: Event) {
        // With a rendezvous channel, this fails and the event is dropped unless a collector is
        // already waiting.
        eventChannel.trySend(event)
    }
}
