/*
 * Describes a device endpoint by id, type, access kind and device info, with a factory that
 * returns the implementation behind the interface.
 */
package com.yandex.quark.contracts.internal.endpoint

import com.yandex.quark.annotations.InternalApi

@InternalApi
public interface Endpoint {
    public val id: EndpointId
    public val type: EndpointType
    public val accessType: AccessType
    public val deviceInfo: DeviceInfo

    public companion object {

        public fun create(id: EndpointId, type: EndpointType, accessType: AccessType, deviceInfo: DeviceInfo): Endpoint {
            return EndpointImpl(id, type, accessType, deviceInfo)
        }
    }
}
