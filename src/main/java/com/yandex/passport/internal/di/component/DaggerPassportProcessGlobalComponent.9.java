package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.common.Clock;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.data.network.GetTrackFromMagicRequest;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;
import com.yandex.passport.internal.account.CurrentMasterAccountResolver;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.analytics.AppBindReporter;
import com.yandex.passport.internal.analytics.AuthByTrackReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsRemover;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.ProvideAmVersionFactory;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.filter.FilterRulesStorage;
import com.yandex.passport.internal.filter.VersionComparator;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.link_auth.PollingStorage;
import com.yandex.passport.internal.methods.performer.IsMasterTokenValidPerformer;
import com.yandex.passport.internal.methods.performer.LogoutPerformer;
import com.yandex.passport.internal.methods.performer.OnAccountUpgradeDeclinedPerformer;
import com.yandex.passport.internal.methods.performer.OnPushMessageReceivedPerformer;
import com.yandex.passport.internal.methods.performer.PerformSyncPerformer;
import com.yandex.passport.internal.methods.performer.RemoveAccountPerformer;
import com.yandex.passport.internal.methods.performer.SendAuthToTrackPerformer;
import com.yandex.passport.internal.methods.performer.SetCurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.TrackFromMagicPerformer;
import com.yandex.passport.internal.methods.performer.TryAddPlusDevicePerformer;
import com.yandex.passport.internal.methods.performer.UpdateAuthCookiePerformer;
import com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer;
import com.yandex.passport.internal.methods.performer.UploadDiaryPerformer;
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PropertyUpdater;
import com.yandex.passport.internal.provider.communication.PushPlatformsHolder;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.LinkAuthReporter;
import com.yandex.passport.internal.report.reporters.MasterTokenReporter;
import com.yandex.passport.internal.report.reporters.StateReporter;
import com.yandex.passport.internal.report.reporters.UrlReporter;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage;
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgraderViewModel;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivityComponent;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivityModule;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityTwm;
import com.yandex.passport.internal.ui.bouncer.BouncerComponent;
import com.yandex.passport.internal.ui.bouncer.BouncerDependencies;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivityComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverController;
import com.yandex.passport.internal.ui.challenge.logout.LogoutChallenge;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutController;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.domik.di.DomikDependencies;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothComponent;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothModule;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkComponent;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuModule;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothComponent;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothModule;
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel;
import com.yandex.passport.internal.upgrader.AccountUpgradeReportUseCase;
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStashUpdater;
import com.yandex.passport.internal.usecase.GetChallengeUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCase;
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase;
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import unnamed.Providers;
import unnamed.Navigation2;

public final class DaggerPassportProcessGlobalComponent {

  /**
   * This holds one provider field per binding. Public getters and private factory methods resolve
   * through these fields, and child components reach them through the self reference.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    /**
     * Here this is used only to read the am version string.
     */
    private final CommonBindingsModule commonModule;

    /**
     * This is stored once and returned unchanged by getApplicationContext. It is passed into
     * PollingStorage and QuarantineMasterTokenStorage.
     */
    private final Context setApplicationContext;

