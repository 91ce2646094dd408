/*
 * Keeps a registry of QuarkJsFacade instances. It passes each one the dependencies the registry
 * has received: the internal action executor, the supported features and capability registration
 * events. It also hands each facade to a QuarkJsCollector, holding facades back until a collector
 * is set. For every facade, two coroutines copy its supported features and web capabilities into
 * per-facade state flows. supportedFeaturesFlow publishes the merged features, and
 * setCapabilityRegistry registers the merged capabilities. When a facade reports DESTROYED, its
 * jobs are cancelled and it is dropped from both sets and both maps.
 */
package com.yandex.quark.webchat.js

import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.capability.CapabilityRegistry
import com.yandex.quark.capability.CapabilityRegistryConsumer
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutor
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutorConsumer
import com.yandex.quark.contracts.internal.supportedfeatures.AllSupportedFeaturesConsumer
import com.yandex.quark.dependencies.SupportedFeaturesProvider
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.js.QuarkJsCollector
import com.yandex.quark.js.QuarkJsCollectorConsumer
import com.yandex.quark.js.QuarkJsFacade
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.extension.mutate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Коллекционирует интерфейсы [QuarkJsFacade].
 *
 * [QuarkJsFacade] могут регистрировать сами себя, через [registerQuarkJsFacade].
 *
 * [QuarkJsFacade] очищаются, когда жизненный цикл [QuarkJsFacade] уходит в [QuarkJsState.DESTROYED].
 *
 * [QuarkJsFacadeRegistry] использует [QuarkJsCollector] для сохранения зарегистрированных [QuarkJsFacade]
 */
