package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.network.BaseOkHttpUseCase;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.PushUnsubscribeRequestFactoryProvider;
import com.yandex.passport.data.network.ExperimentsResponseTransformerProvider;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.di.module.ProvideOkHttpClientFactory;
import com.yandex.passport.internal.di.module.PassportInitModule;
import com.yandex.passport.internal.di.module.PassportAccountModule;
import com.yandex.passport.internal.di.module.BackendClientFactory;
import com.yandex.passport.internal.di.module.AlternateBackendClientFactory;
import com.yandex.passport.internal.di.module.ExperimentalBackendClientFactory;
import com.yandex.passport.internal.di.module.CoreServicesModule;
import com.yandex.passport.internal.di.module.AnalyticalIdentifiersProviderFactory;
import com.yandex.passport.internal.di.module.AnalyticsReporterFactory;
import com.yandex.passport.internal.di.module.PassportDatabaseModule;
import com.yandex.passport.internal.di.module.PassportSlothModule;
import com.yandex.passport.internal.di.module.ProvideEventReporterFactory;
import com.yandex.passport.internal.di.module.ProvideExperimentsExcluderFactory;
import com.yandex.passport.internal.di.module.AppModule;
import com.yandex.passport.internal.di.module.MetricaReporterBridgeFactory;
import com.yandex.passport.internal.di.module.EnvironmentFactory;
import com.yandex.passport.internal.di.module.DatabaseWrapperFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.flags.FeatureFlagResolver;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl;
import com.yandex.passport.internal.network.MasterTokenTombstoneManagerImpl;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.EnvironmentReporter;
import com.yandex.passport.internal.report.YandexReporterFactory;
import com.yandex.passport.internal.report.CommonParamsProvider;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.MetricaReporter;
import com.yandex.passport.internal.report.MetricaReporterFactory;
import com.yandex.passport.internal.report.reporters.ExperimentHolderReporter;
import com.yandex.passport.internal.report.reporters.ExperimentHolderReporterFactory;
import com.yandex.passport.internal.report.reporters.LocalUidReporter;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.report.reporters.TokenActionReporterFactory;
import com.yandex.passport.internal.report.reporters.WarmUpWebViewReporterFactory;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;
import com.yandex.passport.internal.report.reporters.ExceptionReporterFactory;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl;
import com.yandex.passport.internal.usecase.MasterKeyProvider;
import com.yandex.passport.internal.usecase.CommonDecryptUseCase;

import io.appmetrica.analytics.IReporterYandex;
import java.util.Map;

import unnamed.TransformableDataSource;
import javax.inject.Provider;
import unnamed.HttpClient;
import unnamed.StringKeyFactory;
import unnamed.ProviderFactory;
import unnamed.MapProviderFactory;

public final class DaggerPassportProcessGlobalComponent {
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    private Provider<AnnouncementReporter> announcementReporterProvider;

    private Provider<com.yandex.passport.internal.common.ApplicationDetailsProviderImpl> applicationDetailsProviderImplProvider;

    private Provider<NetworkResultReporter> backendReporterProvider;

    private Provider<com.yandex.passport.internal.network.BackendReporterWrapperImpl> backendReporterWrapperImplProvider;

    private Provider<com.yandex.passport.internal.network.BackendUrlDispatcherImpl> backendUrlDispatcherImplProvider;

    private Provider<BaseUrlDispatcherImpl> baseUrlDispatcherImplProvider;

    private Provider<com.yandex.passport.common.common.ApplicationDetailsProvider> bindApplicationDetailsProvider;

    private Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> bindUiLanguageProvider;

    private Provider<CommonBackendQuery> commonBackendQueryProvider;

    private Provider<CommonDecryptUseCase> commonDecryptUseCaseProvider;

    private Provider<com.yandex.passport.internal.usecase.CommonEncryptUseCase> commonEncryptUseCaseProvider;

    private Provider<CommonParamsProvider> commonParamsProvider;