    /**
     * Every child component and builder receives this reference, not a copy, so children resolve
     * shared bindings through this component's provider fields.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;

    private Provider<ApplicationDetailsProvider> bindApplicationDetailsProvider;

    private Provider<FilterRulesStorage> filterRulesStorageProvider;

    private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

    private Provider<Clock> provideClockProvider;

    private Provider<AnalyticsTrackerWrapper> provideAnalyticsTrackerWrapperProvider;

    private Provider<FlagRepository> flagRepositoryProvider;

    private Provider<AnalyticsHelper> provideAnalyticsHelperProvider;

    private Provider<com.yandex.passport.legacy.analytics.AccountTracker> accountTrackerProvider;

    private Provider<AppBindReporter> appBindReporterProvider;

    private Provider<AndroidAccountManagerHelper> provideAndroidAccountManagerHelperProvider;

    private Provider<BootstrapAccountsProvider> provideAccountsRetrieverProvider;

    private Provider<AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;

    private Provider<AccountSynchronizer> accountSynchronizerProvider;

    private Provider<EnvironmentDataMapper> environmentDataMapperProvider;

    private Provider<CurrentMasterAccountResolver> currentAccountManagerProvider;

    private Provider<MasterTokenTombstoneManager> provideMasterTokenTombstoneManagerProvider;

    private Provider<GetTrackFromMagicRequest> getTrackFromMagicRequestProvider;

    private Provider<AuthByTrackReporter> authByTrackReporterProvider;

    private Provider<DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;

    private Provider<GetCookieByTokenRequest> getCookieByTokenRequestProvider;

    private Provider<AuthCookieDaoWrapper> provideAuthCookieDaoWrapperProvider;

    private Provider<PushPlatformsHolder> iPCPropertiesHolderProvider;

    private Provider<UpdateAvatarUseCase> updateAvatarUseCaseProvider;

    private Provider<TryAddPlusDeviceUseCase> tryAddPlusDeviceUseCaseProvider;

    private Provider<PropertyUpdater> propertyUpdaterProvider;

    private Provider<SetCurrentAccountUseCase> setCurrentAccountUseCaseProvider;

    private Provider<PersonProfileHelper> personProfileHelperProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<StateReporter> authSdkReporterProvider;

    private Provider<GetChallengeUseCase> getChallengeUseCaseProvider;

    private Provider<LogoutUseCase> logoutUseCaseProvider;

    private Provider<AuthByCookieUseCase> authByCookieUseCaseProvider;

    private Provider<LinkAuthReporter> linkAuthReporterProvider;

    private Provider<UrlReporter> accountDeleteForeverReporterProvider;

    private Provider<AccountsBackuper> accountsBackuperProvider;

    private Provider<AccountsSaver> accountsSaverProvider;

    private Provider<AccountsRemover> accountsRemoverProvider;

    private Provider<AccountsUpdater> provideAccountsUpdaterProvider;

    private Provider<AnnouncingHelper> announcingHelperProvider;

    private Provider<AccountsChangesAnnouncer> accountsChangesAnnouncerProvider;

    private Provider<AnnouncementReporter> announcementReporterProvider;

    private Provider<AccountUpgradeReporter> accountUpgradeReporterProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<UpgradeStashUpdater> upgradeStatusStashUpdaterProvider;

    private Provider<AccountUpgraderViewModel> accountUpgraderViewModelProvider;

    private Provider<PushSubscriptionScheduler> pushSubscriptionSchedulerProvider;

    private Provider<MasterTokenReporter> masterTokenRotationReporterProvider;

    private Provider<DiaryUploadUseCase> diaryUploadUseCaseProvider;

    @Override
    public AnalyticsTrackerWrapper getAnalyticsTrackerWrapper() {
      // The getter adds no caching. Whether the same instance comes back each time depends on the
      // provider.
      return provideAnalyticsTrackerWrapperProvider.get();
    }

    @Override
    public com.yandex.passport.legacy.analytics.AccountTracker getAccountTracker() {
      return accountTrackerProvider.get();
    }

    @Override
    public Context getApplicationContext() {
      return setApplicationContext;
    }

    @Override
    public AuthByCookieUseCase getAuthByCookieUseCase() {
      return authByCookieUseCaseProvider.get();
    }

    @Override
    public AuthByTrackReporter getAuthByTrackReporter() {
      return authByTrackReporterProvider.get();
    }

    @Override
    public AuthorizeByCodeUseCase getAuthByCodeUseCase() {
      return authorizeByCodeUseCaseProvider.get();
    }

    @Override
    public AuthInWebViewViewModel getAuthInWebViewViewModel() {
      // A new view model is built on every call, so callers that need one instance must keep it
      // themselves. Only its two arguments come from providers.
      return new AuthInWebViewViewModel(authByCookieUseCaseProvider.get(), provideEventReporterProvider.get());
    }

    @Override
    public ApplicationDetailsProvider getApplicationDetailsProvider() {
      return bindApplicationDetailsProvider.get();
    }

    @Override
    public AppBindReporter getAppBindReporter() {
      return appBindReporterProvider.get();
    }

    @Override
    public StateReporter getAuthSdkReporter() {
      return authSdkReporterProvider.get();
    }

    @Override
    public AndroidAccountManagerHelper getAndroidAccountManagerHelper() {
      return provideAndroidAccountManagerHelperProvider.get();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper() {
      return provideAnalyticsHelperProvider.get();
    }

    @Override
    public AccountsBackuper getAccountsBackuper() {
      return accountsBackuperProvider.get();
    }

    @Override
    public AnnouncingHelper getAnnouncingHelper() {
      return announcingHelperProvider.get();
    }

    @Override
    public AnnouncementReporter getAnnouncementReporter() {
      return announcementReporterProvider.get();
    }

    @Override
    public AccountsUpdater getAccountsUpdater() {
      return provideAccountsUpdaterProvider.get();
    }

    @Override
    public AccountsSaver getAccountsSaver() {
      return accountsSaverProvider.get();
    }

    @Override
    public String getAmVersion() {
      // The version is fetched from commonModule on every call. getAccountFilterRepository reads
      // it the same way, so the two always agree.
      return ProvideAmVersionFactory.provideAmVersion(commonModule);
    }

    @Override
    public BootstrapAccountsProvider getAccountsRetriever() {
      return provideAccountsRetrieverProvider.get();
    }

    @Override
    public AccountSynchronizer getAccountSynchronizer() {
      return accountSynchronizerProvider.get();
    }

    @Override
    public AccountsChangesAnnouncer getAccountsChangesAnnouncer() {
      return accountsChangesAnnouncerProvider.get();
    }

    @Override
    public UrlReporter getAccountDeleteForeverReporter() {
      return accountDeleteForeverReporterProvider.get();
    }

    @Override
    public AccountUpgradeReportUseCase getAccountUpgradeRefuseUseCase() {
      // A new use case is built on every call. Its four dependencies come from providers, so
      // whether those are shared depends on how the providers were set up, not on this method.
      return new AccountUpgradeReportUseCase(provideCoroutineDispatchersProvider.get(), provideAccountsRetrieverProvider.get(), upgradeStatusStashUpdaterProvider.get(), accountUpgradeReporterProvider.get());
    }

    @Override
    public MarkUpgradeNotNeededUseCase getAccountUpgradeSuccessUseCase() {
      // Like the refuse use case, this one is rebuilt per call and draws on the same upgrade stash
      // updater and accounts retriever providers.
      return new MarkUpgradeNotNeededUseCase(provideCoroutineDispatchersProvider.get(), upgradeStatusStashUpdaterProvider.get(), provideAccountsRetrieverProvider.get());
    }

    @Override
    public AccountFilterRepository getAccountFilterRepository() {
      // Nothing here is cached. Every call builds a new repository with a fresh VersionComparator
      // and reads the version string from commonModule again.
      return new AccountFilterRepository(filterRulesStorageProvider.get(), bindApplicationDetailsProvider.get(), ProvideAmVersionFactory.provideAmVersion(commonModule), new VersionComparator());
    }

    @Override
    public AuthSdkActivityComponent createAuthSdkActivityComponent(AuthSdkActivityModule module) {
      // The module is checked before the child is constructed, so the child receives the module
      // only after it has passed this check.
      Providers.checkNotNull(module);
      return new AuthSdkActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public StandaloneSlothComponent createStandaloneSlothComponent(StandaloneSlothModule module) {
      Providers.checkNotNull(module);
      return new StandaloneSlothComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public WebCardSlothComponent createWebCardSlothComponent(WebCardSlothModule module) {
      Providers.checkNotNull(module);
      return new WebCardSlothComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public UserMenuDependencies createUserMenuActivityComponent(UserMenuModule module) {
      Providers.checkNotNull(module);
      return new UserMenuActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    /**
     * This returns a builder instead of a finished component, so the caller supplies the remaining
     * bound values before the logout component exists. The builder holds this parent.
     */
    @Override
    public LogoutComponent.Builder createLogoutComponent() {
      return new LogoutComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public LogoutChallenge createLogoutActivityComponent(LogoutController controller) {
      // The controller goes through the same check before the logout activity component is built
      // around it.
      Providers.checkNotNull(controller);
      return new LogoutActivityComponentImpl(passportProcessGlobalComponentImpl, controller);
    }

    /**
     * Like createLogoutComponent, this hands back a builder tied to this parent rather than a
     * ready component.
     */
    @Override
    public LogoutBottomSheetActivityComponent.Builder createLogoutBottomSheetActivityComponent(
        ) {
      return new LogoutBottomSheetActivityComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public BouncerComponent createLoginActivityComponent(BouncerDependencies dependencies) {
      // The dependencies object is checked first, then handed to the bouncer activity component
      // together with this parent.
      Providers.checkNotNull(dependencies);
      return new BouncerActivityComponentImpl(passportProcessGlobalComponentImpl, dependencies);
    }

    @Override
    public DomikComponent createDomikComponent(DomikDependencies dependencies) {
      Providers.checkNotNull(dependencies);
      return new DomikComponentImpl(passportProcessGlobalComponentImpl, dependencies);
    }

    /**
     * The builder carries this parent, so the set-current-account component it builds shares this
     * component's providers.
     */
    @Override
    public SetCurrentAccountComponent.Builder createSetCurrentAccountComponent() {
      return new SetCurrentAccountComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(
        ChangeCurrentComponent component) {
      // The already-built change-current component is checked before it becomes part of the
      // activity component.
      Providers.checkNotNull(component);
      return new SetCurrentAccountActivityComponentImpl(passportProcessGlobalComponentImpl, component);
    }

    /**
     * The delete-forever component also comes through a builder bound to this parent.
     */
    @Override
    public DeleteForeverComponent.Builder createDeleteForever() {
      return new DeleteForeverComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public DeleteForeverActivityComponent createDeleteForeverActivityComponent(
        DeleteForeverController controller) {
      Providers.checkNotNull(controller);
      return new DeleteForeverActivityComponentImpl(passportProcessGlobalComponentImpl, controller);
    }

    @Override
    public com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent createLoginModelComponent(
        BouncerActivityTwm.TwmTimeTrackerHolder holder) {
      // The time tracker holder is checked before the bouncer model component is created around
      // it.
      Providers.checkNotNull(holder);
      return new BouncerModelComponentImpl(passportProcessGlobalComponentImpl, holder);
    }

    @Override
    public com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent createAuthSdkSlothComponent(
        AuthSdkComponent component) {
      Providers.checkNotNull(component);
      return new AuthSdkSlothComponentImpl(passportProcessGlobalComponentImpl, component);
    }

    private PollingStorage pollingStorage() {
      // PollingStorage receives the same Context that getApplicationContext returns, not a
      // caller's context. It is rebuilt on every call.
      return new PollingStorage(setApplicationContext, provideCoroutineDispatchersProvider.get(), flagRepositoryProvider.get(), provideClockProvider.get());
    }

    private IsMasterTokenValidPerformer isMasterTokenValidPerformer() {
      // This is built fresh per call. Both of its dependencies come from providers.
      return new IsMasterTokenValidPerformer(provideAccountsRetrieverProvider.get(), provideMasterTokenTombstoneManagerProvider.get());
    }

    private OnAccountUpgradeDeclinedPerformer onAccountUpgradeDeclinedPerformer() {
      // This goes through the public getter, so each declined-upgrade performer gets its own
      // freshly built AccountUpgradeReportUseCase.
      return new OnAccountUpgradeDeclinedPerformer(getAccountUpgradeRefuseUseCase());
    }

    private com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer onNewPushTokenPerformer(
        ) {
      // This is built per call around the subscription scheduler from its provider.
      return new com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer(pushSubscriptionSchedulerProvider.get());
    }

    private OnPushMessageReceivedPerformer onPushMessageReceivedPerformer() {
      return new OnPushMessageReceivedPerformer(notificationHelperProvider.get());
    }

    private com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer updatePropertiesPerformer(
        ) {
      return new com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer(propertyUpdaterProvider.get());
    }

    private RemoveAccountPerformer removeAccountPerformer() {
      return new RemoveAccountPerformer(accountsRemoverProvider.get());
    }

    private LogoutPerformer logoutPerformer() {
      // This performer combines the challenge use case and the logout use case, both taken from
      // providers at build time.
      return new LogoutPerformer(getChallengeUseCaseProvider.get(), logoutUseCaseProvider.get());
    }

    private SendAuthToTrackPerformer sendAuthToTrackPerformer() {
      // Every performer built here gets its own PerformerErrorMapper. No mapper instance is shared
      // between performers or calls.
      return new SendAuthToTrackPerformer(deviceAuthorizationHelperProvider.get(), new PerformerErrorMapper());
    }

    private UpdateAvatarPerformer updateAvatarPerformer() {
      return new UpdateAvatarPerformer(updateAvatarUseCaseProvider.get(), new PerformerErrorMapper());
    }

    private QuarantineMasterTokenStorage quarantineMasterTokenStorage() {
      // Each call builds a new storage around the stored Context and the rotation reporter from
      // its provider.
      return new QuarantineMasterTokenStorage(setApplicationContext, masterTokenRotationReporterProvider.get());
    }

    private TryAddPlusDevicePerformer tryAddPlusDevicePerformer() {
      return new TryAddPlusDevicePerformer(tryAddPlusDeviceUseCaseProvider.get(), new PerformerErrorMapper());
    }

    private Map<Class<? extends Navigation2>, Provider<Navigation2>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Java generics are invariant, so a Provider<AccountUpgraderViewModel> is not a
      // Provider<Navigation2>. The raw cast gets the provider into the map, and nothing
      // checks it. The map is immutable and holds exactly one entry, AccountUpgraderViewModel. A
      // second view model can't be added to this map, so a different map type would be needed.
      // Each call returns a new map.
      return Collections.<Class<? extends Navigation2>, Provider<Navigation2>>singletonMap(AccountUpgraderViewModel.class, (BrickProvider) accountUpgraderViewModelProvider);
    }

    private SetCurrentAccountPerformer setCurrentAccountPerformer() {
      // Logout and set-current both draw on getChallengeUseCaseProvider, so they get whatever
      // sharing that provider gives.
      return new SetCurrentAccountPerformer(getChallengeUseCaseProvider.get(), currentAccountManagerProvider.get(), setCurrentAccountUseCaseProvider.get());
    }

    private PerformSyncPerformer performSyncPerformer() {
      return new PerformSyncPerformer(personProfileHelperProvider.get(), new PerformerErrorMapper());
    }

    private UploadDiaryPerformer uploadDiaryPerformer() {
      return new UploadDiaryPerformer(diaryUploadUseCaseProvider.get());
    }

    private UpdateAuthCookiePerformer updateAuthCookiePerformer() {
      // Of this performer's five arguments, only the error mapper is built new. The other four
      // come from providers.
      return new UpdateAuthCookiePerformer(provideAccountsRetrieverProvider.get(), getCookieByTokenRequestProvider.get(), provideAuthCookieDaoWrapperProvider.get(), new PerformerErrorMapper(), environmentDataMapperProvider.get());
    }

    private com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer pushProviderSupportedPlatformsPerformer(
        ) {
      // This is built per call from the holder provider. It uses the push-platforms holder type,
      // held in a field named for IPC properties.
      return new com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer(iPCPropertiesHolderProvider.get());
    }

    private TrackFromMagicPerformer trackFromMagicPerformer() {
      // pollingStorage() runs on every call here, so each TrackFromMagicPerformer gets its own
      // PollingStorage. Only the provider-backed arguments can be shared.
      return new TrackFromMagicPerformer(getTrackFromMagicRequestProvider.get(), new PerformerErrorMapper(), pollingStorage(), linkAuthReporterProvider.get(), environmentDataMapperProvider.get());
    }
  }
}
