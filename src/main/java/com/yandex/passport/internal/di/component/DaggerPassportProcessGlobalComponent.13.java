package com.yandex.passport.internal.di.component;

import android.app.Activity;
import com.yandex.passport.internal.report.EventLogger;
import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.ActivityOrientationControllerFactory;
import com.yandex.passport.internal.ui.SuggestedLanguageProvider;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityTwm;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityUi;
import com.yandex.passport.internal.ui.bouncer.BouncerComponent;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.TimeTrackerFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabDetailsUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUi;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEngineFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerReducer;
import com.yandex.passport.internal.ui.bouncer.model.BouncerReducerFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStateFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStore;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStoreFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerWishMapper;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ActorsBundleFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActorList;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareList;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeFinishMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeFinishMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeStartMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeStartMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.CheckConnectionMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.CheckConnectionMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteAccountActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteAccountActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.FinishRegistrationActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.FinishRegistrationActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoadAccountsMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoadAccountsMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.MiddlewareBundleFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessEventActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessEventActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessFallbackResultMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessFallbackResultMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReloginActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReloginActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RestartActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RestartActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RouteActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RouteActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SelectAccountMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SelectAccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ShowMansionMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ShowMansionMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SortAccountsMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SortAccountsMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.VerifyResultActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.VerifyResultActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothRunner;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothSessionModelFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialog;
import com.yandex.passport.internal.ui.bouncer.roundabout.CustomLogoSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabProvider;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings;
import com.yandex.passport.internal.ui.bouncer.sloth.WishConsumer;
import com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateFactory;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerFactory;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImpl;
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandlerFactory;
import com.yandex.passport.internal.ui.sloth.SlothStringRepositoryFactory;
import com.yandex.passport.internal.ui.sloth.SlothStringRepositoryImpl;
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiSettingsFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivityFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothComponent;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothModule;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothParamsFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothSlabProviderFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothUi;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothUiFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneWishConsumer;
import com.yandex.passport.internal.ui.sloth.StandaloneWishConsumerFactory;
import com.yandex.passport.internal.usecase.GetUserChildishUidsUseCase;
import com.yandex.passport.sloth.data.SlothParams;
import javax.inject.Provider;
import unnamed.ProviderFactory;

/**
 * Each nested component keeps a reference to PassportProcessGlobalComponentImpl and reads its
 * provider fields while it initializes. Those parent fields must already be set before a nested
 * component is built, or null is captured in their place.
 */
public final class DaggerPassportProcessGlobalComponent {
    /**
     * Wires the standalone sloth screen from one StandaloneSlothModule plus the shared providers
     * of the process-wide component, and exposes only the UI and the sloth params.
     */
    private static final class StandaloneSlothComponentImpl implements StandaloneSlothComponent {
        private Provider<Activity> getActivityProvider;

        private Provider<SlothStringRepositoryImpl> slothStringRepositoryImplProvider;

        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<SlothOrientationLockerImpl> slothOrientationLockerImplProvider;

        private Provider<com.yandex.passport.internal.ui.sloth.SlothScope> slothDebugInformationDelegateImplProvider;

        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;

        private Provider<com.yandex.passport.internal.ui.sloth.SlothRouter> slothSslErrorHandlerProvider;

        private Provider<com.yandex.passport.internal.ui.sloth.SlothActivityComponent> slothUiDependenciesFactoryProvider;

        private Provider<StandaloneWishConsumer> standaloneWishConsumerProvider;

        private Provider<com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies> provideSlothUiSettingsProvider;

        private Provider<StandaloneSlothSlabProvider> standaloneSlothSlabProvider;

        private Provider<StandaloneSlothUi> standaloneSlothUiProvider;

        private Provider<com.yandex.passport.sloth.data.SlothParams> getParametersProvider;

        private final StandaloneSlothComponentImpl standaloneSlothComponentImpl = this;

