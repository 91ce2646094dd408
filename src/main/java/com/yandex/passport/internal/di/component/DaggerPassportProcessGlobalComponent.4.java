package com.yandex.passport.internal.di.component;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest;
import com.yandex.passport.data.network.GetCodeByCookieRequest;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.data.network.GetQrLinkRequest;
import com.yandex.passport.data.network.GetTrackPayloadRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest;
import com.yandex.passport.internal.account.CurrentMasterAccountResolver;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.autologin.AutoLoginPerformer;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.methods.performer.AuthorizeByForwardTrackPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer;
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer;
import com.yandex.passport.internal.methods.performer.DeleteSavedPushPayloadPerformer;
import com.yandex.passport.internal.methods.performer.DropTokenPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountByMachineReadableLoginPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountByUidPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountUpgradeStatusPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountsListPerformer;
import com.yandex.passport.internal.methods.performer.GetAuthCookiePerformer;
import com.yandex.passport.internal.methods.performer.GetChildCodeByUidParentPerformer;
import com.yandex.passport.internal.methods.performer.GetCodeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.GetCodeByUidPerformer;
import com.yandex.passport.internal.methods.performer.GetCurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.GetDeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.GetFlagPerformer;
import com.yandex.passport.internal.methods.performer.GetLinkageStatePerformer;
import com.yandex.passport.internal.methods.performer.GetLocationIdPerformer;
import com.yandex.passport.internal.methods.performer.GetPersonProfilePerformer;
import com.yandex.passport.internal.methods.performer.GetPushCodePerformer;
import com.yandex.passport.internal.methods.performer.GetQrLinkPerformer;
import com.yandex.passport.internal.methods.performer.GetTokenPerformer;
import com.yandex.passport.internal.methods.performer.GetTrackPayloadPerformer;
import com.yandex.passport.internal.methods.performer.GetUidByNormalizedLoginPerformer;
import com.yandex.passport.internal.methods.performer.LoginPerformer;
import com.yandex.passport.internal.methods.performer.SilentPushPayloadPerformer;
import com.yandex.passport.internal.methods.performer.SilentPushPropertiesPerformer;
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.PushPayloadStorage;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.AutoLoginReporter;
import com.yandex.passport.internal.report.reporters.LinkAuthReporter;
import com.yandex.passport.internal.report.reporters.PushStatusReporter;
import com.yandex.passport.internal.report.reporters.SessionReporter;
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;
import javax.inject.Provider;