class QuarkJsFacadeRegistry internal constructor(
    private val coroutineScope: CoroutineScope,
    private val logger: Logger,
) : QuarkJsCollectorConsumer,
    SupportedFeaturesProvider,
    InternalActionExecutorConsumer,
    CapabilityRegistryConsumer,
    CapabilityRegistrationEventConsumer,
    AllSupportedFeaturesConsumer {

    private companion object {
        private const val TAG = "QuarkJsFacadeRegistry"
    }

    /**
     * Все зависимости, полученные от internal-провайдеров, сохраняются внутри
     */
    private var internalActionExecutor: InternalActionExecutor? = null
    /**
     * Stays null until setQuarkJsCollector is called, so facades registered before then wait in
     * notCollectedQuarkJs.
     */
    private var quarkJsCollector: QuarkJsCollector? = null
    /**
     * A facade sits in only one of these two sets at a time, since sendQuarkJsToCollector adds to
     * one or the other and setQuarkJsCollector moves and clears the pending set.
     */
    private val notCollectedQuarkJs = mutableSetOf<QuarkJsFacade>()
    private val collectedQuarkJs = mutableSetOf<QuarkJsFacade>()
    /**
     * Holds the last value passed to consumeSupportedFeatures, so it can be replayed to facades
     * registered later.
     */
    private var supportedFeatures: Set<SupportedFeature> = emptySet()
    /**
     * Capabilities currently reported as registered, replayed as Registered events to each newly
     * registered facade.
     */
    private val registeredCapabilities = mutableSetOf<Capability>()

    /**
     * Latest feature list per facade. An entry is removed when that facade's flow fails or the
     * facade is destroyed, which drops its features from the merged result.
     */
    private val supportedFeaturesByQuarkJs = MutableStateFlow<Map<QuarkJsFacade, List<SupportedFeature>>>(emptyMap())

    override val supportedFeaturesFlow: Flow<List<SupportedFeature>> =
        supportedFeaturesByQuarkJs
            .map { quarkJsToFeatures ->
                buildSet {
                    // Collecting into a set removes duplicates: {A: [x, y], B: [y]} becomes [x,
                    // y].
                    quarkJsToFeatures.values.forEach { addAll(it) }
                }.toList()
            }

    private val webCapabilitiesByQuarkJs = MutableStateFlow<Map<QuarkJsFacade, Set<Capability>>>(emptyMap())

    private fun isAlreadyRegistered(quarkJs: QuarkJsFacade) =
        (quarkJs in collectedQuarkJs) || (quarkJs in notCollectedQuarkJs)

    private fun observeSupportedFeatures(quarkJs: QuarkJsFacade): Job =
        coroutineScope.launch {
            // On failure the entry is removed and this collection ends; nothing restarts it for
            // this facade.
            quarkJs.supportedFeaturesFlow
                .catch { supportedFeaturesByQuarkJs.mutate { remove(quarkJs) } }
                .collect { supportedFeaturesByQuarkJs.mutate { this[quarkJs] = it } }
        }

    private fun observeWebCapabilities(quarkJs: QuarkJsFacade): Job =
        coroutineScope.launch {
            quarkJs.webCapabilities
                .catch { webCapabilitiesByQuarkJs.mutate { remove(quarkJs) } }
                .collect { webCapabilitiesByQuarkJs.mutate { this[quarkJs] = it } }
        }

    private fun resolveAllDependencies(quarkJs: QuarkJsFacade) {
        // If no executor has arrived yet, the facade gets it later when setInternalActionExecutor
        // walks all registered facades.
        internalActionExecutor?.let { quarkJs.setInternalActionExecutor(it) }
        quarkJs.consumeSupportedFeatures(supportedFeatures)
        registeredCapabilities.forEach {
            quarkJs.consumeCapabilityRegistrationEvent(CapabilityRegistrationEvent.Registered(it))
        }
    }

    private fun sendQuarkJsToCollector(quarkJs: QuarkJsFacade) {
        // Without a collector, the facade is only queued in notCollectedQuarkJs and is collected
        // later by setQuarkJsCollector.
        quarkJsCollector?.let {
            it.collect(quarkJs)
            collectedQuarkJs.add(quarkJs)
        } ?: notCollectedQuarkJs.add(quarkJs)
    }

    private inline fun traverseQuarkJs(action: (QuarkJsFacade) -> Unit) {
        notCollectedQuarkJs.forEach { action(it) }
        collectedQuarkJs.forEach { action(it) }
    }

    @Synchronized
    private fun unregisterQuarkJs(quarkJs: QuarkJsFacade) {
        notCollectedQuarkJs.remove(quarkJs)
        collectedQuarkJs.remove(quarkJs)
    }

    @Synchronized
    override fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent) {
        // The cache is updated before the event is forwarded, so the replay list for future
        // registrations matches what existing facades have seen.
        when (event) {
            is CapabilityRegistrationEvent.Registered -> registeredCapabilities.add(event.capability)
            is CapabilityRegistrationEvent.Unregistered -> registeredCapabilities.remove(event.capability)
        }.exhaustive
        traverseQuarkJs { it.consumeCapabilityRegistrationEvent(event) }
    }

    @Synchronized
    override fun consumeSupportedFeatures(supportedFeatures: Set<SupportedFeature>) {
        this.supportedFeatures = supportedFeatures
        traverseQuarkJs { it.consumeSupportedFeatures(supportedFeatures) }
    }

    /**
     * Метод для регистрации [QuarkJsFacade], метод игнорирует повторные попытки регистрации
     */
    @Synchronized
    fun registerQuarkJsFacade(quarkJs: QuarkJsFacade) {
        // Returning here for a duplicate means no second pair of coroutines and no second state
        // observer is attached.
        if (isAlreadyRegistered(quarkJs)) {
            return
        }
        sendQuarkJsToCollector(quarkJs)
        resolveAllDependencies(quarkJs)
        // Both jobs are captured by the observer below so they can be cancelled when this facade
        // is destroyed.
        val supportedFeaturesJob = observeSupportedFeatures(quarkJs)
        val capabilitiesJob = observeWebCapabilities(quarkJs)
        quarkJs.addObserver { quarkJsState ->
            when (quarkJsState) {
                QuarkJsState.NOT_CONNECTED -> Unit
                QuarkJsState.CONNECTING -> Unit
                QuarkJsState.CONNECTED -> Unit
                // Removing the map entries makes the merged feature list and capability union
                // recompute without this facade.
                QuarkJsState.DESTROYED -> {
                    unregisterQuarkJs(quarkJs)
                    supportedFeaturesJob.cancel()
                    capabilitiesJob.cancel()
                    supportedFeaturesByQuarkJs.mutate { remove(quarkJs) }
                    webCapabilitiesByQuarkJs.mutate { remove(quarkJs) }
                }
            }.exhaustive
        }
    }

    override fun setCapabilityRegistry(registry: CapabilityRegistry) {
        // Регистрирует объединение веб-возможностей всех QuarkJsFacade, пропавшие возможности освобождаются
        coroutineScope.launch {
            val capabilityToDisposable = mutableMapOf<Capability, Disposable>()
            try {
                // Each emission of the per-facade map is reduced to the union of all facades'
                // capabilities.
                webCapabilitiesByQuarkJs
                    .map { quarkJsCapabilities ->
                        quarkJsCapabilities.values.fold(mutableSetOf<Capability>()) { acc, next ->
                            acc.apply { addAll(next) }
                        }
                    }
                    .collect { actualCapabilities ->
                        val forDisposing = capabilityToDisposable.keys - actualCapabilities
                        // Capabilities held here but no longer reported are disposed first. With
                        // {a, b} held and {b, c} reported, a is disposed and then c is registered.
                        forDisposing.forEach { capability ->
                            capabilityToDisposable.remove(capability)?.dispose()
                        }
                        val forRegistering = actualCapabilities - capabilityToDisposable.keys
                        forRegistering.forEach { capability ->
                            val disposable = when (val result = registry.registerCapability(capability)) {
                                is Result.Success -> result.obj
                                is Result.Failure -> {
                                    logger.error(TAG, "Failed to register ${capability.id}: ${result.error.message}")
                                    // A failed registration is stored as Disposable.Null, so it is
                                    // not retried on later emissions while the capability is still
                                    // reported.
                                    Disposable.Null
                                }
                            }
                            capabilityToDisposable[capability] = disposable
                        }
                    }
            } finally {
                // Runs when the coroutine ends or is cancelled, for example with its scope, and
                // releases every registration this collector made.
                capabilityToDisposable.values.forEach { it.dispose() }
                capabilityToDisposable.clear()
            }
        }
    }

    override fun setInternalActionExecutor(executor: InternalActionExecutor) {
        // Locks the same monitor as the @Synchronized methods, so the stored executor and the set
        // walk stay consistent with concurrent registrations.
        synchronized(this) {
            internalActionExecutor = executor
            traverseQuarkJs { it.setInternalActionExecutor(executor) }
        }
    }

    @Synchronized
    override fun setQuarkJsCollector(quarkJsCollector: QuarkJsCollector) {
        this.quarkJsCollector = quarkJsCollector
        // Queued facades are collected and moved to collectedQuarkJs. The set is cleared after the
        // loop rather than during it.
        notCollectedQuarkJs.forEach {
            quarkJsCollector.collect(it)
            collectedQuarkJs.add(it)
        }
        notCollectedQuarkJs.clear()
    }
}
