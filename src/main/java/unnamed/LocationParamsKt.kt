/*
 * Picks the accuracy factor or process sigma for a location, using the per-input-type override
 * when the override map exists and has that type, else the default value.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.Strategy

fun Strategy.EstimatedLocationParams.getAccuracyFactorFor(location: Location.OutputLocation): Double =
    overrideAccuracyFactor?.get(location.inputType) ?: accuracyFactor

fun Strategy.EstimatedLocationParams.getProcessSigmaFor(location: Location.OutputLocation): Double =
    overrideProcessSigma?.get(location.inputType) ?: processSigma
