/*
 * Contract for pushing in the current Location, with failure returned as a QuarkError result.
 */
package com.yandex.quark.location

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result

public interface Locator {
    public fun setCurrentLocation(location: Location): Result<Unit, QuarkError>
}
