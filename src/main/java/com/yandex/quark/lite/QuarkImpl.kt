/*
 * Builds the lite SDK's object graph around an external quark js switcher. register injects shared
 * services into each feature according to the consumer interfaces it implements. start runs each
 * module through prepare and then start, and only then tells lifecycle observers; stop stops every
 * module in the same order and logs any failures. Account and host-config changes reach private
 * observers handed to the authenticator and environment, which store them in fields here and pass
 * them on to registered features. Each Future returned here is already completed, because module
 * work is awaited with get on the calling thread.
 */
package com.yandex.quark.lite

import com.yandex.quark.Quark
import com.yandex.quark.QuarkCapabilities
import com.yandex.quark.QuarkLifecycleObserver
import com.yandex.quark.alice.Alice
import com.yandex.quark.alice.actions.schedule.ActionScheduler
import com.yandex.quark.alice.errors.ErrorMonitor
import com.yandex.quark.alice.memory.AliceRemoteMemory
import com.yandex.quark.alice.profile.Profile
import com.yandex.quark.alice.scenario.ScenarioDispatcher
import com.yandex.quark.alice.skills.SkillsFeature
import com.yandex.quark.alice.vocalizer.AliceVocalizer
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.audio.AudioSink
import com.yandex.quark.audio.AudioSource
import com.yandex.quark.auth.AccountInfo
import com.yandex.quark.auth.AccountObserver
import com.yandex.quark.auth.Authenticator
import com.yandex.quark.capability.CapabilityRegistryConsumer
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.config.TestIdsProvider
import com.yandex.quark.configuration.Environment
import com.yandex.quark.configuration.HostConfig
import com.yandex.quark.contracts.FeatureRegistry
import com.yandex.quark.contracts.ModuleError
import com.yandex.quark.contracts.QuarkFeature
import com.yandex.quark.contracts.QuarkModule
import com.yandex.quark.contracts.internal.InternalConfigProviderConsumer
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutor
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutorConsumer
import com.yandex.quark.contracts.internal.capability.InternalCapabilityRegistryConsumer
import com.yandex.quark.contracts.internal.config.CommonQuarkConfigConsumer
import com.yandex.quark.contracts.internal.endpoint.Endpoint
import com.yandex.quark.contracts.internal.endpoint.EndpointId
import com.yandex.quark.contracts.internal.histograms.HistogramRecorderConsumer
import com.yandex.quark.contracts.internal.permissions.PermissionSetter
import com.yandex.quark.contracts.internal.web.HostConfigConsumer
import com.yandex.quark.core.common.internal.config.QuarkConfigInternal
import com.yandex.quark.core.common.internal.config.toCommonConfig
import com.yandex.quark.core.common.internal.environment.DefaultEnvironment
import com.yandex.quark.deeplink.DeeplinkWrapper
import com.yandex.quark.dependencies.ActionSchedulerConsumer
import com.yandex.quark.dependencies.DeeplinkWrapperConsumer
import com.yandex.quark.dependencies.IdentityConsumer
import com.yandex.quark.dependencies.LoggerConsumer
import com.yandex.quark.dependencies.PermissionCheckerMiddleware
import com.yandex.quark.dependencies.PermissionConsumer
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.identity.IdentityProvider
import com.yandex.quark.js.QuarkJsCollectorConsumer
import com.yandex.quark.lite.alice.LiteAlice
import com.yandex.quark.lite.audio.SoundLoggerImpl
import com.yandex.quark.lite.auth.AuthenticatorImpl
import com.yandex.quark.lite.capability.DefaultCapabilityRegistry
import com.yandex.quark.lite.config.DummyConfigProvider
import com.yandex.quark.lite.config.TestIdsProviderImpl
import com.yandex.quark.lite.core.LocalizerImpl
import com.yandex.quark.lite.core.ScenarioDispatcherImpl
import com.yandex.quark.lite.core.StreamingHandlerImpl
import com.yandex.quark.lite.errors.ErrorMonitorImpl
import com.yandex.quark.lite.js.ExternalQuarkJsSwitcher
import com.yandex.quark.lite.locator.DefaultLocator
import com.yandex.quark.lite.profile.ProfileImpl
import com.yandex.quark.lite.skills.SkillsFeatureImpl
import com.yandex.quark.lite.volume.VolumeListenerImpl
import com.yandex.quark.locale.Localizer
import com.yandex.quark.location.Locator
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.sound.logger.SoundLogger
import com.yandex.quark.streaming.StreamingHandler
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import com.yandex.quark.volume.VolumeListener
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope

