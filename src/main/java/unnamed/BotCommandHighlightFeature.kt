/*
 * Passes the given enabled value to BaseFlag, exposes it unchanged as isEnabled, and keeps the
 * BotCommandHighlight experiment name in a private field.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class BotCommandHighlightFeature(
    enabled: Boolean
) : BaseFlag(enabled) {

    override val isEnabled: Boolean = super.isEnabled

    private val experimentName: ExperimentName = ExperimentName.BotCommandHighlight
}
