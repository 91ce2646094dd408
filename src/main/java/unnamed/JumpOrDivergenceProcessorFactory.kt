/*
 * Builds ProcessorImpl instances for a given location selector and config. The clock and timestamp
 * selector are fixed at construction and passed to every processor this factory creates.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.ProcessorImpl

internal class JumpOrDivergenceProcessorFactory(
    private val clock: TimeSource,
    private val timestampSelector: TimestampSelector,
) {
    fun createProcessor(
        provider: LocationSelector,
        config: OnJumpOrDivergenceProcessorConfig,
    ): DiagnosticsSource {
        return ProcessorImpl(
            timestampSelector,
            clock,
            config,
            provider,
        )
    }
}
