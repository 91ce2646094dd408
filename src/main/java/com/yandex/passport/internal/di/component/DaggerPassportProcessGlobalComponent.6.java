package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.authsdk.AuthSdkProviderHelper;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsRemover;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer;
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.core.linkage.LinkageRefresher;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.di.module.AppModule;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.CoreServicesModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.filter.FilterRulesStorage;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsParser;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.provider.communication.IPCImpl;
import com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.AuthorizationReporter;
import com.yandex.passport.internal.report.reporters.ExperimentReporter;
import com.yandex.passport.internal.report.reporters.LocalUidReporter;
import com.yandex.passport.internal.report.reporters.MasterTokenRotationReporter;
import com.yandex.passport.internal.rotation.MasterTokenRotationUseCase;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;
import com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase;

import io.appmetrica.analytics.IReporterYandex;
import javax.inject.Provider;
import unnamed.DelegateFactory;
import unnamed.ProviderFactory;

public final class DaggerPassportProcessGlobalComponent {

  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    private Provider<AccountFilterRepository> accountFilterRepositoryProvider;

    private Provider<com.yandex.passport.internal.helper.AccountLastActionHelper> accountLastActionHelperProvider;

    private Provider<com.yandex.passport.internal.core.accounts.AccountSynchronizer> accountSynchronizerProvider;

    private Provider<com.yandex.passport.legacy.analytics.AccountTracker> accountTrackerProvider;

    private Provider<AccountsBackuper> accountsBackuperProvider;

    private Provider<AccountsChangesAnnouncer> accountsChangesAnnouncerProvider;

    private Provider<AccountsChangesSelfAnnouncer> accountsChangesSelfAnnouncerProvider;

    private Provider<AccountsRemover> accountsRemoverProvider;

    private Provider<AccountsSaver> accountsSaverProvider;

    private Provider<AnnouncementReporter> announcementReporterProvider;

    private Provider<AnnouncingHelper> announcingHelperProvider;

    private Provider<AuthSdkProviderHelper> authSdkProviderHelperProvider;

    private Provider<com.yandex.passport.internal.core.auth.Authenticator> authenticatorProvider;

    private Provider<AuthorizationReporter> authorizationReporterProvider;

    private Provider<com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper> authorizationResultDataMapperProvider;

    private Provider<AuthorizeByPasswordRequest> authorizeByPasswordRequestProvider;

    private Provider<AuthorizeByPasswordUseCase> authorizeByPasswordUseCaseProvider;

    private Provider<com.yandex.passport.common.common.ApplicationDetailsProvider> bindApplicationDetailsProvider;

    private Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> bindUiLanguageProvider;

    private Provider<com.yandex.passport.internal.helper.BootstrapHelper> bootstrapHelperProvider;

    private Provider<CheckLinkageRequest> checkLinkageRequestProvider;

    private Provider<com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor> clientTokenDroppingInteractorProvider;

    private Provider<CommonBackendQuery> commonBackendQueryProvider;

    private Provider<com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer> corruptedAccountRepairerProvider;

    private Provider<CurrentAccountAnalyticsHelper> currentAccountAnalyticsHelperProvider;

    private Provider<com.yandex.passport.internal.account.CurrentAccountManager> currentAccountManagerProvider;

    private Provider<com.yandex.passport.internal.account.CurrentAccountStorage> currentAccountStorageProvider;

    private Provider<DomikStatefulReporter> domikStatefulReporterProvider;

    private Provider<com.yandex.passport.internal.network.mappers.EnvironmentDataMapper> environmentDataMapperProvider;

    private Provider<EventReporter> eventReporterProvider;

    private Provider<ExperimentReporter> experimentReporterProvider;

    private Provider<ExperimentsFetcher> experimentsFetcherProvider;

    private Provider<ExperimentsParser> experimentsParserProvider;

    private Provider<ExperimentsRequest> experimentsRequestProvider;

    private Provider<ExperimentsUpdater> experimentsUpdaterProvider;

    private Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;

    private Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCaseProvider;

    private Provider<FilterRulesStorage> filterRulesStorageProvider;

    private Provider<FlagRepository> flagRepositoryProvider;

    private Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;

