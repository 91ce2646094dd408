/*
 * Produces ids as the current timestamp plus a per-instance counter that rises by one on each
 * call; with a timestamp of 1000 on two calls, the ids are 1001 and then 1002.
 */
package unnamed

import com.yandex.xplat.common.int64

open class IdGenerator(private val timeProvider: TimestampProvider) : IdProvider {
    private var counter = int64(0)

    private fun increment() {
        counter = counter + int64(1)
    }

    override fun getId(): Long {
        increment()
        return timeProvider.getTimestamp() + counter
    }
}