/**
 * The lite Quark: no native engine, the assistant lives in the web chat page. It keeps the
 * modules and their features, hands each feature the dependencies its consumer interfaces ask
 * for, and gives out the capabilities once started. Modules are prepared and started in the
 * order they were added; a module added after start is prepared and started at once.
 */
class QuarkImpl(
    private val config: QuarkConfigInternal,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger,
    private val metrica: Metrica,
    private val histogramRecorder: HistogramRecorder,
    private val actionScheduler: ActionScheduler,
    private val deeplinkWrapper: DeeplinkWrapper,
    private val identityProvider: IdentityProvider,
    private val permissionWebSetter: PermissionSetter,
    private val permissionRequester: PermissionRequester,
    private val permissionChecker: PermissionChecker,
    private val audioSink: AudioSink,
    private val audioSource: AudioSource,
    private val onAddMiddleware: (PermissionCheckerMiddleware) -> Unit,
) : Quark, FeatureRegistry {

    /**
     * Copy-on-write lists let start, stop and the observer callbacks iterate over a snapshot while
     * other threads add or remove entries.
     */
    private val modules = CopyOnWriteArrayList<QuarkModule>()
    private val features = CopyOnWriteArrayList<QuarkFeature>()
    private val lifecycleObservers = CopyOnWriteArrayList<QuarkLifecycleObserver>()
    /**
     * A plain map, so every access goes through synchronized(endpoints); adding an endpoint with
     * an existing id replaces the old one.
     */
    private val endpoints = mutableMapOf<EndpointId, Endpoint>()

    /**
     * One quark js switcher, shared by Alice, the locator and every QuarkJsCollectorConsumer
     * feature.
     */
    private val quarkJs = ExternalQuarkJsSwitcher(coroutineScope)
    private val capabilityRegistry = DefaultCapabilityRegistry()
    private val internalConfigProvider = DummyConfigProvider()
    private val commonConfig = config.toCommonConfig()
    /**
     * One dummy executor instance is handed to every InternalActionExecutorConsumer feature at
     * registration.
     */
    private val actionExecutor = InternalActionExecutor.dummy()

    /**
     * The last account reported to the observer below; null before any report or after a drop.
     * register replays it to AccountObserver features that register late.
     */
    @Volatile
    private var accountInfo: AccountInfo? = null

    /**
     * Starts as the config's host config and is replaced by each consumeHostConfig call; new
     * HostConfigConsumer features receive the current value at registration.
     */
    @Volatile
    private var hostConfig: HostConfig = config.hostConfig

    /**
     * Read by addModule and addLifecycleObserver to decide whether to start or notify at once; it
     * is set only after every module has started.
     */
    @Volatile
    private var started = false

    /**
     * Records the account before fanning out, so a feature that registers during the fan-out still
     * receives it from register; the fan-out itself reaches only the features present when it
     * begins.
     */
    private val accountObserver = object : AccountObserver {
        override fun onAccountChange(accountInfo: AccountInfo) {
            this@QuarkImpl.accountInfo = accountInfo
            features.filterIsInstance<AccountObserver>().forEach { it.onAccountChange(accountInfo) }
        }

        override fun onAccountDrop() {
            accountInfo = null
            features.filterIsInstance<AccountObserver>().forEach { it.onAccountDrop() }
        }
    }

    /**
     * Stores the new host config, then forwards it to every registered HostConfigConsumer feature;
     * this object is handed to DefaultEnvironment below.
     */
    private val hostConfigConsumer = object : HostConfigConsumer {
        override fun consumeHostConfig(hostConfig: HostConfig) {
            this@QuarkImpl.hostConfig = hostConfig
            features.filterIsInstance<HostConfigConsumer>().forEach { it.consumeHostConfig(hostConfig) }
        }
    }

    private val alice = LiteAlice(quarkJs, logger)
    private val locator = DefaultLocator(quarkJs, logger)
    private val authenticator = AuthenticatorImpl(accountObserver)

    /**
     * Built once and returned by every successful start, including repeated calls.
     */
    private val capabilities = object : QuarkCapabilities {
        private val profile = ProfileImpl()
        private val skills = SkillsFeatureImpl()
        private val localizer = LocalizerImpl()
        private val environment = DefaultEnvironment(hostConfigConsumer)
        private val soundLogger = SoundLoggerImpl()
        private val errorMonitor = ErrorMonitorImpl()
        private val streamingHandler = StreamingHandlerImpl()
        private val scenarioDispatcher = ScenarioDispatcherImpl()
        private val volumeListener = VolumeListenerImpl()
        private val testIdsProvider = TestIdsProviderImpl()
        // Vocalizing is not offered: every call fails with an AliceNotReady client error.
        private val vocalizer = object : AliceVocalizer {
            override fun startVocalize(text: String): Result<Unit, QuarkError> =
                fail(QuarkError.InternalClientError(com.yandex.quark.alice.errors.Reason.AliceNotReady, "Vocalizer is not available"))
        }
        // Every remote memory call fails at once with the same AliceNotReady client error.
        private val remoteMemory = object : AliceRemoteMemory {
            private fun unavailable(): Result<Nothing, QuarkError> =
                fail(QuarkError.InternalClientError(com.yandex.quark.alice.errors.Reason.AliceNotReady, "Remote memory is not available"))

            override suspend fun clear(): Result<Unit, QuarkError> = unavailable()
            override suspend fun disable(): Result<Unit, QuarkError> = unavailable()
            override suspend fun enable(): Result<Unit, QuarkError> = unavailable()
            override suspend fun isEnabled(): Result<Boolean, QuarkError> = unavailable()
        }

        override fun alice(): Alice = alice
        override fun aliceVocalizer(): AliceVocalizer = vocalizer
        override fun aliceRemoteMemory(): AliceRemoteMemory = remoteMemory
        override fun locator(): Locator = locator
        override fun profile(): Profile = profile
        override fun metrica(): Metrica = metrica
        override fun skills(): SkillsFeature = skills
        override fun localizer(): Localizer = localizer
        // Both config getters return the same DummyConfigProvider, which is also injected into
        // InternalConfigProviderConsumer features.
        override fun externalConfigs(): ConfigProvider = internalConfigProvider
        override fun accountConfigProvider(): ConfigProvider = internalConfigProvider
        override fun environment(): Environment = environment
        override fun soundLogger(): SoundLogger = soundLogger
        override fun authenticator(): Authenticator = authenticator
        override fun errorMonitor(): ErrorMonitor = errorMonitor
        override fun streamingHandler(): StreamingHandler = streamingHandler
        override fun scenarioDispatcher(): ScenarioDispatcher = scenarioDispatcher
        override fun volumeListener(): VolumeListener = volumeListener
        override fun testIdsProvider(): TestIdsProvider = testIdsProvider
    }

    /**
     * A feature that implements several consumer interfaces receives each dependency, and both
     * capability registry interfaces get the same registry. Injection happens before the feature
     * joins the list, so the fan-outs above never reach a feature that is only partly set up.
     */
    override fun register(feature: QuarkFeature): Result<Disposable, QuarkError> {
        // Duplicates are found with contains, that is by equals; a second register of the same
        // feature fails with FeatureAlreadyRegistered and injects nothing.
        if (features.contains(feature)) {
            return fail(QuarkError.InternalClientError(QuarkLiteReason.FeatureAlreadyRegistered, "Feature is already registered"))
        }
        if (feature is LoggerConsumer) feature.setLogger(logger)
        if (feature is com.yandex.quark.analytics.MetricaConsumer) feature.setMetrica(metrica)
        if (feature is CommonQuarkConfigConsumer) feature.setCommonQuarkConfig(commonConfig)
        if (feature is InternalConfigProviderConsumer) feature.setInternalConfigProvider(internalConfigProvider)
        if (feature is PermissionConsumer) {
            feature.setPermissionChecker(permissionChecker)
            feature.setPermissionRequester(permissionRequester)
        }
        if (feature is CapabilityRegistryConsumer) feature.setCapabilityRegistry(capabilityRegistry)
        if (feature is InternalCapabilityRegistryConsumer) feature.setCapabilityRegistry(capabilityRegistry)
        if (feature is InternalActionExecutorConsumer) feature.setInternalActionExecutor(actionExecutor)
        if (feature is QuarkJsCollectorConsumer) feature.setQuarkJsCollector(quarkJs)
        if (feature is HistogramRecorderConsumer) feature.setHistogramRecorder(histogramRecorder)
        if (feature is IdentityConsumer) feature.setIdentityProvider(identityProvider)
        if (feature is DeeplinkWrapperConsumer) feature.set(deeplinkWrapper)
        if (feature is ActionSchedulerConsumer) feature.set(actionScheduler)
        if (feature is HostConfigConsumer) feature.consumeHostConfig(hostConfig)
        // Replays the known account, if there is one, so a feature registered after login starts
        // in sync; with no account, nothing is called.
        if (feature is AccountObserver) accountInfo?.let { feature.onAccountChange(it) }
        features.add(feature)
        logger.debug(TAG, "Feature registered: ${feature.javaClass.name}")
        // Disposing only removes the feature from the fan-outs; the dependencies it was given are
        // not taken back.
        return ok(Disposable { features.remove(feature) })
    }

    /**
     * After a successful start, repeated calls skip the modules and return the same capabilities.
     * Each module's prepare and start are awaited with get, which blocks the caller.
     */
    override fun start(): Future<Result<QuarkCapabilities, QuarkError>> {
        if (!started) {
            val startedModules = ArrayList<QuarkModule>()
            for (module in modules) {
                val error = startModule(module)
                if (error != null) {
                    // Rollback: modules that already started are stopped in start order, and their
                    // stop results are ignored. started stays false, so a later start tries every
                    // module again. For example, with modules A, B and C where B fails, A is
                    // stopped and B's error is returned.
                    startedModules.forEach { it.stop(this).get() }
                    return CompletableFuture.completedFuture(fail(error))
                }
                startedModules.add(module)
            }
            started = true
            // Observers hear onStart only after all modules have started.
            lifecycleObservers.forEach { it.onStart() }
        }
        return CompletableFuture.completedFuture(ok(capabilities))
    }

    /**
     * Returns the first error, mapped to ModuleFailed, or null when both prepare and start
     * succeed; start is not called if prepare fails.
     */
    private fun startModule(module: QuarkModule): QuarkError? {
        val prepared = module.prepare(this).get()
        if (prepared is Result.Failure) return moduleError(module, prepared.error)
        val result = module.start(this).get()
        if (result is Result.Failure) return moduleError(module, result.error)
        return null
    }

    /**
     * Logs the module's class name, then keeps only the message in the returned error.
     */
    private fun moduleError(module: QuarkModule, error: ModuleError): QuarkError {
        logger.error(TAG, "Module ${module.javaClass.name} failed: ${error.message}")
        return QuarkError.InternalClientError(QuarkLiteReason.ModuleFailed, error.message)
    }

    /**
     * started is cleared before stopping, so addModule calls made during the stop no longer start
     * modules. A module's stop failure is logged, the remaining modules still stop, and the result
     * is ok either way.
     */
    override fun stop(): Future<Result<Unit, QuarkError>> {
        if (started) {
            started = false
            modules.forEach { module ->
                val result = module.stop(this).get()
                if (result is Result.Failure) logger.warn(TAG, "Module ${module.javaClass.name} failed to stop: ${result.error.message}")
            }
            lifecycleObservers.forEach { it.onStop() }
        }
        return CompletableFuture.completedFuture(ok())
    }

    /**
     * Prepares modules in order and stops at the first failure, leaving later modules unprepared.
     * It does not set started, and start prepares each module again.
     */
    override fun prepare(): Future<Result<Unit, QuarkError>> {
        for (module in modules) {
            val result = module.prepare(this).get()
            if (result is Result.Failure) return CompletableFuture.completedFuture(fail(moduleError(module, result.error)))
        }
        return CompletableFuture.completedFuture(ok())
    }

    /**
     * A module whose init fails is logged and not kept. After start, a module that then fails to
     * prepare or start is removed again, and its error is only logged by moduleError.
     */
    override fun addModule(module: QuarkModule) {
        val init = module.init().get()
        if (init is Result.Failure) {
            logger.error(TAG, "Module ${module.javaClass.name} failed to init: ${init.error.message}")
            return
        }
        modules.add(module)
        if (started && startModule(module) != null) modules.remove(module)
    }

    override fun addEndpoint(endpoint: Endpoint) {
        synchronized(endpoints) { endpoints[endpoint.id] = endpoint }
    }

    override fun removeEndpoint(endpointId: String) {
        synchronized(endpoints) { endpoints.remove(EndpointId(endpointId)) }
    }

    /**
     * An observer added after start gets onStart right away; one added before start gets it from
     * start.
     */
    override fun addLifecycleObserver(observer: QuarkLifecycleObserver) {
        lifecycleObservers.add(observer)
        if (started) observer.onStart()
    }

    /**
     * Pause and resume reach only the audio sink; modules and features are not told.
     */
    override fun pause() {
        audioSink.pause()
    }

    override fun resume() {
        audioSink.resume()
    }

    private companion object {
        const val TAG = "QuarkImpl"
    }
}

/** Errors of the lite Quark's own bookkeeping. */
sealed class QuarkLiteReason : QuarkError.InternalClientError.AbstractReason {
    /**
     * The reason given when register finds the feature already registered.
     */
    object FeatureAlreadyRegistered : QuarkLiteReason()
    /**
     * The reason given for any module that fails to prepare or start; the error also carries the
     * module's message.
     */
    object ModuleFailed : QuarkLiteReason()
}
