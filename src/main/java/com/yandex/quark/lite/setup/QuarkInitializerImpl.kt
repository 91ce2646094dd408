/*
 * Builds a Quark instance from recorded dependency choices. The with* methods store a kind for
 * each dependency (default, none, custom or parameterized), and initiate() turns those kinds into
 * concrete objects and passes them to QuarkImpl. The logger and metrica are created first, because
 * every other factory receives them, and resolveConsumers injects both into any created object
 * that implements the consumer interfaces. The permission checker and requester are each wrapped
 * in several layers. Their innermost composite layers are kept in fields so that middleware added
 * later through onAddMiddleware reaches them. A second initiate() after a success is rejected, and
 * an exception while building becomes an error result.
 */
package com.yandex.quark.lite.setup

import android.content.Context

import com.yandex.quark.Quark
import com.yandex.quark.QuarkLifecycleObserver
import com.yandex.quark.actionScheduler.DefaultActionSchedulerArgs
import com.yandex.quark.alice.actions.schedule.ActionScheduler
import com.yandex.quark.alice.errors.Reason
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.analytics.MetricaConsumer
import com.yandex.quark.analytics.impl.NullMetrica
import com.yandex.quark.antirobot.DeviceValidationTokenProvider
import com.yandex.quark.audio.AudioPlaybackListener
import com.yandex.quark.audio.AudioSink
import com.yandex.quark.audio.AudioSource
import com.yandex.quark.audio.DefaultAudioSinkArgs
import com.yandex.quark.configuration.QuarkConfig
import com.yandex.quark.connectionObserver.InternetConnectionObserver
import com.yandex.quark.contracts.QuarkAliceRequestFactory
import com.yandex.quark.contracts.QuarkModule
import com.yandex.quark.contracts.internal.histograms.NullHistogramRecorder
import com.yandex.quark.contracts.internal.permission.LoggingPermissionChecker
import com.yandex.quark.contracts.internal.permission.impl.CompositePermissionChecker
import com.yandex.quark.contracts.internal.permission.impl.DefaultPermissionChecker
import com.yandex.quark.contracts.internal.permission.impl.NullPermissionChecker
import com.yandex.quark.contracts.internal.permission.impl.ObservablePermissionCheckerProxy
import com.yandex.quark.contracts.internal.permission.impl.interceptor.context.PermissionsRequestedAtLeastOnce
import com.yandex.quark.contracts.internal.permission.impl.requester.CompositePermissionRequester
import com.yandex.quark.contracts.internal.permission.impl.requester.DefaultPermissionRequester
import com.yandex.quark.contracts.internal.permission.impl.requester.LoggingPermissionRequester
import com.yandex.quark.contracts.internal.permission.impl.requester.NormalizingPermissionRequester
import com.yandex.quark.contracts.internal.permission.impl.requester.NullPermissionRequester
import com.yandex.quark.contracts.internal.permission.impl.requester.ObservablePermissionRequesterProxy
import com.yandex.quark.core.common.internal.config.toInternalConfig
import com.yandex.quark.core.common.internal.identity.DefaultIdentityProvider
import com.yandex.quark.core.common.internal.logger.DefaultLogger
import com.yandex.quark.core.common.internal.logger.QuarkProxyLogger
import com.yandex.quark.core.common.internal.metrica.DefaultMetrica
import com.yandex.quark.core.common.internal.setup.logDependency
import com.yandex.quark.core.common.internal.setup.make
import com.yandex.quark.deeplink.DeeplinkWrapper
import com.yandex.quark.dependencies.LoggerConsumer
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.errors.internalClientError
import com.yandex.quark.files.QuarkDirsImpl
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.lite.QuarkImpl
import com.yandex.quark.lite.audio.DefaultAudioSink
import com.yandex.quark.lite.audio.DefaultAudioSource
import com.yandex.quark.lite.errors.QuarkLightErrors
import com.yandex.quark.lite.permission.WebPermissionSetter
import com.yandex.quark.logger.Logger
import com.yandex.quark.logger.impl.NullLogger
import com.yandex.quark.metrica.impl.DefaultMetricaArgs
import com.yandex.quark.permission.impl.DefaultPermissionCheckerArgs
import com.yandex.quark.permission.impl.DefaultPermissionRequesterArgs
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.setup.CustomOrNoneDependencyKind
import com.yandex.quark.setup.DependencyKind
import com.yandex.quark.setup.MetricaKind
import com.yandex.quark.setup.ParameterizedDependencyKind
import com.yandex.quark.setup.QuarkInitializer
import com.yandex.quark.setup.experimental.QuarkExperimentalInitializer
import com.yandex.quark.setup.make
import com.yandex.quark.setup.toParameterized
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.annotation.ExperimentalAPI
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import com.yandex.quark.volume.VolumeManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Context is used only to create the persistent PermissionsRequestedAtLeastOnce store. Config
 * supplies the paths, log level, device id and uuid. The dispatchers provide the io dispatcher for
 * the shared coroutine scope.
 */
