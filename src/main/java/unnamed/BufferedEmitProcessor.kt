/*
 * Buffer emit processor whose override of i removes the head of the buffer, then appends the given
 * success item.
 */
package unnamed

import ru.rustore.sdk.reactive.backpressure.processor.BufferEmitProcessor

internal class BufferedEmitProcessor<T>(
    downStream: DownStream<T>,
    bufferSize: Int,
    dispatcher: Scheduler? = null,
) : BufferEmitProcessor<T>(downStream, bufferSize, dispatcher) {

    override fun i(
        buffer: Buffer<T>,
        item: BufferItem.Success<T>,
    ) {
        buffer.dequeue()
        buffer.enqueue(item)
    }
}
