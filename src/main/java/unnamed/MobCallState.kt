/*
 * Pairs a MobCallStatus with a time in milliseconds and a map of named extra parameters.
 */
package unnamed

import com.yandex.mob.okhttp.metrics.MobCallStatus

data class MobCallState(
    val mobCallStatus: MobCallStatus,
    val timeMs: Long,
    val parameters: Map<String, Any>
)
