/*
 * Implements Environment by handing each requested host config straight to the injected
 * HostConfigConsumer and then reporting success.
 */
package com.yandex.quark.core.common.internal.environment

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.configuration.Environment
import com.yandex.quark.configuration.HostConfig
import com.yandex.quark.contracts.internal.web.HostConfigConsumer
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

@InternalApi
internal class DefaultEnvironment(
    private val hostConfigConsumer: HostConfigConsumer,
) : Environment {
    override fun switchHostConfig(hostConfig: HostConfig): Result<Unit, QuarkError> {
        hostConfigConsumer.consumeHostConfig(hostConfig)
        // Success is returned unconditionally, because the consumer call yields nothing to check;
        // a problem can only surface as an exception thrown from that call.
        return ok()
    }
}
