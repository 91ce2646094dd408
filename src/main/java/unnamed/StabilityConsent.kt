/*
 * Caches the stability enabled flag read from the metrics state, defaulting to true when it is
 * unset. setEnabled writes changes back and then calls j on the state.
 */
package unnamed

import com.yandex.pulse.metrics.MetricsState

class StabilityConsent(private val metricsState: MetricsState) {
    private var enabled: Boolean

    init {
        enabled = stability.enabled ?: true
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        stability.enabled = enabled
        this.enabled = enabled
        metricsState.j()
    }

    private val stability: StabilityState
        get() {
            // Creates the stability state on first access, so the getter returns a state even when
            // none was stored.
            if (metricsState.h().e == null) {
                metricsState.h().e = StabilityState()
            }
            return metricsState.h().e
        }
}
