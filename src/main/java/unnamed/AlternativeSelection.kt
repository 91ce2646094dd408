/*
 * Picks, from accepted location alternatives, the one with the smallest jump distance. Each
 * distance is measured against the latest timestamp among them, with timestampSelector serving as
 * the comparator.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

class AlternativeSelection(
    private val accuracyEstimation: OnJumpOrDivergenceProcessorConfig.AccuracyEstimation,
    private val timestampSelector: TimestampSelector,
) : AlternativeSelector {
    override fun select(alternatives: List<AcceptanceResult.Accept>): AcceptanceResult.Accept {
        // An empty list throws NoSuchElementException here.
        val latestTimestamp = alternatives.maxOfWith(timestampSelector) { it.location.timestamp }
        return alternatives.minBy {
            accuracyEstimation.computeJumpDistance(
                location = it.location,
                timestamp = latestTimestamp,
                timestampSelector = timestampSelector
            )
        }
    }
}
