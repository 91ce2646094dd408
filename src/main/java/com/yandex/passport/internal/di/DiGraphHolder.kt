/*
 * Keeps the SDK's process-wide dependency graph as a hand-wired PassportProcessGlobalComponent
 * that install creates from the application context, and builds per-screen graphs for sign-in,
 * logout, delete-forever, change-current and the user menu on request. Most shared services are
 * read from PassportCore on each access. Objects made here are held in lazy properties, built once
 * per installed component, and the experiments holder, overrides, session and reporter are shared
 * among the fetcher, updater and flag repository. Screen builders collect inputs through setters
 * and fail in build when one is missing. getPassportProcessGlobalComponent throws until install
 * has run.
 */
package com.yandex.passport.internal.di

import com.yandex.passport.internal.ui.bouncer.BouncerActivityTwm
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent

import com.yandex.passport.internal.flags.experiments.ExperimentsParser
import com.yandex.passport.internal.report.reporters.ClientReporterE
import android.content.Context
import com.yandex.passport.common.Clock
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import okhttp3.OkHttpClient
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.di.module.CoreServicesModule
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.reporters.ExperimentReporter
import dagger.internal.DoubleCheck
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.report.reporters.AuthFlowReporter
import com.yandex.passport.internal.ui.domik.DomikRouterFactory
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.di.DomikDependencies
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel
import com.yandex.passport.internal.usecase.UpgradePhonishUseCase
import com.yandex.passport.data.network.PhonishToNeophonishRequest
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import javax.inject.Provider
import com.yandex.passport.internal.common.AndroidApplicationDetails
import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings
import com.yandex.passport.internal.ui.sloth.DefaultSlothThemeResource
import com.yandex.passport.internal.ui.sloth.SlothStringsHolder
import com.yandex.passport.internal.ui.sloth.menu.*
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.dependencies.SlothRouter
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import com.yandex.passport.internal.ui.challenge.logout.LogoutChallengeViewModel
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent
import com.yandex.passport.internal.ui.challenge.logout.LogoutModel
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase
import com.yandex.passport.data.network.DisablePhonishRequest
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModelFactory
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactoryProvider
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentViewModel
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModel
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModelFactory
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase

/**
 * Holds the process's component, built when the SDK is initialised (PassportApiFacade.create /
 * PassportApiFactory.createApi / setup).
 */
internal object DiGraphHolder {
    /**
     * Volatile, so a component installed on one thread is seen by
     * getPassportProcessGlobalComponent on any other.
     */
    @Volatile
    private var component: PassportProcessGlobalComponent? = null