        /**
         * Parent component whose provider fields are read while this component initializes.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * The parent must be stored before initialize runs, because initialize reads its fields.
         * Swapping these two lines would throw a NullPointerException on the first parent lookup.
         */
        private StandaloneSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                                             StandaloneSlothModule standaloneSlothModuleParam) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(standaloneSlothModuleParam);
        }

        /**
         * Order matters here. Each create call receives the current value of the fields passed to
         * it, so a provider must be assigned before any line that passes it on. Moving a line
         * above its dependencies hands null to that factory.
         */
        private void initialize(final StandaloneSlothModule standaloneSlothModuleParam) {
            // This single activity provider object is passed to the orientation controller,
            // network status, UI dependencies and wish consumer below, so all of them draw on the
            // same provider.
            this.getActivityProvider = ProviderFactory.cached(StandaloneSlothActivityFactory.create(standaloneSlothModuleParam));

            // Built from SuggestedLanguageProvider.create() rather than from a parent field.
            // Unlike most neighbours it is not passed through ProviderFactory.cached.
            this.slothStringRepositoryImplProvider = SlothStringRepositoryFactory.create(SuggestedLanguageProvider.create());

            this.activityOrientationControllerProvider = ProviderFactory.cached(ActivityOrientationControllerFactory.create(getActivityProvider));

            // Depends on the orientation controller above, which in turn depends on the activity
            // provider, so these three lines must stay in this order.
            this.slothOrientationLockerImplProvider = ProviderFactory.cached(SlothOrientationLockerFactory.create(activityOrientationControllerProvider));

            // Not passed through ProviderFactory.cached. It reads the parent's
            // provideDebugInfoUtilProvider, which must already be set.
            this.slothDebugInformationDelegateImplProvider = SlothDebugInformationDelegateFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);

            // Combines the activity provider with the parent's coroutine scopes provider.
            this.slothNetworkStatusProvider = com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatusFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);

            this.slothSslErrorHandlerProvider = SlothSslErrorHandlerFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);

            // Takes eight providers, four of them local ones assigned above and four from the
            // parent. It is not passed through ProviderFactory.cached, even though the slab
            // provider below is.
            this.slothUiDependenciesFactoryProvider = SlothUiDependenciesFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);

            this.standaloneWishConsumerProvider = ProviderFactory.cached(StandaloneWishConsumerFactory.create(getActivityProvider));

            // Needs both the module argument and the parent's properties provider. The module is
            // also read for the activity and the params.
            this.provideSlothUiSettingsProvider = ProviderFactory.cached(SlothUiSettingsFactory.create(standaloneSlothModuleParam, passportProcessGlobalComponentImpl.setPropertiesProvider));

            // Needs the UI dependencies, the wish consumer and the UI settings, so it must come
            // after all three.
            this.standaloneSlothSlabProvider = ProviderFactory.cached(StandaloneSlothSlabProviderFactory.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider, provideSlothUiSettingsProvider));

            // The UI depends only on the slab provider, which must be assigned on the line above.
            this.standaloneSlothUiProvider = ProviderFactory.cached(StandaloneSlothUiFactory.create(standaloneSlothSlabProvider));

            // Params come straight from the module and do not depend on any other provider here.
            this.getParametersProvider = ProviderFactory.cached(StandaloneSlothParamsFactory.create(standaloneSlothModuleParam));
        }

        /**
         * Each call goes through standaloneSlothUiProvider.get().
         */
        @Override
        public StandaloneSlothUi getUi() {
            return standaloneSlothUiProvider.get();
        }

        /**
         * Each call goes through getParametersProvider.get(), which is fed only by the module
         * passed to the constructor.
         */
        @Override
        public com.yandex.passport.sloth.data.SlothParams getParams() {
            return getParametersProvider.get();
        }
    }

    /**
     * Builds the store for the bouncer model from actors, middlewares, events and mapping
     * providers. Most of its inputs come from the parent component. The only outside argument is
     * the time tracker holder.
     */
    private static final class BouncerModelComponentImpl implements BouncerModelComponent {
        private Provider<DeleteAccountActor> deleteAccountActorProvider;

        private Provider<GetClientTokenActor> getClientTokenActorProvider;

        private Provider<VerifyResultActor> verifyResultActorProvider;

        private Provider<FinishRegistrationActor> finishRegistrationActorProvider;

        private Provider<ProcessEventActor> processEventActorProvider;

        private Provider<RouteActor> routeActorProvider;

        private Provider<RestartActor> restartActorProvider;

        private Provider<BouncerReducer> bouncerReducerProvider;

        private Provider<ReloginActor> reloginActorProvider;

        private Provider<BouncerActorList> bouncerActorsProvider;

        private Provider<GetUserChildishUidsUseCase> getChildrenInfoUseCaseProvider;

        private Provider<LoadAccountsMiddleware> loadAccountsMiddlewareProvider;

        private Provider<com.yandex.passport.internal.usecase.AccountsHierarchyUseCase> accountSortUseCaseProvider;

        private Provider<SortAccountsMiddleware> sortAccountsMiddlewareProvider;

        private Provider<SelectAccountMiddleware> selectAccountMiddlewareProvider;

        private Provider<ShowMansionMiddleware> showMansionMiddlewareProvider;

        private Provider<SlothRunner> slothSessionFactoryProvider;

        private Provider<com.yandex.passport.internal.ui.bouncer.model.AdditionalInfoSaver> additionalInfoSaverProvider;

        private Provider<EventLogger> getTimeTrackerProvider;

        private Provider<BouncerEvents> bouncerEventsProvider;

        private Provider<StartSlothMiddleware> startSlothMiddlewareProvider;

        private Provider<ProcessFallbackResultMiddleware> processFallbackResultMiddlewareProvider;

        private Provider<ChallengeStartMiddleware> challengeStartMiddlewareProvider;

        private Provider<ChallengeFinishMiddleware> challengeFinishMiddlewareProvider;

        private Provider<SetCurrentAccountMiddleware> setCurrentAccountMiddlewareProvider;

        private Provider<DeleteBlockedMiddleware> deleteBlockedMiddlewareProvider;

        private Provider<CheckConnectionMiddleware> checkConnectionMiddlewareProvider;

        private Provider<BouncerMiddlewareList> bouncerMiddlewaresProvider;

        private Provider<BouncerWishMapper> bouncerWishMapperProvider;

        private Provider<BouncerStore> bouncerModelProvider;

        private final BouncerModelComponentImpl bouncerModelComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * As in the standalone component, the parent reference is stored before initialize because
         * every factory call there reads parent fields.
         */
        private BouncerModelComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                                          BouncerActivityTwm.TimeTrackerHolder timeTrackerHolderParam) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(timeTrackerHolderParam);
        }

        /**
         * Each create call receives the field values at the time it runs. A provider therefore has
         * to be assigned before any later line that passes it on, and the store on the last line
         * needs most of what is built here.
         */
        private void initialize(final BouncerActivityTwm.TimeTrackerHolder timeTrackerHolderParam) {
            // Assigned first although only the store on the last line uses it. It has no inputs,
            // so it may sit anywhere above that line.
            this.bouncerReducerProvider = ProviderFactory.cached(BouncerStateFactory.create());

            this.deleteAccountActorProvider = ProviderFactory.cached(DeleteAccountActorFactory.create(passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

            this.getClientTokenActorProvider = ProviderFactory.cached(GetClientTokenActorFactory.create(passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider));

            this.verifyResultActorProvider = ProviderFactory.cached(VerifyResultActorFactory.create(passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider, passportProcessGlobalComponentImpl.accountFilterRepositoryProvider));

            this.finishRegistrationActorProvider = ProviderFactory.cached(FinishRegistrationActorFactory.create(passportProcessGlobalComponentImpl.getUpgradeUrlUseCaseProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.accountUpgradeReporterProvider));

            this.processEventActorProvider = ProviderFactory.cached(ProcessEventActorFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

            this.routeActorProvider = ProviderFactory.cached(RouteActorFactory.create(passportProcessGlobalComponentImpl.currentAccountManagerProvider));

            this.restartActorProvider = ProviderFactory.cached(RestartActorFactory.create());

            // Reads the parent's properties, accounts retriever and flag repository providers.
            this.reloginActorProvider = ProviderFactory.cached(ReloginActorFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider));

            // Bundles all eight actors assigned above. Adding an actor means assigning its
            // provider before this line and passing it here.
            this.bouncerActorsProvider = ProviderFactory.cached(ActorsBundleFactory.create(deleteAccountActorProvider, getClientTokenActorProvider, verifyResultActorProvider, finishRegistrationActorProvider, processEventActorProvider, routeActorProvider, restartActorProvider, reloginActorProvider));

            // Not passed through ProviderFactory.cached. Reads the parent's dispatchers and
            // database helper providers, and is used by the load accounts middleware next.
            this.getChildrenInfoUseCaseProvider = com.yandex.passport.internal.usecase.DatabaseUseCaseFactory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider, passportProcessGlobalComponentImpl.provideDatabaseHelperProvider);

            this.loadAccountsMiddlewareProvider = ProviderFactory.cached(LoadAccountsMiddlewareFactory.create(passportProcessGlobalComponentImpl.loadAccountsUseCaseProvider, getChildrenInfoUseCaseProvider, passportProcessGlobalComponentImpl.getAllowedBadgesUseCaseProvider, passportProcessGlobalComponentImpl.getBadgesForAccountUseCaseProvider));

            // Not passed through ProviderFactory.cached. It is used only by the sort middleware on
            // the following line.
            this.accountSortUseCaseProvider = com.yandex.passport.internal.usecase.CoroutineUseCaseFactory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider);

            this.sortAccountsMiddlewareProvider = ProviderFactory.cached(SortAccountsMiddlewareFactory.create(accountSortUseCaseProvider));

            this.selectAccountMiddlewareProvider = ProviderFactory.cached(SelectAccountMiddlewareFactory.create(passportProcessGlobalComponentImpl.badgesReporterProvider));

            this.showMansionMiddlewareProvider = ProviderFactory.cached(ShowMansionMiddlewareFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

            // Reads the parent's sloth dependencies and bouncer perform configuration providers.
            // Only the start sloth middleware uses it.
            this.slothSessionFactoryProvider = ProviderFactory.cached(SlothSessionModelFactory.create(passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider, passportProcessGlobalComponentImpl.slothBouncerPerformConfigurationProvider));

            this.additionalInfoSaverProvider = ProviderFactory.cached(BouncerModelFactory.create());

            // The only place timeTrackerHolderParam is used.
            this.getTimeTrackerProvider = ProviderFactory.cached(TimeTrackerFactory.create(timeTrackerHolderParam));

            // Needs the additional info saver and time tracker above. This one provider object is
            // shared by the start sloth middleware, the fallback result middleware and the store.
            this.bouncerEventsProvider = ProviderFactory.cached(BouncerEngineFactory.create(additionalInfoSaverProvider, getTimeTrackerProvider, passportProcessGlobalComponentImpl.setApplicationContextProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));

            // Must follow both the sloth session provider and the events provider.
            this.startSlothMiddlewareProvider = ProviderFactory.cached(StartSlothMiddlewareFactory.create(slothSessionFactoryProvider, bouncerEventsProvider));

            this.processFallbackResultMiddlewareProvider = ProviderFactory.cached(ProcessFallbackResultMiddlewareFactory.create(bouncerEventsProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));

            this.challengeStartMiddlewareProvider = ProviderFactory.cached(ChallengeStartMiddlewareFactory.create(passportProcessGlobalComponentImpl.challengeHelperProvider));

            this.challengeFinishMiddlewareProvider = ProviderFactory.cached(ChallengeFinishMiddlewareFactory.create());

            this.setCurrentAccountMiddlewareProvider = ProviderFactory.cached(SetCurrentAccountMiddlewareFactory.create(passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider));

            // Shares the parent's deleteAccountUseCaseProvider with the delete account actor
            // above.
            this.deleteBlockedMiddlewareProvider = ProviderFactory.cached(DeleteBlockedMiddlewareFactory.create(passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

            this.checkConnectionMiddlewareProvider = ProviderFactory.cached(CheckConnectionMiddlewareFactory.create());

            // Bundles the eleven middlewares assigned above. A new middleware must be assigned
            // before this line and passed here.
            this.bouncerMiddlewaresProvider = ProviderFactory.cached(MiddlewareBundleFactory.create(loadAccountsMiddlewareProvider, sortAccountsMiddlewareProvider, selectAccountMiddlewareProvider, showMansionMiddlewareProvider, startSlothMiddlewareProvider, processFallbackResultMiddlewareProvider, challengeStartMiddlewareProvider, challengeFinishMiddlewareProvider, setCurrentAccountMiddlewareProvider, deleteBlockedMiddlewareProvider, checkConnectionMiddlewareProvider));

            // Reads the parent's bindPhoneNumberReporterProvider, which the process event actor
            // and show mansion middleware also read.
            this.bouncerWishMapperProvider = ProviderFactory.cached(BouncerReducerFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

            // Last step, because it needs the reducer, actor bundle, middleware bundle, wish
            // mapper and events providers, all assigned above.
            this.bouncerModelProvider = ProviderFactory.cached(BouncerStoreFactory.create(bouncerReducerProvider, bouncerActorsProvider, bouncerMiddlewaresProvider, bouncerWishMapperProvider, bouncerEventsProvider));
        }

        /**
         * Each call goes through bouncerModelProvider.get().
         */
        @Override
        public BouncerStore getModel() {
            return bouncerModelProvider.get();
        }
    }

    private static final class BouncerActivityComponentImpl implements BouncerComponent {
        private Provider<BouncerActivityUi> bouncerActivityUiProvider;

        private Provider<com.yandex.passport.internal.ui.bouncer.BouncerStateRenderer> bouncerActivityRendererProvider;

        private Provider<AccountSlab> accountSlabProvider;

        private Provider<AccountDeleteDialog> accountDeleteDialogProvider;

        private Provider<AddNewSlab> addNewSlabProvider;

        private Provider<CustomLogoSlab> customLogoSlabProvider;

        private Provider<ErrorSlabMessageUi> errorSlabMessageUiProvider;

        private Provider<ErrorSlabDetailsUi> errorSlabDetailsUiProvider;

        private Provider<SlothUiSettings> baseSlothUiSettingsProvider;

        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<WishConsumer> bouncerSlothWishConsumerProvider;

        private Provider<BouncerWishSource> bouncerWishSourceProvider;

        private Provider<BouncerSlothSlabProvider> bouncerSlothSlabProvider;
    }
}
