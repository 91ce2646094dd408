package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * The scope is itself a SendChannel, so producers can send without going through channel.
 */
public interface ProducerScope<in E> : CoroutineScope, SendChannel<E> {
    /**
     * The channel this scope sends elements to.
     */
    public val channel: SendChannel<E>
}