/**
 * Holds the process-wide object graph for the passport internals; every object is built by wiring
 * constructor arguments in the nested implementation.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Each factory method below builds a fresh object on every call, so two calls never return the
     * same instance; callers that need one shared instance must keep the result themselves.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * These provider fields are not final, so each must be assigned before any factory method
         * that reads it runs; a field still null makes the matching get() call throw
         * NullPointerException. Some field names differ from the type they supply (for example
         * currentAccountManagerProvider yields a CurrentMasterAccountResolver), so match fields by
         * their generic type.
         */
        private Provider<AccountUpgradeReporter> accountUpgradeReporterProvider;
        private Provider<AccountsSaver> accountsSaverProvider;
        private Provider<AutoLoginReporter> autoLoginReporterProvider;
        private Provider<AutoLoginUseCase> autoLoginUseCaseProvider;
        private Provider<UiLanguageProvider> bindUiLanguageProvider;
        private Provider<CheckLinkageRequest> checkLinkageRequestProvider;
        private Provider<CheckLocationIdUseCase> checkLocationIdUseCaseProvider;
        private Provider<TokenDroppingFacade> clientTokenDroppingWrapperProvider;
        private Provider<CurrentMasterAccountResolver> currentAccountManagerProvider;
        private Provider<DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;
        private Provider<EnvironmentDataMapper> environmentDataMapperProvider;
        private Provider<FlagRepository> flagRepositoryProvider;
        private Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;
        private Provider<GetChildCodeByUidParentRequest> getChildCodeByUidParentRequestProvider;
        private Provider<GetClientTokenUseCase> getClientTokenUseCaseProvider;
        private Provider<GetCodeByCookieRequest> getCodeByCookieRequestProvider;
        private Provider<GetCodeByMasterTokenRequest> getCodeByMasterTokenRequestProvider;
        private Provider<GetMasterTokenByDeviceCodeRequest> getMasterTokenByDeviceCodeRequestProvider;
        private Provider<GetMasterTokenByTrackIdRequest> getMasterTokenByTrackIdRequestProvider;
        private Provider<GetPush2faCodeRequest> getPush2faCodeRequestProvider;
        private Provider<GetQrLinkRequest> getQrLinkRequestProvider;
        private Provider<GetTrackPayloadRequest> getTrackPayloadRequestProvider;
        private Provider<GetUpgradeStatusUseCase> getUpgradeStatusUseCaseProvider;
        private Provider<LinkAuthReporter> linkAuthReporterProvider;
        private Provider<LoginController> loginControllerProvider;
        private Provider<MasterCredentialsProvider> masterCredentialsProvider;
        private Provider<PersonProfileHelper> personProfileHelperProvider;
        private Provider<BootstrapAccountsProvider> provideAccountsRetrieverProvider;
        private Provider<AccountsUpdater> provideAccountsUpdaterProvider;
        private Provider<AuthCookieDaoWrapper> provideAuthCookieDaoWrapperProvider;
        private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;
        private Provider<DatabaseHelper> provideDatabaseHelperProvider;
        private Provider<PushPayloadStorage> pushPayloadStorageProvider;
        private Provider<PushStatusReporter> silentPushReporterProvider;
        private Provider<SessionReporter> tokenActionReporterProvider;
        /**
         * Passed as is to the use case and performer that take properties, unlike every other
         * dependency, which is fetched through a provider at each build.
         */
        private final PassportProperties setProperties;

        /**
         * One call creates three objects: this use case, a new FetchAndSaveMasterAccountUseCase
         * and, inside it, a new FetchMasterAccountUseCase. The dispatchers provider is read three
         * times along the way. Arguments are positional, so their order must match the
         * constructor.
         */
        private AuthorizeByDeviceCodeUseCase authorizeByDeviceCodeUseCase() {
            return new AuthorizeByDeviceCodeUseCase(provideCoroutineDispatchersProvider.get(),
                    checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(),
                    getMasterTokenByDeviceCodeRequestProvider.get(), environmentDataMapperProvider.get(),
                    masterCredentialsProvider.get());
        }

        /**
         * Gets its use case through getAuthorizeByForwardTrackUseCase() rather than a provider
         * field, and gets its own PerformerErrorMapper.
         */
        private AuthorizeByForwardTrackPerformer authorizeByForwardTrackPerformer() {
            return new AuthorizeByForwardTrackPerformer(getAuthorizeByForwardTrackUseCase(),
                    new PerformerErrorMapper());
        }

        /**
         * Named for raw-JSON authorization, yet it builds a plain LoginPerformer backed only by
         * the login controller.
         */
        private LoginPerformer authorizeByRawJsonPerformer() {
            return new LoginPerformer(loginControllerProvider.get());
        }

        /**
         * Same chain as the device-code use case, with a session reporter passed as the fifth
         * argument. Because the constructors are positional, inserting a dependency means updating
         * this argument list in the same order.
         */
        private AuthorizeByTrackIdUseCase authorizeByTrackIdUseCase() {
            return new AuthorizeByTrackIdUseCase(provideCoroutineDispatchersProvider.get(),
                    checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(),
                    getMasterTokenByTrackIdRequestProvider.get(), tokenActionReporterProvider.get(),
                    environmentDataMapperProvider.get(), masterCredentialsProvider.get());
        }

        /**
         * Shares the login controller with the raw-JSON performer but also gets an error mapper,
         * which that one does not.
         */
        private AuthorizeByUserCredentialsPerformer authorizeByUserCredentialsPerformer() {
            return new AuthorizeByUserCredentialsPerformer(loginControllerProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * The account filter repository comes from a method call rather than a field, so this and
         * the accounts-list performer each get whatever that method returns at call time.
         */
        private AutoLoginPerformer autoLoginPerformer() {
            return new AutoLoginPerformer(autoLoginUseCaseProvider.get(), provideAccountsRetrieverProvider.get(),
                    autoLoginReporterProvider.get(), new PerformerErrorMapper(),
                    getAccountFilterRepository());
        }

        private CorruptMasterTokenPerformer corruptMasterTokenPerformer() {
            return new CorruptMasterTokenPerformer(provideAccountsRetrieverProvider.get(),
                    provideAccountsUpdaterProvider.get());
        }

        /**
         * Uses the same push payload storage and reporter providers as the saved-payload
         * performer, so deletion and reading go through the same storage source.
         */
        private DeleteSavedPushPayloadPerformer deleteSavedPushPayloadPerformer() {
            return new DeleteSavedPushPayloadPerformer(getPushPayloadFactory(), pushPayloadStorageProvider.get(),
                    silentPushReporterProvider.get());
        }

        private DropTokenPerformer dropTokenPerformer() {
            return new DropTokenPerformer(clientTokenDroppingWrapperProvider.get());
        }

        /**
         * Builds a new FetchMasterAccountUseCase on every call instead of reusing one, so both
         * authorize use cases hold their own fetch chain.
         */
        private FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase() {
            return new FetchAndSaveMasterAccountUseCase(provideCoroutineDispatchersProvider.get(),
                    fetchMasterAccountUseCase(), accountsSaverProvider.get());
        }

        /**
         * Takes five dependencies in a fixed positional order; the UI language provider is last.
         */
        private FetchMasterAccountUseCase fetchMasterAccountUseCase() {
            return new FetchMasterAccountUseCase(provideCoroutineDispatchersProvider.get(),
                    getAllUserInfoUseCaseProvider.get(), tokenActionReporterProvider.get(),
                    provideDatabaseHelperProvider.get(), bindUiLanguageProvider.get());
        }

        private GetAccountByMachineReadableLoginPerformer getAccountByMachineReadableLoginPerformer() {
            return new GetAccountByMachineReadableLoginPerformer(provideAccountsRetrieverProvider.get());
        }

        /**
         * The method name mentions lookup by name, while the built type is the generic
         * GetAccountPerformer.
         */
        private GetAccountPerformer getAccountByNamePerformer() {
            return new GetAccountPerformer(provideAccountsRetrieverProvider.get());
        }

        private GetAccountByUidPerformer getAccountByUidPerformer() {
            return new GetAccountByUidPerformer(provideAccountsRetrieverProvider.get());
        }

        private GetAccountUpgradeStatusPerformer getAccountUpgradeStatusPerformer() {
            return new GetAccountUpgradeStatusPerformer(provideAccountsRetrieverProvider.get(),
                    getUpgradeStatusUseCaseProvider.get(), accountUpgradeReporterProvider.get());
        }

        private GetAccountsListPerformer getAccountsListPerformer() {
            return new GetAccountsListPerformer(provideAccountsRetrieverProvider.get(), getAccountFilterRepository());
        }

        private GetAuthCookiePerformer getAuthCookiePerformer() {
            return new GetAuthCookiePerformer(provideAuthCookieDaoWrapperProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * One call creates three objects: the performer, a new GetChildCodeByUidParentUseCase and
         * a new PerformerErrorMapper.
         */
        private GetChildCodeByUidParentPerformer getChildCodeByUidParentPerformer() {
            return new GetChildCodeByUidParentPerformer(getChildCodeByUidParentUseCase(),
                    new PerformerErrorMapper());
        }

        /**
         * setProperties is the third argument here, between the request and the accounts
         * retriever.
         */
        private GetChildCodeByUidParentUseCase getChildCodeByUidParentUseCase() {
            return new GetChildCodeByUidParentUseCase(provideCoroutineDispatchersProvider.get(),
                    getChildCodeByUidParentRequestProvider.get(), setProperties, provideAccountsRetrieverProvider.get(),
                    environmentDataMapperProvider.get());
        }

        private GetCodeByCookiePerformer getCodeByCookiePerformer() {
            return new GetCodeByCookiePerformer(getCodeByCookieRequestProvider.get(),
                    new PerformerErrorMapper(), masterCredentialsProvider.get(),
                    environmentDataMapperProvider.get());
        }

        /**
         * Takes both the accounts retriever and the accounts updater, plus setProperties as the
         * fourth argument.
         */
        private GetCodeByUidPerformer getCodeByUidPerformer() {
            return new GetCodeByUidPerformer(provideAccountsRetrieverProvider.get(),
                    provideAccountsUpdaterProvider.get(), getCodeByMasterTokenRequestProvider.get(), setProperties,
                    environmentDataMapperProvider.get());
        }

        private GetCurrentAccountPerformer getCurrentAccountPerformer() {
            return new GetCurrentAccountPerformer(currentAccountManagerProvider.get());
        }

        private GetDeviceCodePerformer getDeviceCodePerformer() {
            return new GetDeviceCodePerformer(deviceAuthorizationHelperProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * The method name mentions a credential-manager flag for auto-login, while the built type
         * is the general GetFlagPerformer over the whole flag repository.
         */
        private GetFlagPerformer getFlagCredentialManagerForAutoLoginPerformer() {
            return new GetFlagPerformer(flagRepositoryProvider.get());
        }

        private GetLinkageStatePerformer getLinkageStatePerformer() {
            return new GetLinkageStatePerformer(checkLinkageRequestProvider.get(),
                    new PerformerErrorMapper(),
                    provideAccountsRetrieverProvider.get(), masterCredentialsProvider.get(),
                    environmentDataMapperProvider.get());
        }

        private GetLocationIdPerformer getLocationIdPerformer() {
            return new GetLocationIdPerformer(provideAccountsRetrieverProvider.get());
        }

        private GetPersonProfilePerformer getPersonProfilePerformer() {
            return new GetPersonProfilePerformer(personProfileHelperProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * Builds without an error mapper, unlike the QR-link and track-payload performers that
         * also call network requests.
         */
        private GetPushCodePerformer getPushCodePerformer() {
            return new GetPushCodePerformer(provideAccountsRetrieverProvider.get(), getPush2faCodeRequestProvider.get(),
                    environmentDataMapperProvider.get(), silentPushReporterProvider.get());
        }

        private GetQrLinkPerformer getQrLinkPerformer() {
            return new GetQrLinkPerformer(getQrLinkRequestProvider.get(),
                    new PerformerErrorMapper(), linkAuthReporterProvider.get(),
                    environmentDataMapperProvider.get());
        }

        /**
         * Named for the saved push payload, yet it builds a SilentPushPayloadPerformer; it also
         * reads the flag repository, which the delete performer does not.
         */
        private SilentPushPayloadPerformer getSavedPushPayloadPerformer() {
            return new SilentPushPayloadPerformer(flagRepositoryProvider.get(),
                    getPushPayloadFactory(), pushPayloadStorageProvider.get(), silentPushReporterProvider.get());
        }

        /**
         * Named for silent-push config; builds a SilentPushPropertiesPerformer that depends only
         * on the flag repository.
         */
        private SilentPushPropertiesPerformer getSilentPushConfigPerformer() {
            return new SilentPushPropertiesPerformer(flagRepositoryProvider.get());
        }

        /**
         * The client-token use case comes from a provider here, so this performer does not build a
         * new use case chain the way the authorize methods do.
         */
        private GetTokenPerformer getTokenPerformer() {
            return new GetTokenPerformer(provideAccountsRetrieverProvider.get(), getClientTokenUseCaseProvider.get(),
                    new PerformerErrorMapper());
        }

        private GetTrackPayloadPerformer getTrackPayloadPerformer() {
            return new GetTrackPayloadPerformer(provideAccountsRetrieverProvider.get(),
                    getTrackPayloadRequestProvider.get(), new PerformerErrorMapper(),
                    environmentDataMapperProvider.get());
        }

        private GetUidByNormalizedLoginPerformer getUidByNormalizedLoginPerformer() {
            return new GetUidByNormalizedLoginPerformer(provideAccountsRetrieverProvider.get());
        }
    }
}