    /**
     * Every call replaces the component with a new object, so lazy values made by an earlier
     * component are not reused; callers still holding the old one keep using it.
     */
    fun install(context: Context) {
        val appContext = context.applicationContext
        component = object : PassportProcessGlobalComponent {
            // Nothing is cached here: each read calls PassportInitialization.core, and every
            // getter below that goes through core does the same.
            override val core: PassportCore get() = PassportInitialization.core(appContext)
            // by lazy builds on first read and keeps that instance for this component; Kotlin's
            // default lazy is synchronized, so concurrent first reads still build one.
            override val credentialManagerInterface: CredentialManagerInterface by lazy { GoogleCredentialManagerImpl() }
            override val accountsRetriever: ImmediateAccountsRetriever get() = core.accountsRetriever
            // The image client gets its own new OkHttpClient rather than one taken from core.
            override val imageLoadingClient: ImageLoadingClient by lazy { ImageLoadingClient(OkHttpClient()) }
            override val eventReporter: EventReporter get() = core.eventReporter
            override val analyticsTrackerWrapper get() = core.analyticsTracker
            /** A new model for each screen that asks, as the generated component gives it. */
            override val authInWebViewViewModel: AuthInWebViewViewModel
                get() = AuthInWebViewViewModel(core.authByCookieUseCase, core.eventReporter)
            /** One for the process, as the generated component holds it. */
            override val statefulReporter: DomikStatefulReporter by lazy { DomikStatefulReporter(core.analyticsTracker) }

            // A new sign-in graph per call; its router lives as long as that DomikComponentImpl.
            override fun createDomikComponent(dependencies: DomikDependencies): DomikComponent =
                DomikComponentImpl(this, dependencies)

            // The model is made once per returned component, from events that measure time with
            // the holder's tracker.
            override fun createLoginModelComponent(holder: BouncerActivityTwm.TwmTimeTrackerHolder): BouncerModelComponent =
                object : BouncerModelComponent {
                    override val model = core.createBouncerStore(core.createBouncerEvents(holder.timeTracker))
                }

            // A fresh builder per call, so values set for one challenge never carry into the next;
            // the delete-forever and change-current builders below work the same way.
            override fun createLogoutComponent(): LogoutComponent.Builder = LogoutComponentBuilder(core)

            override fun createDeleteForeverComponent(): DeleteForeverComponent.Builder = DeleteForeverComponentBuilder(core)

            override fun createSetCurrentAccountComponent(): SetCurrentAccountComponent.Builder = SetCurrentAccountComponentBuilder(core)

            // One sender for the component, given to both the finish and item-click performers so
            // their events go through the same object.
            override val userMenuEventSender by lazy { UserMenuEventSender() }
            // The factory receives lambdas that make the performers and is asked once; the result
            // is kept for the component.
            override val slothUserMenuPerformConfiguration by lazy {
                UserMenuPresenterFactory.create(
                    UserMenuCommandsFactory.create(
                        { FinishWithItemCommandPerformer(userMenuEventSender) },
                        { ItemClickCommandPerformer(userMenuEventSender) },
                    ),
                ).get()
            }
            override val slothDependenciesFactory get() = core.slothDependenciesFactory
            override val slothStandalonePerformConfiguration by lazy {
                com.yandex.passport.internal.ui.sloth.SlothStandalonePerformConfiguration(core.commandPerformerRegistry)
            }
            override val managingPlusDevicesReporter by lazy {
                com.yandex.passport.internal.report.reporters.LoginReporter(core.reportEventReporter, core.features)
            }

            /** As the generated component wires it: one activity, strings, slab, UI and processor per screen. */
            override fun createUserMenuActivityComponent(module: UserMenuModule): UserMenuDependencies {
                // Each call of this method starts its own screen graph; values wrapped in single
                // are shared inside that graph only, so two user-menu screens never share an
                // activity, slab or processor.
                val activity = single(UserMenuActivityFactory.create(module))
                // Not wrapped in single: every get makes a new SlothStringsHolder, though strings
                // below is built from it only once.
                val stringsHolder = Provider { SlothStringsHolder(activity.get()) }
                val strings = single(UserMenuStringsFactory.create(module, stringsHolder))
                val uiDependencies = UserMenuViewModelFactory.create(
                    activity, stringsHolder, Provider { core.coroutineScopes }, UserMenuStatesFactory.create(),
                    // The page's session: the screen binds its view model (which starts it) before it shows the page.
                    Provider { checkNotNull(SlothScope.of(module.provideSlothParams())) { "the user menu's session is not started" } },
                    Provider { SlothNetworkStatus(activity.get(), core.coroutineScopes) },
                    Provider { AndroidApplicationDetails(appContext, core.properties) },
                    Provider { object : SlothRouter {} },
                )
                // Also unwrapped, so each get builds new settings and a new theme resource.
                val settings = Provider { SlothUiSettings(module.progressProperties, DefaultSlothThemeResource(), core.properties) }
                val slab = single(UserMenuSlothSlabProviderFactory.create(uiDependencies, settings, UserMenuRouterFactory.create(activity)))
                val ui = single(UserMenuActivityUiFactory.create(slab, activity, strings))
                val controller = single(UserMenuUiControllerFactory.create(ui, strings))
                val slothParams = single(UserMenuParamsFactory.create(module))
                val processor = single(UserMenuFactory.create(module, UserMenuStateFactory.create()))
                // The getters delegate to the singles, so repeated reads give the same params,
                // controller and processor.
                return object : UserMenuDependencies {
                    override val params: SlothParams get() = slothParams.get()
                    override val uiController: UserMenuUiController get() = controller.get()
                    override val userMenuRequestsProcessor: UserMenuRequestsProcessor get() = processor.get()
                }
            }

            /** One value per screen graph, made on the first get(), as the generated component's double checks. */
            private fun <T> single(provider: Provider<T>): Provider<T> {
                // The lazy delegate calls provider.get() on the first read of value and caches the
                // result; each call of single makes its own cache, so wrapping one provider twice
                // yields two values.
                val value by lazy { provider.get() }
                return Provider { value }
            }

            /** Built as CoreServicesModule provides it; its reporter is reached lazily (it reads the flags, which read the holder). */
            private val lazyExperimentsHolder by lazy {
                // Reads lazyCurrentSession, declared further down; this works because the block
                // runs only on first read, after the object is constructed.
                CoreServicesModule().provideExperimentsHolder(
                    appContext, Clock(),
                    ExperimentsFilter(CoreServicesModule().provideExperimentsAppInfo(appContext)),
                    DoubleCheck.lazy { ExperimentReporter(core.reportEventReporter, core.features) },
                    CommonParamsProvider(ContextUtils(appContext), core.properties),
                    lazyCurrentSession,
                )
            }
            // One session object, shared by the holder and the flag repository.
            private val lazyCurrentSession by lazy { CoreServicesModule().provideExperimentsCurrentSession(appContext) }
            private val lazyExperimentsOverrides by lazy { ExperimentsOverrides(appContext) }
            // One reporter instance, used by both the parser and the fetcher.
            private val experimentsReporter by lazy { ClientReporterE(core.reportEventReporter, core.features) }
            // Given the same holder instance that the updater and the flag repository get.
            private val lazyExperimentsFetcher by lazy {
                ExperimentsFetcher(
                    core.experimentsRequest, lazyExperimentsHolder,
                    ExperimentsParser(experimentsReporter), experimentsReporter,
                    AnalyticalIdentifiersProvider(appContext, core.coroutineScopes, core.coroutineDispatchers),
                    EnvironmentDataMapper(),
                )
            }
            // Has its own Clock but the shared holder.
            private val lazyExperimentsUpdater by lazy { 
                ExperimentsUpdater(
                    lazyExperimentsHolder, Clock(), PermissionManager(appContext),
                    ExperimentsUpdater.UpdateEnqueuePerformer(appContext, core.coroutineDispatchers, core.coroutineScopes),
                )
            }
            // Combines the shared holder, overrides and session with a new resolver; held once, so
            // every flag lookup through this component uses the same repository.
            private val lazyFlagRepository by lazy {
                FlagRepository(
                    FeatureFlagResolver(),
                    lazyExperimentsHolder,
                    lazyExperimentsOverrides,
                    lazyCurrentSession,
                )
            }

            // Each getter returns the one lazy instance above, building it on the first call.
            override fun getExperimentsHolder() = lazyExperimentsHolder
            override fun getExperimentsOverrides() = lazyExperimentsOverrides
            override fun getExperimentsFetcher() = lazyExperimentsFetcher
            override fun getExperimentsUpdater() = lazyExperimentsUpdater
            override fun getFlagRepository() = lazyFlagRepository
        }
    }

