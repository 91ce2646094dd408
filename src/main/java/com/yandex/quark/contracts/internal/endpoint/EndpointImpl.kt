/*
 * Plain holder for the endpoint properties; it is not a data class, so equality is by identity.
 */
package com.yandex.quark.contracts.internal.endpoint

import com.yandex.quark.annotations.InternalApi

@InternalApi
public class EndpointImpl(
    override val id: EndpointId,
    override val type: EndpointType,
    override val accessType: AccessType,
    override val deviceInfo: DeviceInfo,
) : Endpoint
