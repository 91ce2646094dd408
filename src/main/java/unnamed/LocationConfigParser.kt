/*
 * Builds a location SDK input config from an argument map, reading the active, low-priority active
 * and inactive provider entries and converting each with toProviders.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.InputConfig
import ru.brarinor.flutter_location_sdk.mapper.toProviders

public object LocationConfigParser {
    public fun createLocationConfig(args: Map<*, *>): InputConfig {
        return InputConfig(
            activeProviders = args["active_providers"].argsAsMapOrEmpty().toProviders(),
            lowPriorityActiveProviders = args["active_low_providers"].argsAsMapOrEmpty().toProviders(),
            inactiveProviders = args["inactive_providers"].argsAsMapOrEmpty().toProviders(),
        )
    }
}
