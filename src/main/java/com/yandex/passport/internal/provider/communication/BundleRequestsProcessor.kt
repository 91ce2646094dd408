/*
 * Queues Bundle requests through the shared processor logic and starts the host communication
 * service with the pending request.
 */
package com.yandex.passport.internal.provider.communication

import android.content.Context
import android.os.Bundle

internal class BundleRequestsProcessor(
    private val context: Context,
    mapper: BundleMessageMapper
) : CommonRequestsProcessor<Bundle?>(mapper) {
    
    override fun enqueue(): Boolean {
        // The service starts only if the parent accepted the request; otherwise false is returned.
        return if (super.enqueue()) {
            HostCommunicationService.starter.start(context, pendingRequest())
            true
        } else {
            false
        }
    }
}