    /**
     * Throws IllegalStateException before any install; afterwards it returns the most recently
     * installed component.
     */
    fun getPassportProcessGlobalComponent(): PassportProcessGlobalComponent =
        component ?: throw IllegalStateException("Passport is not initialized")
}

/**
 * The logout challenge's graph, as the generated component builds it: every value required, the
 * model new on each get() (its use cases too).
 */
private class LogoutComponentBuilder(private val core: PassportCore) : LogoutComponent.Builder {
    /**
     * Every field starts null and must be set before build.
     */
    private var uid: Uid? = null
    private var theme: PassportTheme? = null
    private var behaviour: LogoutBehaviour? = null
    private var viewModel: LogoutChallengeViewModel? = null

    /**
     * Each setter returns this builder for chaining; calling one again overwrites the earlier
     * value.
     */
    override fun uid(uid: Uid) = apply { this.uid = uid }
    override fun theme(theme: PassportTheme) = apply { this.theme = theme }
    override fun behaviour(behaviour: LogoutBehaviour) = apply { this.behaviour = behaviour }
    override fun viewModel(viewModel: LogoutChallengeViewModel) = apply { this.viewModel = viewModel }

    /**
     * checkNotNull throws IllegalStateException naming the first missing value, in the order uid,
     * theme, behaviour, viewModel; the locals capture the values at build time, so later setter
     * calls leave the built component unchanged.
     */
    override fun build(): LogoutComponent {
        val uid = checkNotNull(uid) { "uid must be set" }
        val theme = checkNotNull(theme) { "theme must be set" }
        val behaviour = checkNotNull(behaviour) { "behaviour must be set" }
        val viewModel = checkNotNull(viewModel) { "viewModel must be set" }
        return object : LogoutComponent {
            /**
             * Each get makes a new LogoutModel with new find and delete use cases; challengeHelper
             * and logoutUseCase are read from core at that moment.
             */
            override val sessionProvider = Provider {
                with(core) {
                    LogoutModel(
                        uid, theme, viewModel, challengeHelper, logoutUseCase, behaviour,
                        FindMasterAccountUseCase(coroutineDispatchers, accountsProvider),
                        DeleteAccountUseCase(coroutineDispatchers, accountsUpdater, eventReporter, databaseHelper),
                    )
                }
            }
        }
    }
}

