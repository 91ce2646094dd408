package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

/**
 * Output side only: wraps the location unchanged in an Output.
 */
class OutputLocationConverter : LocationStrategyFactory {
    override fun createOutput(location: Location.OutputLocation): LocationProcessor.Output {
        return LocationProcessor.Output.Wrapper(location)
    }
}
