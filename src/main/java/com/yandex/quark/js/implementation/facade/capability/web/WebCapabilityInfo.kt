/*
 * Immutable description of a web capability: its id, its initial state, and the directive names it
 * accepts.
 */
package com.yandex.quark.js.implementation.facade.capability.web

import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.DirectiveName

internal data class WebCapabilityInfo(
    val id: CapabilityId,
    val currentState: Data,
    val supportedDirectives: Set<DirectiveName>,
)