/** The delete-forever screen's graph, built as the logout challenge's. */
private class DeleteForeverComponentBuilder(private val core: PassportCore) : DeleteForeverComponent.Builder {
    private var uid: Uid? = null
    private var theme: PassportTheme? = null
    private var viewModel: DeleteForeverViewModel? = null
    /**
     * A nullable Boolean, so an explicit false counts as set; only a setter never called fails
     * build.
     */
    private var isChallengeNeeded: Boolean? = null

    override fun uid(uid: Uid) = apply { this.uid = uid }
    override fun theme(theme: PassportTheme) = apply { this.theme = theme }
    override fun viewModel(viewModel: DeleteForeverViewModel) = apply { this.viewModel = viewModel }
    override fun isChallengeNeeded(isChallengeNeeded: Boolean) = apply { this.isChallengeNeeded = isChallengeNeeded }

    override fun build(): DeleteForeverComponent {
        val uid = checkNotNull(uid) { "uid must be set" }
        val theme = checkNotNull(theme) { "theme must be set" }
        val viewModel = checkNotNull(viewModel) { "viewModel must be set" }
        val isChallengeNeeded = checkNotNull(isChallengeNeeded) { "isChallengeNeeded must be set" }
        return object : DeleteForeverComponent {
            override val sessionProvider = Provider {
                with(core) {
                    // Each get also calls getPassportProcessGlobalComponent, which throws if
                    // DiGraphHolder has not been installed; every model gets its own
                    // DisablePhonishRequest.
                    DeleteForeverModelFactory.provideModel(
                        uid, theme, viewModel, challengeHelper, isChallengeNeeded, accountsProvider,
                        DeletePhonishForeverUseCase(
                            coroutineDispatchers,
                            DisablePhonishRequest(
                                coroutineDispatchers, okHttpUseCase, backendReporter,
                                DisablePhonishRequest.RequestFactory(requesterFactory, commonBackendQuery),
                                masterTokenTombstoneManager,
                            ),
                            EnvironmentDataMapper(),
                        ),
                        DeleteForeverWebCaseFactoryProvider.provideWebCaseFactory(
                            getAuthorizationUrlUseCase, baseUrlDispatcher, commonBackendQuery, uiLanguageProvider, properties,
                        ),
                        DeleteAccountUseCase(coroutineDispatchers, accountsUpdater, eventReporter, databaseHelper),
                        currentAccountStorage, DiGraphHolder.getPassportProcessGlobalComponent().getFlagRepository(),
                        getAuthorizationUrlUseCase, uiLanguageProvider,
                    )
                }
            }
        }
    }
}

