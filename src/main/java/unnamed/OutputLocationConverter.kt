/*
 * Accepts every output location unchanged, wrapping it in an Accepted result.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

internal class OutputLocationConverter : LocationStrategyFactory {
    override fun createOutput(location: Location.OutputLocation): LocationProcessor.Result {
        return LocationProcessor.Result.Accepted(location)
    }
}