class QuarkInitializerImpl(
    private val context: Context,
    private val config: QuarkConfig,
    dispatchers: Dispatchers = Dispatchers.default()
) : QuarkInitializer {

    /**
     * Set only when initiate() reaches its end, so a build that throws leaves this false and
     * initiate() can be called again.
     */
    private var isInitialized = false
    /**
     * Both composites are assigned while QuarkImpl's constructor arguments are evaluated, so they
     * already hold values before QuarkImpl receives the onAddMiddleware callback that uses them.
     */
    private var compositePermissionChecker: CompositePermissionChecker? = null
    private var compositePermissionRequester: CompositePermissionRequester? = null

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope
     * itself. The same scope is handed to QuarkImpl.
     */
    private val coroutineScope = CoroutineScope(
        dispatchers.io() + SupervisorJob()
    )

    /**
     * Unlike the single-choice fields, modules accumulate. They are added to the Quark in the
     * order withModule was called, and duplicates are not filtered.
     */
    private val modules: MutableList<QuarkModule> = mutableListOf()
    /**
     * Built once from config.paths when the initializer is constructed, then passed to
     * toInternalConfig during initiate().
     */
    private val quarkDirs = QuarkDirsImpl(config.paths)

    /**
     * Until a with* call replaces them, the audio source, audio sink and logger use their default
     * implementations; metrica, the permission pieces, the action scheduler, the deeplink wrapper
     * and the histogram recorder start as none.
     */
    private var audioSourceKind: DependencyKind<AudioSource> = DependencyKind.Default

    private var audioSinkKind: ParameterizedDependencyKind<AudioSink, DefaultAudioSinkArgs> =
        ParameterizedDependencyKind.Default(DefaultAudioSinkArgs())

    private var loggerKind: DependencyKind<Logger> = DependencyKind.Default

    private var metricaKind: MetricaKind<Metrica, DefaultMetricaArgs> = MetricaKind.None

    private var permissionRequesterKind: ParameterizedDependencyKind<PermissionRequester, DefaultPermissionRequesterArgs> =
        ParameterizedDependencyKind.None

    private var permissionCheckerKind: ParameterizedDependencyKind<PermissionChecker, DefaultPermissionCheckerArgs> =
        ParameterizedDependencyKind.None

    private var actionSchedulerKind: ParameterizedDependencyKind<ActionScheduler, DefaultActionSchedulerArgs> =
        ParameterizedDependencyKind.None

    private var deeplinkWrapperKind: CustomOrNoneDependencyKind<DeeplinkWrapper> =
        CustomOrNoneDependencyKind.None

    private var histogramRecorderKind: CustomOrNoneDependencyKind<HistogramRecorder> =
        CustomOrNoneDependencyKind.None

    /**
     * Each setter overwrites the previous choice, so the last call wins. apply returns this for
     * chaining. The fields are read only inside initiate(), so a change made after a successful
     * build does not affect the Quark that was already built.
     */
    override fun withActionScheduler(
        actionSchedulerKind: ParameterizedDependencyKind<ActionScheduler, DefaultActionSchedulerArgs>
    ) = apply {
        this.actionSchedulerKind = actionSchedulerKind
    }

    override fun withAudioSource(
        audioSourceKind: DependencyKind<AudioSource>
    ) = apply {
        this.audioSourceKind = audioSourceKind
    }

    override fun withDeeplinkWrapper(
        deeplinkWrapperKind: CustomOrNoneDependencyKind<DeeplinkWrapper>
    ) = apply {
        this.deeplinkWrapperKind = deeplinkWrapperKind
    }

    override fun withHistogramRecorder(
        histogramRecorderKind: CustomOrNoneDependencyKind<HistogramRecorder>
    ) = apply {
        this.histogramRecorderKind = histogramRecorderKind
    }

    override fun withLogger(
        loggerKind: DependencyKind<Logger>
    ) = apply {
        this.loggerKind = loggerKind
    }

    override fun withMetrica(
        metricaKind: MetricaKind<Metrica, DefaultMetricaArgs>
    ) = apply {
        this.metricaKind = metricaKind
    }

    /**
     * Appends the module instead of replacing a value, so calling this twice registers two
     * modules.
     */
    override fun withModule(
        module: QuarkModule
    ) = apply {
        modules.add(module)
    }

    override fun withPermissionChecker(
        permissionCheckerKind: ParameterizedDependencyKind<PermissionChecker, DefaultPermissionCheckerArgs>
    ) = apply {
        this.permissionCheckerKind = permissionCheckerKind
    }

    override fun withPermissionRequester(
        permissionRequesterKind: ParameterizedDependencyKind<PermissionRequester, DefaultPermissionRequesterArgs>
    ) = apply {
        this.permissionRequesterKind = permissionRequesterKind
    }

    /**
     * Converts the plain kind to the parameterized form so that both overloads share one field;
     * the lambda supplies a fresh DefaultAudioSinkArgs() for the conversion.
     */
    override fun withAudioSink(
        audioSinkKind: DependencyKind<AudioSink>
    ) = apply {
        this.audioSinkKind = audioSinkKind.toParameterized { DefaultAudioSinkArgs() }
    }

    override fun withAudioSink(
        audioSinkKind: ParameterizedDependencyKind<AudioSink, DefaultAudioSinkArgs>
    ) = apply {
        this.audioSinkKind = audioSinkKind
    }

    /**
     * Returns an internalClientError with Reason.SubsequentInit once a previous initiate() has
     * succeeded, and ok() otherwise.
     */
    private fun ensureNotInitialized(): Result<Unit, QuarkError> {
        if (isInitialized) {
            return internalClientError(
                Reason.SubsequentInit,
                "QuarkInitializerImpl.initiate() should be called only once"
            )
        }
        return ok()
    }

    /**
     * Both factories passed to make return ActionScheduler.NULL, so the non-custom choices produce
     * the same object.
     */
    private fun makeActionScheduler(logger: Logger, metrica: Metrica): ActionScheduler {
        return resolveConsumers(
            actionSchedulerKind.make(
                logger,
                { ActionScheduler.NULL },
                { ActionScheduler.NULL }
            ),
            logger,
            metrica
        )
    }

    /**
     * Both factories build DefaultAudioSink from the logger alone.
     */
    private fun makeAudioSink(logger: Logger, metrica: Metrica): AudioSink {
        return resolveConsumers(
            audioSinkKind.make(
                logger,
                { DefaultAudioSink(logger) },
                { DefaultAudioSink(logger) }
            ),
            logger,
            metrica
        )
    }

    private fun makeAudioSource(logger: Logger, metrica: Metrica): AudioSource {
        return resolveConsumers(
            audioSourceKind.make(logger, { DefaultAudioSource(logger) }, { DefaultAudioSource(logger) }),
            logger,
            metrica
        )
    }

    /**
     * For this kind, make takes the logger and a single factory, which supplies
     * DeeplinkWrapper.DUMMY.
     */
    private fun makeDeeplinkWrapper(logger: Logger, metrica: Metrica): DeeplinkWrapper {
        return resolveConsumers(
            deeplinkWrapperKind.make(logger) { DeeplinkWrapper.DUMMY },
            logger,
            metrica
        )
    }

    /**
     * This make call takes no logger; its only factory supplies a NullHistogramRecorder.
     */
    private fun makeHistogramRecorder(logger: Logger, metrica: Metrica): HistogramRecorder {
        return resolveConsumers(
            histogramRecorderKind.make { NullHistogramRecorder() },
            logger,
            metrica
        )
    }

    /**
     * Takes no logger argument because it creates the logger that every later factory needs. The
     * selected logger is wrapped in QuarkProxyLogger, and only the proxy is returned, so all other
     * components log through it. logDependency is called on the selected logger with the proxy and
     * the chosen kind.
     */
    private fun makeLogger(): Logger {
        val resultLogger = loggerKind.make(
            { NullLogger() },
            { DefaultLogger(config.logLevel) }
        )
        val proxyLogger = QuarkProxyLogger(resultLogger)
        resultLogger.logDependency(proxyLogger, loggerKind)

        return proxyLogger
    }

    /**
     * Metrica is created right after the logger and is not passed through resolveConsumers. The
     * default factory forwards the kind's DefaultMetricaArgs to DefaultMetrica.
     */
    private fun makeMetrica(): Metrica {
        return metricaKind.make({ NullMetrica() }, { DefaultMetrica(it) })
    }

    /**
     * The wrapping order from the inside out is CompositePermissionChecker, then
     * LoggingPermissionChecker, then ObservablePermissionCheckerProxy. Only the outermost proxy
     * goes through resolveConsumers. The composite is stored in a field so that onAddMiddleware
     * can reach the innermost layer.
     */
    private fun makePermissionChecker(logger: Logger, metrica: Metrica): ObservablePermissionCheckerProxy {
        val resultPermissionChecker =
            CompositePermissionChecker(
                permissionCheckerKind.make(
                    logger,
                    { NullPermissionChecker() },
                    { DefaultPermissionChecker(it) }
                )
            ).also { compositePermissionChecker = it }

        val permissionChecker =
            LoggingPermissionChecker(resultPermissionChecker, logger)

        return resolveConsumers(
            ObservablePermissionCheckerProxy(permissionChecker),
            logger,
            metrica
        )
    }

    /**
     * The wrapping order from the inside out is CompositePermissionRequester, then
     * NormalizingPermissionRequester, then LoggingPermissionRequester, then
     * ObservablePermissionRequesterProxy. The callback collects lifecycle observers because the
     * Quark that will hold them does not exist yet.
     */
    private fun makePermissionRequester(
        logger: Logger,
        metrica: Metrica,
        onAddQuarkLifecycleObserver: (QuarkLifecycleObserver) -> Unit
    ): PermissionRequester {

        val resultPermissionRequester =
            CompositePermissionRequester(
                permissionRequesterKind.make(
                    logger,
                    { NullPermissionRequester() },
                    { args ->
                        val resultRequester = DefaultPermissionRequester(
                            args,
                            PermissionsRequestedAtLeastOnce.persistent(context)
                        )

                        // The unwrapped DefaultPermissionRequester is the object registered as a
                        // lifecycle observer, while the version returned by
                        // permissionRequesterWrapper.wrap is the one placed inside the composite.
                        onAddQuarkLifecycleObserver(resultRequester)

                        args.permissionRequesterWrapper.wrap(resultRequester)
                    }
                )
            ).also { compositePermissionRequester = it }

        val normalizedPermissionRequester =
            NormalizingPermissionRequester(resultPermissionRequester, logger)

        val loggingPermissionRequester =
            LoggingPermissionRequester(normalizedPermissionRequester, logger)

        return resolveConsumers(
            ObservablePermissionRequesterProxy(loggingPermissionRequester),
            logger,
            metrica
        )
    }

    override fun withAudioSender(): QuarkInitializer = apply {
    }

    override fun withAliceRequestFactory(aliceRequestFactory: QuarkAliceRequestFactory): QuarkInitializer = apply {
    }

    override fun withDeviceValidationTokenProvider(validatorKind: CustomOrNoneDependencyKind<DeviceValidationTokenProvider>): QuarkInitializer = apply {
    }

    override fun withVolumeManager(volumeManagerKind: CustomOrNoneDependencyKind<VolumeManager>): QuarkInitializer = apply {
    }

    override fun withAudioPlaybackListener(listener: AudioPlaybackListener): QuarkInitializer = apply {
    }

    override fun withInternetConnectionObserver(internetConnectionObserverKind: DependencyKind<InternetConnectionObserver>): QuarkInitializer = apply {
    }

    @ExperimentalAPI
    override fun withExperimental(block: (QuarkExperimentalInitializer) -> Unit): QuarkInitializer = apply {
    }

    /**
     * Checks the object's runtime type. An object implementing both interfaces receives both the
     * logger and the metrica. The same object is returned, so a call can wrap a constructor
     * inline. Only the object passed in is checked; inner wrapped layers are not.
     */
    private fun <T> resolveConsumers(consumer: T, logger: Logger, metrica: Metrica): T {
        if (consumer is LoggerConsumer) {
            consumer.setLogger(logger)
        }

        if (consumer is MetricaConsumer) {
            consumer.setMetrica(metrica)
        }

        return consumer
    }

    override fun initiate(): Result<Quark, QuarkError> {
        val initResult = ensureNotInitialized()
        if (initResult is Result.Failure) {
            initResult.error?.let { return fail(it) }
        }

        try {
            // The logger and metrica must exist before any other dependency, because every make*
            // call below takes them.
            val logger = makeLogger()
            val metrica = makeMetrica()

            val lifecycleObservers = mutableListOf<QuarkLifecycleObserver>()

            // Kotlin evaluates these named arguments in the order written, so the histogram
            // recorder, action scheduler and deeplink wrapper are built first, then the permission
            // requester, permission checker, audio sink and audio source. The constructor runs
            // only after all of them exist.
            val quark = QuarkImpl(
                config = config.toInternalConfig(quarkDirs),
                coroutineScope = coroutineScope,
                logger = logger,
                metrica = metrica,
                histogramRecorder = makeHistogramRecorder(logger, metrica),
                actionScheduler = makeActionScheduler(logger, metrica),
                deeplinkWrapper = makeDeeplinkWrapper(logger, metrica),
                identityProvider = DefaultIdentityProvider(
                    deviceId = config.deviceId,
                    uuid = config.aliceConfig.uuid
                ),
                permissionWebSetter = WebPermissionSetter(logger),
                permissionRequester = makePermissionRequester(logger, metrica) {
                    lifecycleObservers.add(it)
                },
                permissionChecker = makePermissionChecker(logger, metrica),
                audioSink = makeAudioSink(logger, metrica),
                audioSource = makeAudioSource(logger, metrica),
                onAddMiddleware = { middleware ->
                    compositePermissionChecker?.addMiddleware(middleware)
                    compositePermissionRequester?.addMiddleware(middleware)
                }
            )

            // Attached only after construction, because quark::addLifecycleObserver needs the
            // finished instance.
            lifecycleObservers.forEach(quark::addLifecycleObserver)

            // Modules are added after the lifecycle observers, in the order they were registered,
            // with each class name logged at debug level.
            modules.forEach { module ->
                logger.debug(TAG, "Module provided: ${module.javaClass.name}")
                quark.addModule(module)
            }

            // Reached only when construction and module registration finish without an exception,
            // which is what makes later calls fail in ensureNotInitialized.
            isInitialized = true
            return ok(quark)
        } catch (exception: Exception) {
            // Any Exception from the factories, QuarkImpl or addModule becomes a
            // QuarkLightErrors.UnknownError that carries the exception message. Throwables that
            // are not Exceptions are not caught here.
            return internalClientError(
                QuarkLightErrors.UnknownError(exception),
                "Failed to initialize Quark JS: ${exception.message}"
            )
        }
    }

    private companion object {
        /**
         * Tag used for the debug line logged for each provided module.
         */
        private const val TAG = "QuarkInitializerImpl"
    }
}