/** The change-current challenge's graph, built as the logout challenge's: a new model (and use case) each get(). */
private class SetCurrentAccountComponentBuilder(private val core: PassportCore) : SetCurrentAccountComponent.Builder {
    private var uid: Uid? = null
    private var theme: PassportTheme? = null
    private var viewModel: ChangeCurrentViewModel? = null

    override fun uid(uid: Uid) = apply { this.uid = uid }
    override fun theme(theme: PassportTheme) = apply { this.theme = theme }
    override fun viewModel(viewModel: ChangeCurrentViewModel) = apply { this.viewModel = viewModel }

    override fun build(): SetCurrentAccountComponent {
        val uid = checkNotNull(uid) { "uid must be set" }
        val theme = checkNotNull(theme) { "theme must be set" }
        val viewModel = checkNotNull(viewModel) { "viewModel must be set" }
        return object : SetCurrentAccountComponent {
            /**
             * Made once, at build; the factory gets lambdas that return the captured values, and
             * the use-case lambda makes a new SetCurrentAccountUseCase each time it is invoked.
             */
            override val sessionProvider: Provider<SetCurrentAccountModel> = with(core) {
                SetCurrentAccountModelFactory.create(
                    { uid }, { theme }, { viewModel }, { challengeHelper },
                    { SetCurrentAccountUseCase(coroutineDispatchers, accountsProvider, currentAccountStorage, eventReporter) },
                    { currentMasterAccountResolver },
                )
            }
        }
    }
}

/**
 * The sign-in screens' graph, laid out as the generated component lays it: one router for the graph,
 * built around the host's shared view model and login properties; a new view model for each screen.
 */
private class DomikComponentImpl(
    private val global: PassportProcessGlobalComponent,
    dependencies: DomikDependencies,
) : DomikComponent {
    /**
     * Made on first use by either view model, then shared by every view model of this graph.
     */
    private val domikRouter by lazy {
        DomikRouterFactory.create(
            Provider { dependencies.commonViewModel },
            Provider { global.getFlagRepository() },
            Provider { dependencies.loginProperties },
            Provider { global.statefulReporter },
            Provider { global.eventReporter },
            Provider { AuthFlowReporter(global.core.reportEventReporter, global.core.features) },
        ).get()
    }

    /**
     * A new view model per call, each wired to the graph's single router.
     */
    override fun newExternalActionViewModel() = ExternalActionViewModel(
        global.core.authByCookieUseCase, global.eventReporter, domikRouter,
        global.core.coroutineDispatchers, global.statefulReporter,
    )

    /**
     * Each view model gets its own use case from upgradePhonishUseCase.
     */
    override fun newUsernameInputViewModel() = UsernameInputViewModel(upgradePhonishUseCase(), domikRouter)

    /** New for each model, as the generated component builds it: its request, reporter and error mapper too. */
    private fun upgradePhonishUseCase() = with(global.core) {
        // This AuthFlowReporter is separate from the router's; both are built from core's
        // reportEventReporter and features.
        UpgradePhonishUseCase(
            coroutineDispatchers,
            PhonishToNeophonishRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                PhonishToNeophonishRequest.RequestFactory(requesterFactory, commonBackendQuery),
                masterTokenTombstoneManager,
            ),
            EnvironmentDataMapper(),
            AuthFlowReporter(reportEventReporter, features),
            getClientTokenUseCase,
            PerformerErrorMapper(),
            fetchAndSaveMasterAccountUseCase,
        )
    }
}
