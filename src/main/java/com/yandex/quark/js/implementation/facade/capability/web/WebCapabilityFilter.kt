/*
 * Decorates another registration event consumer. It forwards each event except those whose
 * capability reports the Web source, which are only logged at debug level.
 */
package com.yandex.quark.js.implementation.facade.capability.web

import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.capability.capability
import com.yandex.quark.logger.Logger

internal class WebCapabilityFilter(
    private val original: CapabilityRegistrationEventConsumer,
    private val logger: Logger,
) : CapabilityRegistrationEventConsumer {

    override fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent) {
        val capability = event.capability()
        // Events of web capabilities are not passed on to the original consumer
        if (capability.source.rawValue == WebCapability.SOURCE) {
            logger.debug(
                TAG,
                "Filtered out WebCapability: ${capability::class.simpleName}"
            )
        } else {
            original.consumeCapabilityRegistrationEvent(event)
        }
    }

    private companion object {
        const val TAG = "WebCapabilityFilter"
    }
}
