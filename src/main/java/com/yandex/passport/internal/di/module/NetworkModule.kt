/*
 * Builds the objects that the SDK's networking layer is made of. It creates one OkHttpClient with
 * fixed 30-second timeouts. It creates a backend client and a frontend client for each of five
 * environments, each holding the master credentials for that same environment, and groups them
 * into a BackendClientChooser keyed by Environment. The bind functions expose concrete classes
 * under the interfaces that other layers ask for. The credential-manager and WebAuthn providers
 * pick a Google-backed or stub implementation by checking Google services availability on the
 * device.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.Clock
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.util.SigningInfoUtils
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.HeadersProvider
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.NetworkCoreDelegate
import com.yandex.passport.data.network.core.TrackCallback
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.BackendEventReporter
import com.yandex.passport.internal.analytics.BackendEventReporterImpl
import com.yandex.passport.internal.common.LanguageCountryMapper
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.BackendReporterCallback
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl
import com.yandex.passport.internal.network.EnvironmentUrlProvider
import com.yandex.passport.internal.network.MasterTokenTombstoneManagerImpl
import com.yandex.passport.internal.network.NetworkCoreDelegateImpl
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.report.reporters.TrackReporter
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.sloth.credentialmanager.StubCredentialManagerInterface
import com.yandex.passport.internal.sloth.webauthn.GoogleApiClientWebAuthN
import com.yandex.passport.internal.sloth.webauthn.StubWebAuthNClient
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient
import io.appmetrica.analytics.IReporterYandex
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Open, and most bind functions are open, so a subclass can replace individual bindings while
 * keeping the provide functions. The provide functions only construct objects; how often each is
 * called, and so whether results are shared, is decided by whoever calls them.
 */
internal open class NetworkModule {