    private Provider<GetClientOrMasterTokenByMasterTokenRequest> getClientOrMasterTokenByMasterTokenRequestProvider;

    private Provider<GetMasterTokenByMasterTokenUseCase> getMasterTokenByMasterTokenUseCaseProvider;

    private Provider<GetPush2faCodeRequest> getPush2faCodeRequestProvider;

    private Provider<GetUserInfoRequest> getUserInfoRequestProvider;

    private Provider<GreatAgainPushSubscriptionManager> greatAgainPushSubscriptionManagerProvider;

    private Provider<com.yandex.passport.internal.util.HashEncoder> hashEncoderProvider;

    private Provider<IPCImpl> iPCImplProvider;

    private Provider<com.yandex.passport.internal.provider.communication.IPCPropertiesHolder> iPCPropertiesHolderProvider;

    private Provider<ImmediateAccountsRetriever> immediateAccountsRetrieverProvider;

    private Provider<LinkageRefresher> linkageRefresherProvider;

    private Provider<com.yandex.passport.internal.core.linkage.LinkageUpdater> linkageUpdaterProvider;

    private Provider<LoadAccountsUseCase> loadAccountsUseCaseProvider;

    private Provider<LocalUidReporter> localUidReporterProvider;

    private Provider<LoginController> loginControllerProvider;

    private Provider<MasterCredentialsProvider> masterCredentialsProvider;

    private Provider<MasterTokenRotationReporter> masterTokenRotationReporterProvider;

    private Provider<MasterTokenRotationUseCase> masterTokenRotationUseCaseProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<PreferenceStorage> preferenceStorageProvider;

