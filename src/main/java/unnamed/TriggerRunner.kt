/*
 * Job runner contract: non-suspending runAlways, and suspending runWhenTriggered with a
 * MobTrigger.
 */
package unnamed

import com.yandex.mob.reporting.MobTrigger

interface TriggerRunner<T> {
    fun runAlways(job: suspend () -> T)

    suspend fun runWhenTriggered(
        trigger: MobTrigger,
        job: suspend () -> T
    )
}