    private Provider<ConfigStorage> configStorageProvider;

    private Provider<ContextUtils> contextUtilsProvider;

    private Provider<com.yandex.passport.common.coroutine.CoroutineDispatchersImpl> coroutineDispatchersImplProvider;

    private Provider<com.yandex.passport.common.coroutine.CoroutineScopesImpl> coroutineScopesImplProvider;

    private Provider<DataStoreManagerImpl> dataStoreManagerImplProvider;

    private Provider<ExceptionReporter> encryptReporterProvider;

    private Provider<com.yandex.passport.internal.network.mappers.EnvironmentDataMapper> environmentDataMapperProvider;

    private Provider<EnvironmentReporter> environmentReporterProvider;

    private Provider<EventReporter> eventReporterProvider;

    private Provider<ExperimentHolderReporter> experimentHolderReporterProvider;

    private Provider<com.yandex.passport.internal.flags.experiments.ExperimentsFilter> experimentsFilterProvider;

    private Provider<ExperimentsOverrides> experimentsOverridesProvider;

    private Provider<FeatureFlagResolver> featureFlagResolverProvider;

    private Provider<FlagRepository> flagRepositoryProvider;

    private Provider<MasterKeyProvider> getSecretsUseCaseProvider;

    private Provider<com.yandex.passport.internal.util.HashEncoder> hashEncoderProvider;

    private Provider<LocalUidReporter> localUidReporterProvider;

    private Provider<com.yandex.passport.internal.helper.LocaleHelper> localeHelperProvider;

    private Provider<Map<Integer, BackendClient>> mapOfIntegerAndBackendClientProvider;

    private Provider<Map<Integer, com.yandex.passport.internal.network.client.FrontendClient>> mapOfIntegerAndFrontendClientProvider;

    private Provider<MasterCredentialsProvider> masterCredentialsProvider;

    private Provider<MasterTokenEncrypter> masterTokenEncrypterProvider;

    private Provider<MasterTokenTombstoneManagerImpl> masterTokenTombstoneManagerImplProvider;

    private Provider<MetricaReporter> metricaReporterProvider;

    private Provider<PreferenceStorage> preferenceStorageProvider;

    private Provider<com.yandex.passport.internal.properties.PropertyUpdater> propertyUpdaterProvider;

    private Provider<AnalyticalIdentifiersProvider> provideAnalyticalIdentifiersProvider;

    private Provider<AnalyticsHelper> provideAnalyticsHelperProvider;

    private Provider<com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper> provideAnalyticsTrackerWrapperProvider;

    private Provider<AndroidAccountManagerHelper> provideAndroidAccountManagerHelperProvider;

    private Provider<com.yandex.passport.internal.network.client.BackendClientChooser> provideBackendClientChooserProvider;

    private Provider<com.yandex.passport.internal.network.BackendParser> provideBackendParserProvider;

    private Provider<com.yandex.passport.data.network.core.BackendReporter> provideBackendReporterProvider;

    private Provider<com.yandex.passport.data.network.core.BackendReporterWrapper> provideBackendReporterWrapperProvider;

    private Provider<com.yandex.passport.data.network.core.BackendUrlDispatcher> provideBackendUrlDispatcherProvider;

    private Provider<BaseOkHttpUseCase> provideBaseOkHttpUseCaseProvider;

    private Provider<com.yandex.passport.internal.network.BaseUrlDispatcher> provideBaseUrlDispatcherProvider;

    private Provider<com.yandex.passport.common.Clock> provideClockProvider;

    private Provider<com.yandex.passport.data.network.core.CommonBackendParams> provideCommonBackendParamsProvider;

    private Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> provideCoroutineDispatchersProvider;

    private Provider<com.yandex.passport.common.coroutine.CoroutineScopes> provideCoroutineScopesProvider;

    private Provider<com.yandex.passport.internal.storage.datastore.DataStoreManager> provideDataStoreManagerProvider;