    fun provideOkHttpClient(properties: PassportProperties): OkHttpClient {
        // Starts from the builder supplied by PassportProperties, so host-app customisations such
        // as interceptors are kept. The connect, read and write timeouts are then set here, and
        // OkHttp setters replace any earlier value, so a timeout set on that builder does not
        // survive.
        return properties.httpClientBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    // Map keys are environment ids.
    fun provideClientMap(
        backendClients: Map<Int, @JvmSuppressWildcards BackendClient>,
        frontendClientMap: Map<Int, @JvmSuppressWildcards FrontendClient>,
    ): BackendClientChooser {
        // Collects both maps into one builder before build(), so the chooser sees every backend
        // and frontend client at once. With empty maps the loops do nothing and the chooser is
        // built with no clients.
        return BackendClientChooser.Builder().apply {
            for ((key, value) in backendClients) {
                // Environment.from turns each integer map key back into an Environment, so a
                // client stored under id n is found later by the environment whose id is n.
                putBackendClient(Environment.from(key), value)
            }
            // Same conversion as for backend clients. The two maps are walked independently, so an
            // environment can have a backend client without a frontend one and the reverse.
            for ((key, value) in frontendClientMap) {
                putFrontendClient(Environment.from(key), value)
            }
        }.build()
    }

    /**
     * A single parser takes the analytics tracker, the clock and the session reporter. Every
     * backend client built below takes a BackendParser as an argument.
     */
    fun provideBackendParser(
        appAnalyticsTracker: AnalyticsTrackerWrapper,
        clock: Clock,
        tokenActionReporter: SessionReporter,
    ): BackendParser {
        return BackendParser(appAnalyticsTracker, clock, tokenActionReporter)
    }

    //<editor-fold desc="Backend">
    fun provideProductionBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: BaseUrlDispatcher,
        backendParser: BackendParser,
        backendReporter: BackendEventReporter,
        analyticsHelper: AnalyticsHelper,
        contextUtils: ContextUtils,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        // The same env value goes both to BackendRequester, which resolves URLs through the
        // dispatcher, and to getCredentials. Keeping them in step means requests to the production
        // hosts carry production credentials. Changing only one of them would pair one
        // environment's hosts with another's credentials.
        val env = Environment.PRODUCTION
        return BackendClient(
            okHttpClient,
            BackendRequester(env, baseUrlDispatcher),
            masterCredentialsProvider.getCredentials(env),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Wraps the analytics tracker in the BackendEventReporter interface that every BackendClient
     * here receives.
     */
    fun provideBackendReporter(appAnalyticsTracker: AnalyticsTrackerWrapper): BackendEventReporter =
        BackendEventReporterImpl(appAnalyticsTracker)

    /**
     * Returns the callback object unchanged, typed as the BackendReporter interface from the core
     * network layer.
     */
    open fun bindCoreClient(impl: BackendReporterCallback): BackendReporter = impl

    /**
     * Exposes NetworkCoreDelegateImpl to the core network layer as NetworkCoreDelegate. No
     * wrapping is added.
     */
    open fun bindNetworkCoreDelegate(impl: NetworkCoreDelegateImpl): NetworkCoreDelegate = impl

    /**
     * Same construction as the production backend client, with Environment.RC used for both the
     * requester and the credentials.
     */
    fun provideRcBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: BaseUrlDispatcher,
        backendParser: BackendParser,
        backendReporter: BackendEventReporter,
        analyticsHelper: AnalyticsHelper,
        contextUtils: ContextUtils,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val env = Environment.RC
        return BackendClient(
            okHttpClient,
            BackendRequester(env, baseUrlDispatcher),
            masterCredentialsProvider.getCredentials(env),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Same construction with Environment.TEAM_PRODUCTION. Its requester and credentials both come
     * from the team production environment.
     */
    fun provideTeamProductionBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: BaseUrlDispatcher,
        backendParser: BackendParser,
        backendReporter: BackendEventReporter,
        analyticsHelper: AnalyticsHelper,
        contextUtils: ContextUtils,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val env = Environment.TEAM_PRODUCTION
        return BackendClient(
            okHttpClient,
            BackendRequester(env, baseUrlDispatcher),
            masterCredentialsProvider.getCredentials(env),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Same construction with Environment.TESTING for both the requester and the credentials.
     */
    fun provideTestingBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: BaseUrlDispatcher,
        backendParser: BackendParser,
        backendReporter: BackendEventReporter,
        analyticsHelper: AnalyticsHelper,
        contextUtils: ContextUtils,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val env = Environment.TESTING
        return BackendClient(
            okHttpClient,
            BackendRequester(env, baseUrlDispatcher),
            masterCredentialsProvider.getCredentials(env),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * Same construction with Environment.TEAM_TESTING. It is the fifth of the five backend
     * variants, which differ only in the env value.
     */
    fun provideTeamTestingBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: BaseUrlDispatcher,
        backendParser: BackendParser,
        backendReporter: BackendEventReporter,
        analyticsHelper: AnalyticsHelper,
        contextUtils: ContextUtils,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider
    ): BackendClient {
        val env = Environment.TEAM_TESTING
        return BackendClient(
            okHttpClient,
            BackendRequester(env, baseUrlDispatcher),
            masterCredentialsProvider.getCredentials(env),
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }
    //</editor-fold>

    //<editor-fold desc="Frontend">
    fun provideProductionFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageCountryMapper,
        baseUrlDispatcher: BaseUrlDispatcher,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): FrontendClient {
        // Unlike the backend clients, the frontend client gets no OkHttpClient or parser. It
        // receives env directly along with the credentials for that env, plus the language,
        // country mapping and config inputs it uses.
        val env = Environment.PRODUCTION
        return FrontendClient(
            masterCredentialsProvider.getCredentials(env),
            env, baseUrlDispatcher, languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Frontend client for Environment.RC, built the same way as the production one.
     */
    fun provideRcFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageCountryMapper,
        baseUrlDispatcher: BaseUrlDispatcher,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): FrontendClient {
        val env = Environment.RC
        return FrontendClient(
            masterCredentialsProvider.getCredentials(env),
            env, baseUrlDispatcher, languageProvider,
            analyticsHelper, tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Frontend client for Environment.TESTING. Credentials and environment argument use the same
     * env value.
     */
    fun provideTestingFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageCountryMapper,
        baseUrlDispatcher: BaseUrlDispatcher,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): FrontendClient {
        val env = Environment.TESTING
        return FrontendClient(
            masterCredentialsProvider.getCredentials(env),
            env,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Frontend client for Environment.TEAM_PRODUCTION, built from the same shared dependencies as
     * the other frontend variants.
     */
    fun provideTeamProductionFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageCountryMapper,
        baseUrlDispatcher: BaseUrlDispatcher,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): FrontendClient {
        val env = Environment.TEAM_PRODUCTION
        return FrontendClient(
            masterCredentialsProvider.getCredentials(env),
            env,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }

    /**
     * Frontend client for Environment.TEAM_TESTING, the fifth frontend variant. As with the
     * backend set, only env differs between them.
     */
    fun provideTeamTestingFrontendClient(
        languageProvider: UiLanguageProvider,
        analyticsHelper: AnalyticsHelper,
        tldResolver: LanguageCountryMapper,
        baseUrlDispatcher: BaseUrlDispatcher,
        applicationDetailsProvider: ApplicationDetailsProvider,
        masterCredentialsProvider: MasterCredentialsProvider,
        configStorage: ConfigStorage
    ): FrontendClient {
        val env = Environment.TEAM_TESTING
        return FrontendClient(
            masterCredentialsProvider.getCredentials(env),
            env, baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
            configStorage
        )
    }
    //</editor-fold>

    open fun bindBaseUrlDispatcher(impl: BaseUrlDispatcherImpl): BaseUrlDispatcher = impl

    /**
     * Two types named BaseUrlDispatcher exist. The imported one is bound above to
     * BaseUrlDispatcherImpl, while this one, from the core network package, is written fully
     * qualified and served by EnvironmentUrlProvider.
     */
    open fun bindCoreService(impl: EnvironmentUrlProvider): com.yandex.passport.data.network.core.BaseUrlDispatcher = impl

    /**
     * CommonParamsProvider is exposed as the HeadersProvider interface of the core network layer,
     * unchanged.
     */
    open fun bindCommonParamsProvider(impl: CommonParamsProvider): HeadersProvider = impl

    /**
     * Pairs the coroutine dispatchers with the OkHttpClient. The retrying use case below is built
     * on top of this object.
     */
    fun provideBaseOkHttpUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        okHttpClient: OkHttpClient
    ): BaseOkHttpUseCase {
        return BaseOkHttpUseCase(coroutineDispatchers, okHttpClient)
    }

    /**
     * Image loading gets an OkHttpClient passed in, the same parameter type the backend clients
     * receive.
     */
    fun provideImageLoadingClient(
        okHttpClient: OkHttpClient,
    ): ImageLoadingClient {
        return ImageLoadingClient(okHttpClient)
    }

    /**
     * Exposes MasterTokenTombstoneManagerImpl as the core-layer MasterTokenTombstoneManager
     * interface.
     */
    open fun bindTombstoneManager(impl: MasterTokenTombstoneManagerImpl): MasterTokenTombstoneManager = impl

    /**
     * Needs a BaseOkHttpUseCase to exist first. The retrying use case wraps that instance and
     * receives its own copy of the coroutine dispatchers.
     */
    fun provideRetryingOkHttpUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        baseOkHttpUseCase: BaseOkHttpUseCase
    ): RetryingOkHttpUseCase {
        return RetryingOkHttpUseCase(coroutineDispatchers, baseOkHttpUseCase)
    }

    private companion object

    /**
     * TrackReporter is handed to the core network layer as its TrackCallback, without wrapping.
     */
    open fun bindCoreReporter(impl: TrackReporter): TrackCallback = impl

    /**
     * The reporter argument is only used on the Google branch. The stub is built with no
     * arguments, so nothing is reported through it.
     */
    fun provideCredentialManager(
        credentialManagerReporter: IReporterYandex,
        applicationContext: Context,
    ): CredentialManagerInterface {
        // Availability is checked once, when this function runs. The chosen implementation is not
        // switched later if the state of Google services changes afterwards.
        return if (SigningInfoUtils.isGoogleServicesAvailable(applicationContext)) {
            GoogleCredentialManagerImpl(credentialManagerReporter)
        } else {
            StubCredentialManagerInterface()
        }
    }

    /**
     * The flag repository reaches only the Google-backed WebAuthn client. The stub branch ignores
     * it.
     */
    fun provideWebAuthn(
        applicationContext: Context,
        flagRepository: FlagRepository
    ): WebAuthNClient {
        // Uses the same availability check as the credential manager. On a given device the two
        // choices therefore come out the same as long as the check returns the same result both
        // times.
        return if (SigningInfoUtils.isGoogleServicesAvailable(applicationContext)) {
            GoogleApiClientWebAuthN(flagRepository)
        } else StubWebAuthNClient()
    }

}
