/*
 * Combines the JavaScript bridge with readiness waiting, supported-feature and web-capability
 * providing, and consumer roles for internal actions, capability registration events and all
 * supported features. It declares no members of its own, so every operation comes from the
 * inherited interfaces.
 */
package com.yandex.quark.js

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutorConsumer
import com.yandex.quark.contracts.internal.supportedfeatures.AllSupportedFeaturesConsumer
import com.yandex.quark.dependencies.SupportedFeaturesProvider
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilitiesProvider
import com.yandex.quark.js.implementation.facade.webreadiness.WebReadinessAwaiting

@InternalApi
public interface QuarkJsFacade :
    QuarkJs,
    WebReadinessAwaiting,
    SupportedFeaturesProvider,
    WebCapabilitiesProvider,
    InternalActionExecutorConsumer,
    CapabilityRegistrationEventConsumer,
    AllSupportedFeaturesConsumer
