/*
 * Environment whose switchHostConfig ignores the given host config and returns ok(), so no host
 * change takes effect; Base is a concrete instance.
 */
package com.yandex.quark.fakes

import com.yandex.quark.configuration.Environment
import com.yandex.quark.configuration.HostConfig
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

open class FakeEnvironment : Environment {
    override fun switchHostConfig(hostConfig: HostConfig): Result<Unit, QuarkError> {
        return ok()
    }

    class Base : FakeEnvironment()
}
