/*
 * Schedules blocks to run now or after a delay; delayed posts return a Cancellable.
 */
package unnamed

import java.util.concurrent.TimeUnit

interface Scheduler {
    fun post(block: () -> Unit)

    fun postDelayed(delay: Long, timeUnit: TimeUnit, block: () -> Unit): Cancellable
}
