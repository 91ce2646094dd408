/*
 * Assembles the web chat feature and accepts the host's dependencies after construction. The init
 * block builds every collaborator (config provider, authorization synchronizer, permission
 * manager, JS facade registry with its capability filter, view controller factory and internal
 * capabilities) and wires them to shared buffering metrica, histogram and proxy logger instances.
 * The setter callbacks then hand the real dependencies to those shared wrappers or to the matching
 * collaborator. The chat URL is built by combining the config, dynamic query parameters and web
 * host, and it stays held back until notifyStarted. setCommonQuarkConfig has to run before
 * notifyStarted, because the URL is built only once the common config is present.
 */
package com.yandex.quark.webchat

import android.content.Context
import android.net.Uri

import com.yandex.quark.analytics.BufferingMetrica
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.analytics.MetricaConsumer
import com.yandex.quark.auth.AccountInfo
import com.yandex.quark.auth.AccountObserver
import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.capability.CapabilityRegistry
import com.yandex.quark.capability.CapabilityRegistryConsumer
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.configuration.Host
import com.yandex.quark.configuration.HostConfig
import com.yandex.quark.configuration.applyToUrl
import com.yandex.quark.contracts.internal.InternalConfigProviderConsumer
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutor
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutorConsumer
import com.yandex.quark.contracts.internal.config.CommonQuarkConfig
import com.yandex.quark.contracts.internal.config.CommonQuarkConfigConsumer
import com.yandex.quark.contracts.internal.config.CommonQuarkConfigProvider
import com.yandex.quark.contracts.internal.histograms.BufferingHistogramRecorder
import com.yandex.quark.contracts.internal.histograms.HistogramRecorderConsumer
import com.yandex.quark.contracts.internal.supportedfeatures.AllSupportedFeaturesConsumer
import com.yandex.quark.contracts.internal.web.HostConfigConsumer
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.dependencies.LoggerConsumer
import com.yandex.quark.dependencies.PermissionConsumer
import com.yandex.quark.dependencies.SupportedFeaturesProvider
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.file.download.file.AliceFileDownloadCapability
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.js.QuarkJs
import com.yandex.quark.js.QuarkJsCollector
import com.yandex.quark.js.QuarkJsCollectorConsumer
import com.yandex.quark.js.implementation.webView.PageLoadGate
import com.yandex.quark.logger.Logger
import com.yandex.quark.logger.ProxyLogger
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.themes.defaults.DefaultWebChatUiThemeArgs
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.webchat.auth.AuthorizationUrlFactory
import com.yandex.quark.webchat.auth.internal.AuthorizationCookieManager
import com.yandex.quark.webchat.auth.internal.WebAuthorizer
import com.yandex.quark.webchat.auth.internal.synchronizer.WebAuthorizationSynchronizer
import com.yandex.quark.webchat.capability.ConfigNativeCapabilityFilterProvider
import com.yandex.quark.webchat.capability.NativeCapabilityFilter
import com.yandex.quark.webchat.capability.haptic.AliceChatHapticCapability
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate
import com.yandex.quark.webchat.capability.settings.internal.AliceSettingsCapability
import com.yandex.quark.webchat.config.WebChatConfig
import com.yandex.quark.webchat.config.WebChatConfigProvider
import com.yandex.quark.webchat.cookie.WebCookieManager
import com.yandex.quark.webchat.js.QuarkJsFacadeRegistry
import com.yandex.quark.webchat.params.WebChatInitialProperties
import com.yandex.quark.webchat.params.WebChatParams
import com.yandex.quark.webchat.permissions.WebChatPermissionManager
import com.yandex.quark.webchat.state.WebChatStateHolder
import com.yandex.quark.webchat.useragent.UserAgentSuffixProvider
import com.yandex.quark.webchat.webview.WebViewProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

import unnamed.Assertions

/**
 * Buffering metrica and proxy logger are the defaults so that the collaborators built in init can
 * hold and use them before setMetrica and setLogger supply the real implementations.
 */
