/*
 * Locator that discards each location it is given and returns ok(), storing nothing; Base is a
 * concrete instance.
 */
package com.yandex.quark.fakes

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.location.Location
import com.yandex.quark.location.Locator
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

open class FakeLocator : Locator {
    override fun setCurrentLocation(location: Location): Result<Unit, QuarkError> {
        return ok()
    }

    class Base : FakeLocator()
}
