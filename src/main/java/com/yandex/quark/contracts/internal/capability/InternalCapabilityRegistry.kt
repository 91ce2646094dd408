package com.yandex.quark.contracts.internal.capability

import com.yandex.quark.contracts.internal.endpoint.EndpointId
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityRegistry
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/**
 * See [CapabilityRegistry]
 */
@InternalApi
interface InternalCapabilityRegistry : CapabilityRegistry {
    /**
     * Method for quark internal registering capability extension with custom endpoint id.
     *
     * @param endpointId - capability endpoint id;
     * @param capability - capability extension; must be thread-safe.
     *
     * @return disposable for the registration.
     */
    fun registerCapability(
        endpointId: EndpointId,
        capability: Capability,
    ): Result<Disposable, QuarkError>
}
