/*
 * Exposes a flow of the currently registered web capabilities for consumers to observe.
 */
package com.yandex.quark.js.implementation.facade.capability.web

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Capability
import kotlinx.coroutines.flow.Flow

@InternalApi
interface WebCapabilitiesProvider {

    val webCapabilities: Flow<Set<Capability>>
}