    private Provider<TransformableDataSource<androidx.datastore.preferences.core.Preferences>> provideDataStoreProvider;

    private Provider<DatabaseHelper> provideDatabaseHelperProvider;

    private Provider<com.yandex.passport.internal.analytics.AnalyticsEventReporter> provideEventReporterProvider;

    private Provider<HttpClient> provideOkHttpClientProvider;

    // Wires up the providers of the process-global graph from the modules, the application
    // context, the AppMetrica reporter and the passport properties.
    private void initialize(com.yandex.passport.internal.di.module.CommonBindingsModule commonBindingsModuleParam,
        AppModule appModuleParam, NetworkModule networkModuleParam,
        CoreServicesModule coreServicesModuleParam, Context contextParam,
        IReporterYandex iReporterParam, PassportProperties passportPropertiesParam) {
      // Each statement here only reads provider fields that earlier statements have already
      // assigned. A factory's create call gets the field's value at the moment of the call, so
      // moving a statement above the assignment it reads would pass that factory whatever the
      // field held before, which is null until initialize sets it.
      setApplicationContextProvider = StringKeyFactory.create(contextParam);
      // setPropertiesProvider is assigned inside this expression, not on a line of its own. Every
      // later use of the passport properties depends on this statement running before them.
      BrickProvider localeHelper = localeHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.helper.LocaleHelperFactory.create(setPropertiesProvider = StringKeyFactory.create(passportPropertiesParam)));
      // contextUtilsProvider is assigned inline here and then reused by all five backend clients
      // below. It takes the localeHelper built on the line above.
      commonParamsProvider = ProviderFactory.provider(com.yandex.passport.internal.report.CommonParamsProviderFactory.create(contextUtilsProvider = ProviderFactory.provider(com.yandex.passport.internal.ContextUtilsFactory.create(setApplicationContextProvider,
          localeHelper)), setPropertiesProvider));
      setIReporterInternalProvider = StringKeyFactory.create(iReporterParam);
      // coroutineDispatchersImplProvider is assigned inside this nested expression. The next
      // statement reuses that same field, so the scopes and the dispatchers rest on one
      // dispatchers implementation, and this line must stay first.
      provideCoroutineScopesProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideCoroutineScopesFactory.create(coroutineScopesImplProvider = ProviderFactory.provider(com.yandex.passport.common.coroutine.CoroutineScopesImplFactory.create(coroutineDispatchersImplProvider = ProviderFactory.provider(com.yandex.passport.common.coroutine.CoroutineDispatchersImplFactory.create())))));
      BrickProvider coroutineDispatchers = provideCoroutineDispatchersProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideCoroutineDispatchersFactory.create(coroutineDispatchersImplProvider));
      // The analytical identifiers are built from the module, the context, the scopes and the
      // dispatchers. The result is shared by the analytics helper and by CommonBackendQuery
      // further down.
      BrickProvider analyticalIdentifiers = provideAnalyticalIdentifiersProvider = ProviderFactory.provider(AnalyticalIdentifiersProviderFactory.create(coreServicesModuleParam, setApplicationContextProvider,
          provideCoroutineScopesProvider, coroutineDispatchers));
      BrickProvider analyticsHelper = provideAnalyticsHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideAnalyticsHelperFactory.create(coreServicesModuleParam,
          setApplicationContextProvider, analyticalIdentifiers, setPropertiesProvider));
      // metricaReporterProvider is built inline from the context, the common params, the
      // AppMetrica reporter and the analytics helper. It is then bridged into
      // provideReporterProvider, which EventReporterFactory reads at the encrypt use case below,
      // so this statement has to come first.
      provideReporterProvider = ProviderFactory.provider(MetricaReporterBridgeFactory.create(coreServicesModuleParam,
          metricaReporterProvider = ProviderFactory.provider(MetricaReporterFactory.create(setApplicationContextProvider, commonParamsProvider,
          setIReporterInternalProvider, analyticsHelper))));
      featureFlagResolverProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.FeatureFlagResolverFactory.create());
      provideClockProvider = ProviderFactory.provider(PassportSlothModule.create(coreServicesModuleParam));
      experimentsFilterProvider = com.yandex.passport.internal.flags.experiments.ExperimentsFilterFactory.create(provideExperimentsExcluderProvider = ProviderExperimentsExcluder(coreServicesModuleParam));
      // environmentReporterProvider is assigned inline and wraps the AppMetrica reporter. It is
      // consumed only through experimentHolderReporterProvider in the shown code.
      experimentHolderReporterProvider = ProviderFactory.provider(ExperimentHolderReporterFactory.create(environmentReporterProvider = ProviderFactory.provider(YandexReporterFactory.create(setIReporterInternalProvider))));
      // The current-session experiments provider goes to the experiments holder, which gets the
      // local variable, and to the flag repository, which gets the field. Both refer to the same
      // provider.
      BrickProvider experimentsCurrentSession = provideExperimentsCurrentSessionProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideExperimentsCurrentSessionFactory.create(coreServicesModuleParam,
          setApplicationContextProvider));
      provideExperimentsHolderProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideExperimentsHolderFactory.create(coreServicesModuleParam,
          setApplicationContextProvider, provideClockProvider, experimentsFilterProvider,
          experimentHolderReporterProvider, commonParamsProvider, experimentsCurrentSession));
      BrickProvider experimentsOverrides = experimentsOverridesProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.experiments.ExperimentsOverridesFactory.create(setApplicationContextProvider));
      // flagRepositoryProvider is assigned inside this expression, and reportingFeatureProvider is
      // built on top of it. The encrypt and decrypt use cases, the base URL dispatcher, the push
      // time dispatcher and the push subscriber all read the flag repository afterwards.
      BrickProvider reportingFeature = reportingFeatureProvider = ProviderFactory.provider(com.yandex.passport.internal.features.ReportingFeatureFactory.create(flagRepositoryProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.FlagRepositoryFactory.create(featureFlagResolverProvider,
          provideExperimentsHolderProvider, experimentsOverrides, provideExperimentsCurrentSessionProvider))));
      // This one statement assigns eventReporterProvider, encryptReporterProvider and
      // getSecretsUseCaseProvider in nested order, innermost first. The decrypt use case on the
      // next statement and every reporter built from eventReporterProvider depend on those fields
      // being set here.
      commonEncryptUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.CommonEncryptUseCaseFactory.create(getSecretsUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.MasterKeyProviderFactory.create(encryptReporterProvider = ProviderFactory.provider(ExceptionReporterFactory.create(eventReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.EventReporterFactory.create(provideReporterProvider,
          commonParamsProvider, reportingFeature)), reportingFeatureProvider)))), flagRepositoryProvider,
          encryptReporterProvider));
      // Decryption reuses the same MasterKeyProvider and exception reporter as encryption, so both
      // use cases draw on one key source.
      BrickProvider commonDecryptUseCase = commonDecryptUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.CommonDecryptUseCaseFactory.create(getSecretsUseCaseProvider,
          encryptReporterProvider, flagRepositoryProvider));
      // The database helper receives both the encrypt and the decrypt use case. It must be built
      // after both of them.
      provideDatabaseHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideDatabaseHelperFactory.create(appModuleParam,
          setApplicationContextProvider, commonEncryptUseCaseProvider, commonDecryptUseCase));
      provideLegacyDatabaseHelperProvider = ProviderFactory.provider(DatabaseWrapperFactory.create(appModuleParam, setApplicationContextProvider));
      provideOkHttpClientProvider = ProviderFactory.provider(ProvideOkHttpClientFactory.create(networkModuleParam, setPropertiesProvider));
      propertyUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.properties.PropertyUpdaterFactory.create(setPropertiesProvider));
      provideTimeProvider = ProviderFactory.provider(EnvironmentFactory.create(coreServicesModuleParam));
      BrickProvider applicationDetails = bindApplicationDetailsProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.BindApplicationDetailsProviderFactory.create(commonBindingsModuleParam,
          applicationDetailsProviderImplProvider = ProviderFactory.provider(com.yandex.passport.internal.common.ApplicationDetailsProviderImplFactory.create(setApplicationContextProvider,
          setPropertiesProvider))));
      // configStorageProvider is not wrapped with ProviderFactory.provider. It is cast back to its
      // factory type so it can be handed to BaseUrlDispatcherImplFactory. The frontend clients get
      // the same unwrapped provider through the field.
      com.yandex.passport.internal.config.ConfigStorageFactory configStorageFactory = (com.yandex.passport.internal.config.ConfigStorageFactory) (configStorageProvider = com.yandex.passport.internal.config.ConfigStorageFactory.create(setApplicationContextProvider,
          provideTimeProvider, applicationDetails));
      // baseUrlDispatcherImplProvider is also left unwrapped and only reaches callers through
      // provideBaseUrlDispatcherProvider. It needs the properties, the property updater, the
      // config storage and the flag repository, all of which are assigned above.
      provideBaseUrlDispatcherProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBaseUrlDispatcherFactory.create(networkModuleParam,
          baseUrlDispatcherImplProvider = com.yandex.passport.internal.network.BaseUrlDispatcherImplFactory.create(setPropertiesProvider,
          propertyUpdaterProvider, configStorageFactory, flagRepositoryProvider)));
      provideAnalyticsTrackerWrapperProvider = ProviderFactory.provider(AnalyticsReporterFactory.create(coreServicesModuleParam, setIReporterInternalProvider));
      BrickProvider tokenActionReporter = tokenActionReporterProvider = ProviderFactory.provider(TokenActionReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // The backend parser takes the tokenActionReporter built on the line before, together with
      // the analytics tracker and the clock.
      provideBackendParserProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendParserFactory.create(networkModuleParam,
          provideAnalyticsTrackerWrapperProvider, provideClockProvider, tokenActionReporter));
      provideBackendReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendReporterFactory.create(networkModuleParam,
          provideAnalyticsTrackerWrapperProvider));
      BrickProvider masterCredentials = masterCredentialsProvider = ProviderFactory.provider(com.yandex.passport.internal.credentials.MasterCredentialsProviderFactory.create(setPropertiesProvider));
      // The five backend clients share one dependency list and differ only in the factory used.
      // This one receives the local masterCredentials variable while the others read
      // masterCredentialsProvider, but both hold the same provider.
      provideProductionBackendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideProductionBackendClientFactory.create(networkModuleParam,
          provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
          provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
          bindApplicationDetailsProvider, masterCredentials));
      provideTeamProductionBackendClientProvider = ProviderFactory.provider(BackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider,
          provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider,
          provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider));
      provideTestingBackendClientProvider = ProviderFactory.provider(ExperimentalBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider,
          provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider,
          provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider));
      provideTeamTestingBackendClientProvider = ProviderFactory.provider(AlternateBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider,
          provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider,
          provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider));
      provideRcBackendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideRcBackendClientFactory.create(networkModuleParam,
          provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
          provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
          bindApplicationDetailsProvider, masterCredentialsProvider));
      // Backend and frontend clients are keyed by environment id.
      Integer rcEnvironment = 5;
      // The builder is sized for the five environment ids put below, from 1 through 5. Adding an
      // environment means adding a client, a put and a larger size here.
      MapProviderFactory.Builder backendClientsBuilder = MapProviderFactory.builder(5);
      Integer productionEnvironment = 1;
      // Each put returns the builder. The chain of locals simply threads it through, adding one
      // environment id at a time.
      MapProviderFactory.Builder productionAdded = backendClientsBuilder.put(productionEnvironment, provideProductionBackendClientProvider);
      Integer teamProductionEnvironment = 2;
      MapProviderFactory.Builder teamProductionAdded = productionAdded.put(teamProductionEnvironment, provideTeamProductionBackendClientProvider);
      Integer testingEnvironment = 3;
      MapProviderFactory.Builder testingAdded = teamProductionAdded.put(testingEnvironment, provideTestingBackendClientProvider);
      Integer teamTestingEnvironment = 4;
      // Environment 5 is the rc client, using the rcEnvironment value declared above the builder.
      mapOfIntegerAndBackendClientProvider = testingAdded.put(teamTestingEnvironment, provideTeamTestingBackendClientProvider)
          .put(rcEnvironment, provideRcBackendClientProvider).build();
      // uiLanguageProviderImplProvider is assigned inline and uses the localeHelperProvider
      // created at the top of initialize. All five frontend clients receive it through
      // bindUiLanguageProvider.
      bindUiLanguageProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.BindUiLanguageProviderFactory.create(commonBindingsModuleParam,
          uiLanguageProviderImplProvider = ProviderFactory.provider(com.yandex.passport.internal.ui.lang.UiLanguageProviderImplFactory.create(setApplicationContextProvider,
          localeHelperProvider))));
      // A single TLD resolver is shared by all five frontend clients. The first client receives
      // the local variable and the rest receive the field.
      BrickProvider tldResolver = tldResolverProvider = ProviderFactory.provider(com.yandex.passport.internal.common.TldResolverFactory.create());
      provideProductionFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideProductionFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolver, provideBaseUrlDispatcherProvider,
          bindApplicationDetailsProvider, masterCredentialsProvider, configStorageProvider));
      provideTestingFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideTestingFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
          provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
          configStorageProvider));
      provideTeamFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideTeamFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
          provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
          configStorageProvider));
      provideTeamTestingFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideTeamTestingFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
          provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
          configStorageProvider));
      provideRcFrontendClientProvider = ProviderFactory.provider(PassportInitModule.create(networkModuleParam, bindUiLanguageProvider, provideAnalyticsHelperProvider,
          tldResolverProvider, provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider, configStorageProvider));
      // The frontend map uses the same five environment ids as the backend map, though the puts
      // come in a different order. Ids must agree between the two maps because both maps go to the
      // backend client chooser together.
      MapProviderFactory frontendClients = (MapProviderFactory) (mapOfIntegerAndFrontendClientProvider = MapProviderFactory.builder(5)
          .put(productionEnvironment, provideProductionFrontendClientProvider)
          .put(testingEnvironment, provideTestingFrontendClientProvider).put(teamProductionEnvironment, provideTeamFrontendClientProvider)
          .put(teamTestingEnvironment, provideTeamTestingFrontendClientProvider).put(rcEnvironment, provideRcFrontendClientProvider)
          .build());
      // The chooser receives the backend map provider and the frontend map provider. For the
      // frontend map the cast local is passed, which is the same object as
      // mapOfIntegerAndFrontendClientProvider.
      provideBackendClientChooserProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendClientChooserFactory.create(networkModuleParam,
          mapOfIntegerAndBackendClientProvider, frontendClients));
      BrickProvider preferenceStorage = preferenceStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.storage.PreferenceStorageFactory.create(setApplicationContextProvider));
      // The master token encrypter needs preferenceStorage, which is built on the line just above.
      masterTokenEncrypterProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.MasterTokenEncrypterFactory.create(setApplicationContextProvider,
          preferenceStorage));
      provideEventReporterProvider = ProviderFactory.provider(ProvideEventReporterFactory.create(coreServicesModuleParam, provideAnalyticsTrackerWrapperProvider));
      // stashReporterProvider is consumed only by the account manager helper below.
      stashReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.StashReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      BrickProvider storageReporter = storageReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.StorageReporterFactory.create(eventReporterProvider));
      // This nests three assignments: the data store, which uses storageReporter, then
      // dataStoreManagerImplProvider, then provideDataStoreManagerProvider. The tombstone manager
      // on the next statements needs the outermost of these.
      provideDataStoreManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideDataStoreManagerFactory.create(dataStoreManagerImplProvider = ProviderFactory.provider(com.yandex.passport.internal.storage.datastore.DataStoreManagerImplFactory.create(provideDataStoreProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideDataStoreFactory.create(setApplicationContextProvider,
          storageReporter))))));
      BrickProvider tombstoneReporter = tombstoneReporterProvider = ProviderFactory.provider(WarmUpWebViewReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // The tombstone manager is shared by the account manager helper, the revoke request and the
      // push subscribe request. The push unsubscribe request below does not receive it.
      provideMasterTokenTombstoneManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideMasterTokenTombstoneManagerFactory.create(networkModuleParam,
          masterTokenTombstoneManagerImplProvider = ProviderFactory.provider(com.yandex.passport.internal.network.MasterTokenTombstoneManagerImplFactory.create(provideDataStoreManagerProvider,
          bindApplicationDetailsProvider, tombstoneReporter))));
      BrickProvider localUidReporter = localUidReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.LocalUidReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      // The account manager helper has the widest set of inputs in this graph: encrypter, event
      // and stash reporters, preferences, clock, tombstone manager, database helper and local-uid
      // reporter. All of these must already be assigned at this point.
      provideAndroidAccountManagerHelperProvider = ProviderFactory.provider(PassportDatabaseModule.create(coreServicesModuleParam, setApplicationContextProvider,
          masterTokenEncrypterProvider, provideEventReporterProvider, stashReporterProvider,
          preferenceStorageProvider, provideClockProvider, provideMasterTokenTombstoneManagerProvider,
          provideDatabaseHelperProvider, localUidReporter));
      BrickProvider baseOkHttpUseCase = provideBaseOkHttpUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBaseOkHttpUseCaseFactory.create(networkModuleParam,
          provideCoroutineDispatchersProvider, provideOkHttpClientProvider));
      // The retrying use case wraps the base OkHttp use case built on the line above. The revoke
      // and both push requests receive only the retrying one.
      provideRetryingOkHttpUseCaseProvider = ProviderFactory.provider(PassportAccountModule.create(networkModuleParam, provideCoroutineDispatchersProvider, baseOkHttpUseCase));
      // backendReporterWrapperImplProvider is unwrapped and is reached only through
      // provideBackendReporterWrapperProvider. backendReporterProvider is assigned inline inside
      // it.
      provideBackendReporterWrapperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendReporterWrapperFactory.create(networkModuleParam,
          backendReporterWrapperImplProvider = com.yandex.passport.internal.network.BackendReporterWrapperImplFactory.create(backendReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.NetworkResultReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider)))));
      BrickProvider environmentDataMapper = environmentDataMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.network.mappers.EnvironmentDataMapperFactory.create());
      // requestCreatorProvider sits on top of the backend URL dispatcher. That dispatcher is built
      // from the base URL dispatcher and environmentDataMapper. The revoke request and both push
      // request factories share this one request creator.
      requestCreatorProvider = ProviderFactory.provider(com.yandex.passport.data.network.core.RequestCreatorFactory.create(provideBackendUrlDispatcherProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendUrlDispatcherFactory.create(networkModuleParam,
          backendUrlDispatcherImplProvider = com.yandex.passport.internal.network.BackendUrlDispatcherImplFactory.create(provideBaseUrlDispatcherProvider,
          environmentDataMapper)))));
      // The common backend params are derived from the same commonParamsProvider that feeds the
      // reporters.
      BrickProvider commonBackendParams = provideCommonBackendParamsProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideCommonBackendParamsFactory.create(networkModuleParam,
          commonParamsProvider));
      BrickProvider commonBackendQuery = commonBackendQueryProvider = ProviderFactory.provider(com.yandex.passport.data.network.core.CommonBackendQueryFactory.create(provideAnalyticalIdentifiersProvider,
          bindApplicationDetailsProvider, provideClockProvider, commonBackendParams));
      // requestFactoryProvider is not wrapped with ProviderFactory.provider. It pairs the shared
      // request creator with the common backend query.
      requestFactoryProvider = com.yandex.passport.data.network.RevokeMasterTokenRequestFactoryProvider.create(requestCreatorProvider, commonBackendQuery);
      // The revoke request is the only request here that gets a response transformer and a
      // response mapper. It also gets the tombstone manager.
      revokeMasterTokenRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.RevokeMasterTokenRequestFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ExperimentsResponseTransformerProvider.create(),
          com.yandex.passport.data.network.RevokeMasterTokenResponseMapperProvider.create(), requestFactoryProvider,
          provideMasterTokenTombstoneManagerProvider));
      // This use case reads master credentials by account through the account manager helper. It
      // must come after that helper is assigned.
      tryGetMasterCredentialsByAccountProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.TryGetMasterCredentialsByAccountFactory.create(provideCoroutineDispatchersProvider,
          masterCredentialsProvider, provideAndroidAccountManagerHelperProvider));
      // The push subscribe factory is cast back to its own type so it can be handed to
      // PushSubscribeRequestFactory. requestFactoryProvider2 keeps the same, unwrapped object.
      com.yandex.passport.data.network.PushSubscribeRequestFactoryProvider pushSubscribeRequestFactory = (com.yandex.passport.data.network.PushSubscribeRequestFactoryProvider) (requestFactoryProvider2 = com.yandex.passport.data.network.PushSubscribeRequestFactoryProvider.create(requestCreatorProvider,
          commonBackendQueryProvider));
      pushSubscribeRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.PushSubscribeRequestFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, pushSubscribeRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      // The unsubscribe factory uses the same request creator and common query as subscribe. Its
      // request below is built without the tombstone manager.
      PushUnsubscribeRequestFactoryProvider pushUnsubscribeRequestFactory = (PushUnsubscribeRequestFactoryProvider) (requestFactoryProvider3 = PushUnsubscribeRequestFactoryProvider.create(requestCreatorProvider, commonBackendQueryProvider));
      pushUnsubscribeRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.PushUnsubscribeRequestFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, pushUnsubscribeRequestFactory));
      // The subscriptions DAO is built on the same database helper that received the encrypt and
      // decrypt use cases.
      provideGcmSubscriptionsDaoProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideGcmSubscriptionsDaoFactory.create(appModuleParam,
          provideDatabaseHelperProvider));
      pushSubscriptionTimeDispatcherProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushSubscriptionTimeDispatcherFactory.create(provideClockProvider,
          flagRepositoryProvider));
      hashEncoderProvider = ProviderFactory.provider(com.yandex.passport.internal.util.HashEncoderFactory.create());
      BrickProvider pushReporter = pushReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.PushReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      // The push subscriber needs both requests, the DAO, the time dispatcher, the hash encoder,
      // the preferences, the flags, pushReporter and the environment mapper. Every one of them is
      // assigned above this statement.
      pushSubscriberProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushSubscriberFactory.create(pushSubscribeRequestProvider,
          pushUnsubscribeRequestProvider, provideGcmSubscriptionsDaoProvider,
          pushSubscriptionTimeDispatcherProvider, hashEncoderProvider, preferenceStorageProvider,
          flagRepositoryProvider, pushReporter, environmentDataMapperProvider));
      providePermissionManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvidePermissionManagerFactory.create(coreServicesModuleParam,
          setApplicationContextProvider));
      provideSyncHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideSyncHelperFactory.create(coreServicesModuleParam,
          setApplicationContextProvider, provideClockProvider));
      announcementReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.AnnouncementReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
    }
  }
}
