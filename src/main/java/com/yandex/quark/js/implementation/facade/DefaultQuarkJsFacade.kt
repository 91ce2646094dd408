/*
 * Adapts a QuarkJs instance into a QuarkJsFacade by forwarding QuarkJs calls to that instance and
 * routing each other facade interface to a helper built around the same instance. The helpers are
 * wired in during construction. Event handlers are registered on the wrapped instance, the three
 * registries are added as its observers, and a metrics capability is registered with the platform
 * registry. Several helpers are both event handlers and delegates, so one object receives the
 * wrapped instance's events and also answers the matching facade calls.
 */
package com.yandex.quark.js.implementation.facade

import com.yandex.quark.analytics.Metrica
import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutorConsumer
import com.yandex.quark.contracts.internal.supportedfeatures.AllSupportedFeaturesConsumer
import com.yandex.quark.dependencies.SupportedFeaturesProvider
import com.yandex.quark.js.QuarkJs
import com.yandex.quark.js.QuarkJsFacade
import com.yandex.quark.js.implementation.facade.capability.common.HandleDirectiveEventHandler
import com.yandex.quark.js.implementation.facade.capability.platform.PlatformCapabilityRegistry
import com.yandex.quark.js.implementation.facade.capability.platform.directive.HandlePlatformDirectiveEventHandler
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilitiesProvider
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilityFilter
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilityRegistry
import com.yandex.quark.js.implementation.facade.capability.web.registration.RegisterWebCapabilityEventHandler
import com.yandex.quark.js.implementation.facade.capability.web.registration.UnregisterWebCapabilityEventHandler
import com.yandex.quark.js.implementation.facade.capability.web.state.WebCapabilityHandleStateChangeEventHandler
import com.yandex.quark.js.implementation.facade.metrica.MetricaCapability
import com.yandex.quark.js.implementation.facade.supportedfeatures.SupportedFeaturesRegistry
import com.yandex.quark.js.implementation.facade.supportedfeatures.UpdateSupportedFeaturesEventHandler
import com.yandex.quark.js.implementation.facade.webreadiness.WebReadinessAwaiting
import com.yandex.quark.js.implementation.facade.webreadiness.WebReadyEventHandler
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.json.JsonConverter

/**
 * Each interface after QuarkJsFacade is implemented by delegation to one collaborator, so the
 * class adds no members beyond construction. Capability registration events sent to the facade go
 * to webCapabilityFilter, which by default is built over platformCapabilityRegistry and the
 * logger.
 */
@Suppress("LongParameterList")
class DefaultQuarkJsFacade private constructor(
    private val original: QuarkJs,
    private val logger: Logger,
    private val metrica: Metrica,
    jsonConverter: JsonConverter,
    private val webCapabilityRegistry: WebCapabilityRegistry,
    private val platformCapabilityRegistry: PlatformCapabilityRegistry,
    private val supportedFeaturesRegistry: SupportedFeaturesRegistry,
    private val handleDirectiveEventHandler: HandleDirectiveEventHandler,
    private val updateSupportedFeaturesEventHandler: UpdateSupportedFeaturesEventHandler,
    private val webReadyEventHandler: WebReadyEventHandler,
    private val webCapabilityFilter: WebCapabilityFilter = WebCapabilityFilter(
        original = platformCapabilityRegistry,
        logger = logger
    )
) : QuarkJsFacade,
    QuarkJs by original,
    WebReadinessAwaiting by webReadyEventHandler,
    SupportedFeaturesProvider by updateSupportedFeaturesEventHandler,
    InternalActionExecutorConsumer by handleDirectiveEventHandler,
    CapabilityRegistrationEventConsumer by webCapabilityFilter,
    AllSupportedFeaturesConsumer by supportedFeaturesRegistry,
    WebCapabilitiesProvider by webCapabilityRegistry {

    /**
     * This is declared before the init block so that it already exists when init uses it. Kotlin
     * runs property initializers and init blocks in source order, so moving it below init would
     * break that order.
     */
    private val metricaCapability: MetricaCapability = MetricaCapability(
        metrica = metrica,
        logger = logger,
        jsonConverter = jsonConverter
    )

    /**
     * This is the only public way to build the facade. It creates every collaborator from the one
     * quarkJs, which acts as the command executor for all three registries. It leaves
     * webCapabilityFilter to its default over the new platform registry.
     */
    constructor(
        quarkJs: QuarkJs,
        logger: Logger,
        metrica: Metrica,
        jsonConverter: JsonConverter
    ) : this(
        original = quarkJs,
        logger = logger,
        metrica = metrica,
        jsonConverter = jsonConverter,
        webCapabilityRegistry = WebCapabilityRegistry(
            logger = logger,
            commandExecutor = quarkJs,
            jsonConverter = jsonConverter
        ),
        platformCapabilityRegistry = PlatformCapabilityRegistry(
            logger = logger,
            commandExecutor = quarkJs
        ),
        supportedFeaturesRegistry = SupportedFeaturesRegistry(
            commandExecutor = quarkJs
        ),
        handleDirectiveEventHandler = HandleDirectiveEventHandler(
            logger = logger,
            metrica = metrica,
            jsonConverter = jsonConverter
        ),
        updateSupportedFeaturesEventHandler = UpdateSupportedFeaturesEventHandler(),
        webReadyEventHandler = WebReadyEventHandler()
    )

    init {
        // Registers seven handlers on the wrapped instance in list order. The last three are the
        // same objects the class delegates to, so each of them both handles events and serves its
        // facade interface.
        listOf(
            RegisterWebCapabilityEventHandler(webCapabilityRegistry),
            UnregisterWebCapabilityEventHandler(webCapabilityRegistry),
            WebCapabilityHandleStateChangeEventHandler(webCapabilityRegistry),
            HandlePlatformDirectiveEventHandler(
                logger = logger,
                platformCapabilityRegistry = platformCapabilityRegistry,
                jsonConverter = jsonConverter
            ),
            handleDirectiveEventHandler,
            updateSupportedFeaturesEventHandler,
            webReadyEventHandler
        ).forEach(original::registerEventHandler)

        // Each of these registries was given quarkJs as its command executor, so each one both
        // observes and sends commands to the same wrapped instance.
        listOf(
            webCapabilityRegistry,
            platformCapabilityRegistry,
            supportedFeaturesRegistry
        ).forEach(original::addObserver)

        // Registers the metrics capability directly on platformCapabilityRegistry, so it skips
        // webCapabilityFilter, unlike registration events sent to the facade. This runs after the
        // registries are added as observers above.
        platformCapabilityRegistry.consumeCapabilityRegistrationEvent(
            CapabilityRegistrationEvent.Registered(metricaCapability)
        )
    }
}