class WebChatFeatureImpl(
    context: Context,
    coroutineScope: CoroutineScope,
    dispatchers: Dispatchers,
    webViewProvider: WebViewProvider,
    authorizationUrlFactory: AuthorizationUrlFactory,
    cookieManager: WebCookieManager,
    webChatParams: WebChatParams,
    webChatDynamicQueryParams: WebChatDynamicQueryParams,
    fileChooserLauncher: FileChooserLauncher,
    webChatInitialProperties: WebChatInitialProperties,
    themeArgs: DefaultWebChatUiThemeArgs,
    aliceChatSettingsDelegate: AliceChatSettingsDelegate,
    metrica: BufferingMetrica = BufferingMetrica(),
    logger: ProxyLogger = ProxyLogger(),
) : WebChatFeature,
    LoggerConsumer,
    CommonQuarkConfigConsumer,
    InternalConfigProviderConsumer,
    MetricaConsumer,
    AccountObserver,
    PermissionConsumer,
    CapabilityRegistryConsumer,
    CapabilityRegistrationEventConsumer,
    InternalActionExecutorConsumer,
    SupportedFeaturesProvider,
    CommonQuarkConfigProvider,
    AllSupportedFeaturesConsumer,
    QuarkJsCollectorConsumer,
    HostConfigConsumer,
    HistogramRecorderConsumer {

    /**
     * Stays null until setCommonQuarkConfig runs. The URL combine lambda reads it at each
     * emission, so setting it does not make the URL flow emit by itself.
     */
    private var quarkConfig: CommonQuarkConfig? = null

    override val commonQuarkConfig: CommonQuarkConfig?
        get() = quarkConfig

    private val coroutineScope: CoroutineScope
    private val dispatchers: Dispatchers
    private val metrica: BufferingMetrica
    private val logger: ProxyLogger
    /**
     * Starts false and is flipped by notifyStarted. The chat URL flow suspends in onStart until
     * this is true.
     */
    private val initialized: MutableStateFlow<Boolean>
    /**
     * One buffering recorder is shared by the authorization synchronizer, the view controller
     * factory and each WebView's JS layer. setHistogramRecorder initializes this instance instead
     * of replacing it, so the references those components already hold stay valid.
     */
    private var histogramRecorder: BufferingHistogramRecorder
    private val webChatStateHolder: WebChatStateHolder
    private val configProvider: WebChatConfigProvider
    /**
     * Starts as Host.Unspecified until consumeHostConfig supplies the web host. Each distinct new
     * value re-emits the combined chat URL.
     */
    private val webHost: MutableStateFlow<Host>
    private val authorizationSynchronizer: WebAuthorizationSynchronizer
    private val permissionManager: WebChatPermissionManager
    private val quarkJsFacadeRegistry: QuarkJsFacadeRegistry
    private val nativeCapabilityFilter: NativeCapabilityFilter
    private val userAgentSuffixProvider: UserAgentSuffixProvider
    private val webChatViewControllerFactory: WebChatViewControllerFactory
    private val aliceSettingsCapability: AliceSettingsCapability
    private val aliceFileDownloadCapability: AliceFileDownloadCapability
    private val aliceChatHapticCapability: AliceChatHapticCapability

    override val supportedFeaturesFlow: Flow<List<SupportedFeature>>

    init {
        this.coroutineScope = coroutineScope
        this.dispatchers = dispatchers
        this.metrica = metrica
        this.logger = logger
        this.initialized = MutableStateFlow(false)
        this.histogramRecorder = BufferingHistogramRecorder()
        this.webChatStateHolder = WebChatStateHolder()
        val webChatStateHolder = this.webChatStateHolder
        // The default URL from the params is passed on as an override, which lets the config
        // provider's webChatUrl reflect it.
        this.configProvider = WebChatConfigProvider(
            coroutineScope = coroutineScope,
            dispatchers = dispatchers,
            metrica = metrica,
            logger = logger,
            defaultUrlOverride = webChatParams.defaultUrl
        )
        this.webHost = MutableStateFlow<Host>(Host.Unspecified)
        val authorizationCookieManager = AuthorizationCookieManager(
            cookieManager = cookieManager,
            logger = logger
        )
        val webAuthorizer = WebAuthorizer(
            authorizationCookieManager = authorizationCookieManager,
            cookieManager = cookieManager,
            dispatchers = dispatchers
        )
        // combine emits only after the config, params and host flows have each emitted once. After
        // that, every change in any of them rebuilds the URL. For example, a host change from
        // Unspecified to a configured host produces a new URL with the same config and params.
        val webChatUrlFlow =             combine<WebChatConfig, List<WebChatDynamicQueryParams.Param>, Host, WebChatUrl?>(
                configProvider.configFlow,
                webChatDynamicQueryParams.params,
                webHost
            ) { config, params, host ->
                val uri = quarkConfig?.let {
                    // The parsed config URL is first rewritten by the current host, then extended
                    // with platform and appId from the common config, the initial properties, the
                    // dynamic params and the session id. The theme mode is read once per emission,
                    // so a theme change alone does not rebuild the URL.
                    WebChatUrlBuilder.createUrl(
                        uri = host.applyToUrl(Uri.parse(config.webChatUrl)),
                        initialProperties = webChatInitialProperties,
                        platformName = it.platform,
                        appId = it.appId,
                        themeMode = themeArgs.themeMode.value,
                        additionalParams = params,
                        customSessionId = webChatParams.customSessionId
                    )
                } ?: run {
                    // The flow is collected only after initialization, so the config is expected to be set
                    if (!Assertions.isDisabled()) {
                        // The assertion fires only when assertions are enabled. In every case the
                        // lambda yields null, which filterNotNull drops, so the synchronizer never
                        // receives a URL built without the common config.
                        Assertions.fail("Quark config null after initialization")
                    }
                    null
                }
                uri
            }.onStart {
                // onStart runs before the upstream flows are collected, so nothing is combined
                // until notifyStarted has set initialized to true.
                waitInitialization()
            }.filterNotNull()
        // The synchronizer gets the gated URL flow and the same state holder that the view
        // controller factory uses, so page providers can observe its synchronizationState.
        this.authorizationSynchronizer = WebAuthorizationSynchronizer(
            webAuthorizer = webAuthorizer,
            authorizationUrlFactory = authorizationUrlFactory,
            coroutineScope = coroutineScope,
            logger = logger,
            metrica = metrica,
            webChatUrlFlow = webChatUrlFlow,
            webChatStateHolder = webChatStateHolder,
            histogramRecorder = histogramRecorder
        )
        this.permissionManager = WebChatPermissionManager(
            logger = logger,
        )
        this.quarkJsFacadeRegistry = QuarkJsFacadeRegistry(coroutineScope, logger)
        // The registry is wrapped as the original target. Capability registration events pass
        // through this filter, whose rules come from the web chat config provider, before they
        // reach the registry.
        this.nativeCapabilityFilter = NativeCapabilityFilter(
            original = quarkJsFacadeRegistry,
            logger = logger,
            nativeCapabilityFilterProvider = ConfigNativeCapabilityFilterProvider(
                configProvider = configProvider
            )
        )
        // Receives this feature itself through the provider interfaces it implements.
        this.userAgentSuffixProvider = UserAgentSuffixProvider(this)
        // permissionManager serves as both requester and checker for WebView permission prompts.
        // Its real checker and requester arrive later through setPermissionChecker and
        // setPermissionRequester.
        this.webChatViewControllerFactory = WebChatViewControllerFactory(
            webViewProvider = webViewProvider,
            logger = logger,
            metrica = metrica,
            permissionRequestListener = WebChatViewPermissionRequestListener(
                requester = permissionManager,
                checker = permissionManager,
                logger = logger
            ),
            fileChooserLauncher = fileChooserLauncher,
            userAgentSuffixProvider = userAgentSuffixProvider,
            stateHolder = webChatStateHolder,
            quarkJsFacadeFactory = { innerContext, observable, pageLoadGate: PageLoadGate ->
                QuarkJs.facade(
                    QuarkJs.webView(
                        context = innerContext,
                        logger = logger,
                        metrica = metrica,
                        dispatchers = dispatchers,
                        webViewEventsObservable = observable,
                        pageLoadGate = pageLoadGate,
                        histogramRecorder = histogramRecorder
                    ),
                    logger,
                    metrica
                ).also {
                    // Every facade built for a new WebView is registered, so the registry can
                    // track all the facades created by makeWebChat calls.
                    quarkJsFacadeRegistry.registerQuarkJsFacade(it)
                }
            },
            pageProviderFactory = { canLoadFlow ->
                PageProvider(
                    synchronizationState = authorizationSynchronizer.synchronizationState,
                    coroutineScope = coroutineScope,
                    shouldWaitAuthorizationBeforeInitialPageLoad = webChatParams.shouldWaitAuthorizationBeforeInitialPageLoad,
                    canLoadPage = canLoadFlow
                )
            },
            histogramRecorder = histogramRecorder
        )
        this.aliceSettingsCapability = AliceSettingsCapability(
            changeListener = aliceChatSettingsDelegate,
            logger = logger
        )
        // The download capability shares permissionManager for both checking and requesting
        // permissions, which is why that manager is built before this capability.
        this.aliceFileDownloadCapability =
            AliceFileDownloadCapability.default(
                logger = logger,
                permissionRequester = permissionManager,
                permissionChecker = permissionManager,
                context = context,
                coroutineScope = coroutineScope,
                dispatchers = dispatchers
            )
        this.aliceChatHapticCapability = AliceChatHapticCapability(
            logger = logger,
            context = context
        )
        // The registry's flow is exposed as-is, so supported features reported by the registered
        // facades reach the host through this property.
        this.supportedFeaturesFlow = quarkJsFacadeRegistry.supportedFeaturesFlow
    }

    /**
     * StateFlow replays its current value, so this returns at once when initialized is already
     * true and otherwise suspends until notifyStarted runs.
     */
    private suspend fun waitInitialization() {
        initialized.first { it }
    }

    /**
     * Registration events are routed into the capability filter, not straight into the registry,
     * so the config-driven filter can act on every capability.
     */
    override fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent) {
        nativeCapabilityFilter.consumeCapabilityRegistrationEvent(event)
    }

    /**
     * Only the web part of the host config is used. A StateFlow ignores a value equal to the
     * current one, so resending the same host does not rebuild the URL.
     */
    override fun consumeHostConfig(hostConfig: HostConfig) {
        webHost.value = hostConfig.web
    }

    override fun consumeSupportedFeatures(supportedFeatures: Set<SupportedFeature>) {
        quarkJsFacadeRegistry.consumeSupportedFeatures(supportedFeatures)
    }

    /**
     * Each call creates a new controller, and with it a new JS facade that is added to the shared
     * registry.
     */
    override fun makeWebChat(context: Context): WebChatViewController {
        return webChatViewControllerFactory.create(context)
    }

    /**
     * Releases the URL flow held by waitInitialization. If it runs before setCommonQuarkConfig,
     * the combine lambda hits the null-config branch and emits nothing until another upstream
     * change arrives.
     */
    fun notifyStarted() {
        initialized.value = true
    }

    /**
     * Account changes go to the synchronizer, which owns the web authorization state seen by the
     * page providers.
     */
    override fun onAccountChange(accountInfo: AccountInfo) {
        authorizationSynchronizer.onAccountChange(accountInfo)
    }

    override fun onAccountDrop() {
        authorizationSynchronizer.onAccountDrop()
    }

    /**
     * Sends the three internal capabilities through the same filtered registration path as
     * external ones. Calling it again sends the Registered events again.
     */
    fun registerInternalCapabilities() {
        consumeCapabilityRegistrationEvent(CapabilityRegistrationEvent.Registered(aliceSettingsCapability))
        consumeCapabilityRegistrationEvent(CapabilityRegistrationEvent.Registered(aliceFileDownloadCapability))
        consumeCapabilityRegistrationEvent(CapabilityRegistrationEvent.Registered(aliceChatHapticCapability))
    }

    override fun setCapabilityRegistry(registry: CapabilityRegistry) {
        quarkJsFacadeRegistry.setCapabilityRegistry(registry)
    }

    /**
     * Only stores the config. The URL flow reads it on its next emission, triggered by
     * notifyStarted or by a config, params or host change.
     */
    override fun setCommonQuarkConfig(config: CommonQuarkConfig) {
        quarkConfig = config
    }

    /**
     * Feeds the real recorder into the shared buffer held by every component built in init.
     */
    override fun setHistogramRecorder(histogramRecorder: HistogramRecorder) {
        this.histogramRecorder.initialize(histogramRecorder)
    }

    override fun setInternalActionExecutor(executor: InternalActionExecutor) {
        quarkJsFacadeRegistry.setInternalActionExecutor(executor)
    }

    /**
     * Gives the provider behind configFlow its backing source, which affects the URL combine and
     * the capability filter rules.
     */
    override fun setInternalConfigProvider(provider: ConfigProvider) {
        configProvider.setInternalConfigProvider(provider)
    }

    /**
     * Sets the target of the proxy logger that every collaborator already holds.
     */
    override fun setLogger(logger: Logger) {
        this.logger.setLogger(logger)
    }

    /**
     * Initializes the buffering metrica shared by all collaborators, rather than swapping the
     * reference they hold.
     */
    override fun setMetrica(metrica: Metrica) {
        this.metrica.initialize(metrica)
    }

    /**
     * Completes the permission manager already handed to the view permission listener and the
     * download capability.
     */
    override fun setPermissionChecker(permissionChecker: PermissionChecker) {
        this.permissionManager.setPermissionChecker(permissionChecker)
    }

    override fun setPermissionRequester(permissionRequester: PermissionRequester) {
        this.permissionManager.setPermissionRequester(permissionRequester)
    }

    /**
     * The collector is handed to the registry, which also holds every facade registered by
     * makeWebChat.
     */
    override fun setQuarkJsCollector(quarkJsCollector: QuarkJsCollector) {
        this.quarkJsFacadeRegistry.setQuarkJsCollector(quarkJsCollector)
    }
}
