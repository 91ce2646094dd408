/*
 * Computes when a location should be handled: its timestamp plus the base delay, minus the jump
 * duration from adjustment when one is set. A base delay of 5 s and a jump of 2 s give timestamp
 * plus 3 s.
 */
package unnamed

import kotlin.time.Duration

import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

private fun OnJumpOrDivergenceProcessorConfig.DelayConfig.computeDelayNs(location: LocationFix): Duration =
    when {
        this.adjustment != null -> this.baseDelay - this.adjustment!!.computeJumpDuration(location)
        else -> this.baseDelay
    }

internal fun OnJumpOrDivergenceProcessorConfig.DelayConfig.applyDelay(location: LocationFix): CombinedTimestamp =
    location.timestamp.plus(computeDelayNs(location))