    /**
     * Wires the providers in dependency order. Each create(...) call reads the provider fields as
     * they stand at that moment, so every field passed in must already be assigned above, or be a
     * DelegateFactory placeholder that gets its target later in this method. Moving a line above
     * the assignment of a field it reads would hand a null provider to that factory.
     */
    private void initialize2(final AppModule appModule, final CommonModule commonModule,
        final NetworkModule networkModule, final CoreServicesModule coreServicesModule, final Context context,
        final IReporterYandex reporterYandex, final PassportProperties properties) {
      this.announcingHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.core.announcing.AnnouncingHelper_Factory.create(setApplicationContextProvider, provideClockProvider, announcementReporterProvider, provideAnalyticalIdentifiersProvider));
      // Delegates break dependency cycles; their targets are set further down.
      this.accountsBackuperProvider = new DelegateFactory<>();
      // Placeholder for the push subscription scheduler. The accounts-changes announcer and the
      // DND manager take it before it has a target. Its target is set only after the chain behind
      // it is built: subscription enqueue performer, push registration use case,
      // GreatAgainPushSubscriptionManager, accounts retriever. That chain leads back through the
      // immediate retriever and the backuper to the announcer.
      this.pushSubscriptionSchedulerProvider = new DelegateFactory<>();
      this.accountsChangesSelfAnnouncerProvider = ProviderFactory.provider(com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer_Factory.create(setApplicationContextProvider));
      this.ssoApplicationsResolverProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoApplicationsResolver_Factory.create(setApplicationContextProvider, provideEventReporterProvider));
      this.ssoDisablerProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoDisabler_Factory.create(setPropertiesProvider, flagRepositoryProvider));
      this.ssoContentProviderClientProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoContentProviderClient_Factory.create(setApplicationContextProvider, provideEventReporterProvider, ssoApplicationsResolverProvider));
      // Placeholder for the announcer, because the accounts updater below and AccountsBackuper
      // both need it. The backuper is itself needed by the announcer.
      this.accountsChangesAnnouncerProvider = new DelegateFactory<>();
      // Placeholder for the revoke use case. The accounts updater takes it before any of its own
      // dependencies exist. Its target is set last among the delegates because it needs the client
      // token dropping interactor, which needs the push scheduler, so it stays a placeholder here.
      this.revokeMasterTokenUseCaseProvider = new DelegateFactory<>();
      this.currentAccountStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.account.CurrentAccountStorage_Factory.create(preferenceStorageProvider));
      // Both the announcer and the revoke use case are still empty delegates at this point. The
      // updater may only reach them through the provider after initialization, not during
      // construction of this graph.
      this.provideAccountsUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideAccountsUpdaterFactory.create(coreServicesModule, provideAndroidAccountManagerHelperProvider, accountsChangesAnnouncerProvider, provideEventReporterProvider, revokeMasterTokenUseCaseProvider, stashReporterProvider, tokenActionReporterProvider, setPropertiesProvider, provideDatabaseHelperProvider, localUidReporterProvider, currentAccountStorageProvider));
      // Placeholder for the immediate retriever. The saver, the remover and the SSO sync helper
      // take it here, but its real factory needs the backuper and the corrupted-account repairer,
      // which come later.
      this.immediateAccountsRetrieverProvider = new DelegateFactory<>();
      // Reads immediateAccountsRetrieverProvider, so it must stay below the DelegateFactory
      // assignment above. Otherwise a null field would be captured.
      this.accountsSaverProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountsSaver_Factory.create(provideAccountsUpdaterProvider, immediateAccountsRetrieverProvider, provideEventReporterProvider, flagRepositoryProvider));
      this.accountsRemoverProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountsRemover_Factory.create(setApplicationContextProvider, immediateAccountsRetrieverProvider, provideAccountsUpdaterProvider, provideEventReporterProvider));
      this.accountLastActionHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.helper.AccountLastActionHelper_Factory.create(provideDatabaseHelperProvider, provideClockProvider));
      this.ssoAccountsSyncHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper_Factory.create(accountsSaverProvider, accountsRemoverProvider, immediateAccountsRetrieverProvider, accountLastActionHelperProvider, ssoContentProviderClientProvider, ssoDisablerProvider, provideEventReporterProvider, tokenActionReporterProvider));
      this.ssoAnnouncerProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.announcing.SsoAnnouncer_Factory.create(setApplicationContextProvider, ssoApplicationsResolverProvider, ssoDisablerProvider, provideEventReporterProvider, ssoContentProviderClientProvider, ssoAccountsSyncHelperProvider));
      // Closes the announcer cycle. At this point accountsBackuperProvider and
      // pushSubscriptionSchedulerProvider are still placeholders, and both get their targets
      // further down.
      DelegateFactory.setDelegate(accountsChangesAnnouncerProvider, ProviderFactory.provider(com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer_Factory.create(announcingHelperProvider, accountsBackuperProvider, pushSubscriptionSchedulerProvider, accountsChangesSelfAnnouncerProvider, ssoAnnouncerProvider, accountLastActionHelperProvider, provideDatabaseHelperProvider, flagRepositoryProvider)));
      // Set after the announcer delegate, so the backuper captures the same placeholder object
      // that now points at the real announcer.
      DelegateFactory.setDelegate(accountsBackuperProvider, ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountsBackuper_Factory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, provideSyncHelperProvider, accountsChangesAnnouncerProvider, preferenceStorageProvider, provideEventReporterProvider, setPropertiesProvider)));
      this.corruptedAccountRepairerProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer_Factory.create(provideAccountsUpdaterProvider, provideBackendClientChooserProvider, provideLegacyDatabaseHelperProvider, provideEventReporterProvider));
      // Closes the retriever cycle. The saver, the remover and the SSO sync helper built earlier
      // already hold this placeholder, so they see this target without being rebuilt.
      DelegateFactory.setDelegate(immediateAccountsRetrieverProvider, ProviderFactory.provider(com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever_Factory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, accountsBackuperProvider, corruptedAccountRepairerProvider, provideEventReporterProvider, provideClockProvider)));
      this.ssoBootstrapHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoBootstrapHelper_Factory.create(ssoApplicationsResolverProvider, ssoAnnouncerProvider, ssoAccountsSyncHelperProvider));
      this.bootstrapHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.helper.BootstrapHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider, ssoBootstrapHelperProvider, ssoDisablerProvider));
      // The accounts retriever combines the immediate retriever with the bootstrap helper. Most
      // consumers below (push manager, account synchronizer, notification helper, current account
      // manager) take this one rather than the immediate retriever.
      this.provideAccountsRetrieverProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideAccountsRetrieverFactory.create(coreServicesModule, immediateAccountsRetrieverProvider, bootstrapHelperProvider));
      this.pushAvailabilityDetectorProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushAvailabilityDetector_Factory.create(setApplicationContextProvider));
      this.passportRequestsMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.PassportRequestsMapper_Factory.create());
      this.passportRequestsProcessorProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.PassportRequestsProcessor_Factory.create(setApplicationContextProvider, passportRequestsMapperProvider));
      this.iPCPropertiesHolderProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.IPCPropertiesHolder_Factory.create());
      this.iPCImplProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.IPCImpl_Factory.create(passportRequestsProcessorProvider, iPCPropertiesHolderProvider));
      this.provideIPCApiProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideIPCApiFactory.create(coreServicesModule, iPCImplProvider));
      // Receives the scheduler placeholder, which has no target until the setDelegate call a few
      // lines below.
      this.provideNotificationDndManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideNotificationDndManagerFactory.create(coreServicesModule, pushSubscriptionSchedulerProvider, setApplicationContextProvider));
      // Takes provideAccountsRetrieverProvider. This is the link that makes the push scheduler
      // part of the same cycle as the announcer and the retriever.
      this.greatAgainPushSubscriptionManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager_Factory.create(setPropertiesProvider, pushSubscriberProvider, provideAccountsRetrieverProvider, provideGcmSubscriptionsDaoProvider, hashEncoderProvider, pushAvailabilityDetectorProvider, pushReporterProvider, provideDatabaseHelperProvider, flagRepositoryProvider, provideIPCApiProvider, provideNotificationDndManagerProvider, iPCPropertiesHolderProvider));
      this.passportPushRegistrationUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PassportPushRegistrationUseCase_Factory.create(provideCoroutineDispatchersProvider, preferenceStorageProvider, greatAgainPushSubscriptionManagerProvider));
      this.subscriptionEnqueuePerformerProvider = ProviderFactory.provider(com.yandex.passport.internal.push.SubscriptionEnqueuePerformer_Factory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider, passportPushRegistrationUseCaseProvider));
      // Closes the scheduler cycle. It must follow subscriptionEnqueuePerformerProvider, which is
      // assigned on the line above.
      DelegateFactory.setDelegate(pushSubscriptionSchedulerProvider, ProviderFactory.provider(com.yandex.passport.internal.push.PushSubscriptionScheduler_Factory.create(setApplicationContextProvider, setPropertiesProvider, providePermissionManagerProvider, flagRepositoryProvider, subscriptionEnqueuePerformerProvider)));
      // Uses the scheduler only after its delegate is set. It is itself needed by the revoke use
      // case, so it has to come before the next line.
      this.clientTokenDroppingInteractorProvider = ProviderFactory.provider(com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor_Factory.create(provideDatabaseHelperProvider, provideLegacyDatabaseHelperProvider, provideEventReporterProvider, pushSubscriberProvider, pushSubscriptionSchedulerProvider));
      // Closes the last delegate opened in this method. After this line all four placeholders
      // (backuper, scheduler, announcer and revoke, plus the retriever) have targets. Any new
      // DelegateFactory added above needs its own setDelegate call before the method returns.
      DelegateFactory.setDelegate(revokeMasterTokenUseCaseProvider, ProviderFactory.provider(com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase_Factory.create(provideCoroutineDispatchersProvider, revokeMasterTokenRequestProvider, tryGetMasterCredentialsByAccountProvider, masterCredentialsProvider, tokenActionReporterProvider, environmentDataMapperProvider, clientTokenDroppingInteractorProvider)));
      // Wraps the revoke use case, which now has its target. The authenticator takes only this
      // wrapper.
      this.revokeMasterTokenWrapperProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.RevokeMasterTokenWrapper_Factory.create(revokeMasterTokenUseCaseProvider));
      this.authenticatorProvider = ProviderFactory.provider(com.yandex.passport.internal.core.auth.Authenticator_Factory.create(setApplicationContextProvider, revokeMasterTokenWrapperProvider, provideDatabaseHelperProvider));
      // Kept as a bare factory, not passed through ProviderFactory.provider, like the other
      // request factories and transformers in this method.
      this.responseTransformerProvider = com.yandex.passport.data.network.GetUserInfoRequest_ResponseTransformer_Factory.create(provideClockProvider);
      this.requestFactoryProvider4 = com.yandex.passport.data.network.GetUserInfoRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.usingMasterTokenRequestUseCaseProvider = ProviderFactory.provider(com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider, provideMasterTokenTombstoneManagerProvider));
      // The result transformer is created inline and not stored in a field, so nothing else in
      // this method shares it.
      this.getUserInfoRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.GetUserInfoRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, responseTransformerProvider, com.yandex.passport.data.network.GetUserInfoRequest_ResultTransformer_Factory.create(), requestFactoryProvider4, usingMasterTokenRequestUseCaseProvider));
      this.requestFactoryProvider5 = com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Both transformers are created inline. Unlike the plain check-linkage request below, this
      // request also takes the master token tombstone manager.
      this.getClientOrMasterTokenByMasterTokenRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_ResponseTransformer_Factory.create(), com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_ResultTransformer_Factory.create(), requestFactoryProvider5, provideMasterTokenTombstoneManagerProvider));
      this.getMasterTokenByMasterTokenUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase_Factory.create(provideCoroutineDispatchersProvider, setPropertiesProvider, getClientOrMasterTokenByMasterTokenRequestProvider, environmentDataMapperProvider));
      this.masterTokenRotationReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.MasterTokenRotationReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // Bare factory. It needs the rotation reporter, so it follows
      // masterTokenRotationReporterProvider.
      this.quarantineMasterTokenStorageProvider = com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage_Factory.create(setApplicationContextProvider, masterTokenRotationReporterProvider);
      // Uses revokeMasterTokenUseCaseProvider directly, after its delegate was set. The same
      // revoke target is shared with the accounts updater and the wrapper.
      this.masterTokenRotationUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.rotation.MasterTokenRotationUseCase_Factory.create(provideCoroutineDispatchersProvider, getMasterTokenByMasterTokenUseCaseProvider, revokeMasterTokenUseCaseProvider, masterTokenRotationReporterProvider, quarantineMasterTokenStorageProvider, masterCredentialsProvider));
      this.userInfoDataMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.network.mappers.UserInfoDataMapper_Factory.create());
      // Depends on master token rotation, so the rotation use case and its token-exchange request
      // must be wired first.
      this.getAllUserInfoUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.GetAllUserInfoUseCase_Factory.create(provideCoroutineDispatchersProvider, getUserInfoRequestProvider, provideAccountsRetrieverProvider, flagRepositoryProvider, masterTokenRotationUseCaseProvider, environmentDataMapperProvider, userInfoDataMapperProvider));
      // The modern account refresher feeds the account synchronizer, so it has to precede that
      // line, together with the linkage refresher.
      this.provideModernAccountRefresherProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideModernAccountRefresherFactory.create(coreServicesModule, provideAccountsUpdaterProvider, provideClockProvider, getAllUserInfoUseCaseProvider, provideDatabaseHelperProvider, bindUiLanguageProvider));
      this.linkageUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.core.linkage.LinkageUpdater_Factory.create(provideAccountsUpdaterProvider));
      this.requestFactoryProvider6 = com.yandex.passport.data.network.CheckLinkageRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.checkLinkageRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.CheckLinkageRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider6));
      this.linkageRefresherProvider = ProviderFactory.provider(com.yandex.passport.internal.core.linkage.LinkageRefresher_Factory.create(linkageUpdaterProvider, checkLinkageRequestProvider, masterCredentialsProvider, environmentDataMapperProvider));
      this.syncReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.analytics.SyncReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // Collects the refresher, the repairer, the linkage refresher and the accounts retriever.
      // All of them must be assigned above this line.
      this.accountSynchronizerProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountSynchronizer_Factory.create(setApplicationContextProvider, provideAndroidAccountManagerHelperProvider, provideModernAccountRefresherProvider, corruptedAccountRepairerProvider, linkageRefresherProvider, provideAccountsRetrieverProvider, syncReporterProvider));
      this.syncAdapterProvider = ProviderFactory.provider(com.yandex.passport.internal.core.sync.SyncAdapter_Factory.create(setApplicationContextProvider, accountSynchronizerProvider));
      // Bare factory using accountsSaverProvider. It feeds the password authorization use case
      // below.
      this.processAuthorizationResultUseCaseProvider = com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase_Factory.create(provideCoroutineDispatchersProvider, accountsSaverProvider, provideDatabaseHelperProvider, tokenActionReporterProvider);
      this.authorizationReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.AuthorizationReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // The reporter is wrapped through NetworkModule before the password request's result
      // transformer takes it. The use case, though, gets the unwrapped reporter.
      this.provideAuthorizationReporterWrapperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.NetworkModule_ProvideAuthorizationReporterWrapperFactory.create(networkModule, authorizationReporterProvider));
      this.resultTransformerProvider = com.yandex.passport.data.network.AuthorizeByPasswordRequest_ResultTransformer_Factory.create(provideAuthorizationReporterWrapperProvider);
      this.requestFactoryProvider7 = com.yandex.passport.data.network.AuthorizeByPasswordRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Bare factory, in line with its request factory and result transformer on the lines above.
      this.authorizeByPasswordRequestProvider = com.yandex.passport.data.network.AuthorizeByPasswordRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, resultTransformerProvider, requestFactoryProvider7);
      this.authorizationResultDataMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper_Factory.create(userInfoDataMapperProvider));
      // Bare factory combining the request, the result processing and the data mapper.
      // LoginController is its only consumer in this method.
      this.authorizeByPasswordUseCaseProvider = com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase_Factory.create(provideCoroutineDispatchersProvider, processAuthorizationResultUseCaseProvider, authorizeByPasswordRequestProvider, authorizationReporterProvider, setPropertiesProvider, environmentDataMapperProvider, authorizationResultDataMapperProvider);
      // Bare factory reusing getAllUserInfoUseCaseProvider, the same instance source as the modern
      // account refresher.
      this.fetchMasterAccountUseCaseProvider = com.yandex.passport.internal.usecase.FetchMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider, getAllUserInfoUseCaseProvider, tokenActionReporterProvider, provideDatabaseHelperProvider, bindUiLanguageProvider);
      this.requestFactoryProvider8 = com.yandex.passport.data.network.SuggestedLanguageRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.suggestedLanguageRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.SuggestedLanguageRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider8));
      this.suggestedLanguageReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.SuggestedLanguageReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      this.suggestedLanguageUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.SuggestedLanguageUseCase_Factory.create(provideCoroutineDispatchersProvider, bindUiLanguageProvider, suggestedLanguageRequestProvider, suggestedLanguageReporterProvider, environmentDataMapperProvider));
      // Must follow fetchMasterAccountUseCaseProvider, because it captures that field.
      this.fetchAndSaveMasterAccountUseCaseProvider = com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider, fetchMasterAccountUseCaseProvider, accountsSaverProvider);
      // Takes ten providers. The suggested-language use case and the fetch-and-save use case are
      // the last two, and both are assigned just above.
      this.loginControllerProvider = ProviderFactory.provider(com.yandex.passport.internal.account.LoginController_Factory.create(provideBackendClientChooserProvider, accountsSaverProvider, setPropertiesProvider, provideDatabaseHelperProvider, tokenActionReporterProvider, provideBackendParserProvider, authorizeByPasswordUseCaseProvider, fetchMasterAccountUseCaseProvider, suggestedLanguageUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider));
      this.filterRulesStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.filter.FilterRulesStorage_Factory.create(setApplicationContextProvider, storageReporterProvider));
      this.provideAmVersionProvider = com.yandex.passport.internal.di.module.AppModule_ProvideAmVersionFactory.create(appModule);
      // Bare factory with an inline FilterRulesMatcher. Both the account loader and
      // AuthSdkProviderHelper below take this same field.
      this.accountFilterRepositoryProvider = com.yandex.passport.internal.filter.AccountFilterRepository_Factory.create(filterRulesStorageProvider, bindApplicationDetailsProvider, provideAmVersionProvider, com.yandex.passport.internal.filter.FilterRulesMatcher_Factory.create());
      this.loadAccountsUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.LoadAccountsUseCase_Factory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, accountFilterRepositoryProvider));
      // The image loading client is derived from the shared OkHttp client provider rather than
      // built separately.
      this.provideImageLoadingClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.NetworkModule_ProvideImageLoadingClientFactory.create(networkModule, provideOkHttpClientProvider));
      this.accountTrackerProvider = ProviderFactory.provider(com.yandex.passport.legacy.analytics.AccountTracker_Factory.create(provideAndroidAccountManagerHelperProvider, provideEventReporterProvider));
      this.authSdkProviderHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.authsdk.AuthSdkProviderHelper_Factory.create(provideAccountsRetrieverProvider, accountFilterRepositoryProvider));
      this.smsRetrieverHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.smsretriever.SmsRetrieverHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider));
      this.silentPushReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.SilentPushReporter_Factory.create(eventReporterProvider));
      this.requestFactoryProvider9 = com.yandex.passport.data.network.GetPush2faCodeRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Like the token-exchange request, this request receives the master token tombstone manager.
      this.getPush2faCodeRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.GetPush2faCodeRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider9, provideMasterTokenTombstoneManagerProvider));
      this.pushPayloadFactoryProvider = com.yandex.passport.internal.push.PushPayloadFactory_Factory.create(pushReporterProvider);
      this.pushPayloadStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushPayloadStorage_Factory.create());
      // Takes fifteen providers, including the push 2FA code request and the payload factory and
      // storage. All of them are assigned on the lines above.
      this.notificationHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.push.NotificationHelper_Factory.create(setApplicationContextProvider, provideAccountsRetrieverProvider, provideEventReporterProvider, pushReporterProvider, silentPushReporterProvider, provideAnalyticalIdentifiersProvider, bindApplicationDetailsProvider, pushSubscriberProvider, getPush2faCodeRequestProvider, pushAvailabilityDetectorProvider, provideCoroutineDispatchersProvider, flagRepositoryProvider, environmentDataMapperProvider, pushPayloadFactoryProvider, pushPayloadStorageProvider));
      this.requestFactoryProvider10 = com.yandex.passport.data.network.ExperimentsRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.experimentsRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.ExperimentsRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.ExperimentsRequest_ResponseTransformer_Factory.create(), requestFactoryProvider10));
      this.experimentReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.ExperimentReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      this.experimentsParserProvider = com.yandex.passport.internal.flags.experiments.ExperimentsParser_Factory.create(experimentReporterProvider);
      // The fetcher and the updater below share provideExperimentsHolderProvider, so fetched
      // experiments and scheduled updates work on the same holder source.
      this.experimentsFetcherProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.experiments.ExperimentsFetcher_Factory.create(experimentsRequestProvider, provideExperimentsHolderProvider, experimentsParserProvider, experimentReporterProvider, provideAnalyticalIdentifiersProvider, environmentDataMapperProvider));
      // Bare factory. It is consumed only by the experiments updater on the next line.
      this.updateEnqueuePerformerProvider = com.yandex.passport.internal.flags.experiments.UpdateEnqueuePerformer_Factory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider);
      this.experimentsUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.experiments.ExperimentsUpdater_Factory.create(provideExperimentsHolderProvider, provideClockProvider, providePermissionManagerProvider, updateEnqueuePerformerProvider));
      this.domikStatefulReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.analytics.DomikStatefulReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      this.provideDebugInfoUtilProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideDebugInfoUtilFactory.create(coreServicesModule, setApplicationContextProvider, provideAnalyticsHelperProvider, provideAndroidAccountManagerHelperProvider, provideAccountsRetrieverProvider, provideExperimentsHolderProvider));
      this.currentAccountManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.account.CurrentAccountManager_Factory.create(provideAccountsRetrieverProvider, currentAccountStorageProvider));
      // Must follow currentAccountManagerProvider, which in turn depends on
      // currentAccountStorageProvider assigned near the top.
      this.currentAccountAnalyticsHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider, currentAccountManagerProvider, provideDatabaseHelperProvider, provideEventReporterProvider, setPropertiesProvider, provideLegacyDatabaseHelperProvider, provideClockProvider));
      // Generic backend request factory built from the same request creator and common query as
      // the numbered per-request factories. The numbered fields are distinct, so each request
      // keeps its own factory.
      this.requestFactoryProvider11 = com.yandex.passport.data.network.BackendRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
    }
  }
}
