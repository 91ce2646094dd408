/*
 * Builds PersonProfileHelper from eleven dependencies covering accounts, backend client choice,
 * preferences, time, context utilities, an x-token authorization request, three reporters and an
 * environment mapper. Only providers are stored. get() resolves all eleven and forwards them
 * through create to the helper constructor, in the declaration order of the fields. Each get()
 * returns a new helper.
 */
package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter;
import com.yandex.passport.internal.report.reporters.TrackReporter;
import com.yandex.passport.internal.report.reporters.UserInfoReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;


public final class PersonProfileHelperFactory implements Factory<PersonProfileHelper> {
    /**
     * Supplies the BootstrapAccountsProvider, passed first and named accountsRetriever in create.
     */
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    /**
     * Supplies the BackendClientChooser passed second, which create receives as clientChooser.
     */
    private final Provider<BackendClientChooser> clientProvider;
    /**
     * Supplies the AccountSynchronizer, the third argument to create and to the helper's constructor.
     */
    private final Provider<AccountSynchronizer> accountsTableProvider;
    /**
     * Supplies the PreferenceStorage, the fourth argument, received as preferenceStorage.
     */
    private final Provider<PreferenceStorage> storageProvider;
    /**
     * Supplies the Clock passed fifth; create keeps the name commonConfigProvider for the Clock
     * value it receives.
     */
    private final Provider<Clock> commonConfigProvider;
    /**
     * Supplies the ContextUtils, the sixth argument.
     */
    private final Provider<ContextUtils> contextUtilsProvider;
    /**
     * Supplies the AuthorizeByXTokenRequest, the seventh argument, which create receives as
     * authToTrackRequest.
     */
    private final Provider<AuthorizeByXTokenRequest> requestProvider;
    private final Provider<UserInfoReporter> uidReporterProvider;
    /**
     * Three reporter providers follow. UserInfoReporter, GetAuthorizationUrlReporter and
     * TrackReporter are passed in exactly this order.
     */
    private final Provider<GetAuthorizationUrlReporter> authorizationUrlReporterProvider;
    private final Provider<TrackReporter> profileReporterProvider;
    /**
     * Supplies the EnvironmentDataMapper, the eleventh and last argument.
     */
    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Stores the eleven providers without calling any of them, so building the factory never
     * obtains the helper's dependencies. A null provider is only noticed, with a
     * NullPointerException, when get() dereferences it.
     */
    public PersonProfileHelperFactory(
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<BackendClientChooser> clientProvider,
            Provider<AccountSynchronizer> accountsTableProvider,
            Provider<PreferenceStorage> storageProvider,
            Provider<Clock> commonConfigProvider,
            Provider<ContextUtils> contextUtilsProvider,
            Provider<AuthorizeByXTokenRequest> requestProvider,
            Provider<UserInfoReporter> uidReporterProvider,
            Provider<GetAuthorizationUrlReporter> authorizationUrlReporterProvider,
            Provider<TrackReporter> profileReporterProvider,
            Provider<EnvironmentDataMapper> mapperProvider) {
        this.accountsProvider = accountsProvider;
        this.clientProvider = clientProvider;
        this.accountsTableProvider = accountsTableProvider;
        this.storageProvider = storageProvider;
        this.commonConfigProvider = commonConfigProvider;
        this.contextUtilsProvider = contextUtilsProvider;
        this.requestProvider = requestProvider;
        this.uidReporterProvider = uidReporterProvider;
        this.authorizationUrlReporterProvider = authorizationUrlReporterProvider;
        this.profileReporterProvider = profileReporterProvider;
        this.mapperProvider = mapperProvider;
    }

    public static PersonProfileHelperFactory of(
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<BackendClientChooser> clientProvider,
            Provider<AccountSynchronizer> accountsTableProvider,
            Provider<PreferenceStorage> storageProvider,
            Provider<Clock> commonConfigProvider,
            Provider<ContextUtils> contextUtilsProvider,
            Provider<AuthorizeByXTokenRequest> requestProvider,
            Provider<UserInfoReporter> uidReporterProvider,
            Provider<GetAuthorizationUrlReporter> authorizationUrlReporterProvider,
            Provider<TrackReporter> profileReporterProvider,
            Provider<EnvironmentDataMapper> mapperProvider) {
        return new PersonProfileHelperFactory(
                accountsProvider,
                clientProvider,
                accountsTableProvider,
                storageProvider,
                commonConfigProvider,
                contextUtilsProvider,
                requestProvider,
                uidReporterProvider,
                authorizationUrlReporterProvider,
                profileReporterProvider,
                mapperProvider
        );
    }

    /**
     * Accepts already resolved values in field order, so callers holding all eleven objects can
     * skip the providers. Each argument goes unchanged to the same position in the
     * PersonProfileHelper constructor.
     */
    public static PersonProfileHelper create(
            BootstrapAccountsProvider accountsRetriever,
            BackendClientChooser clientChooser,
            AccountSynchronizer accountsTableProvider,
            PreferenceStorage preferenceStorage,
            Clock commonConfigProvider,
            ContextUtils contextUtils,
            AuthorizeByXTokenRequest authToTrackRequest,
            UserInfoReporter uidReporter,
            GetAuthorizationUrlReporter authorizationUrlReporter,
            TrackReporter profileReporter,
            EnvironmentDataMapper mapper) {
        return new PersonProfileHelper(
                accountsRetriever,
                clientChooser,
                accountsTableProvider,
                preferenceStorage,
                commonConfigProvider,
                contextUtils,
                authToTrackRequest,
                uidReporter,
                authorizationUrlReporter,
                profileReporter,
                mapper
        );
    }

    @Override
    public PersonProfileHelper get() {
        // Each provider is asked once per call, left to right from accounts to mapper. If one
        // throws, those after it are not asked and no helper is built; a later get() asks all
        // eleven again.
        return create(
                accountsProvider.get(),
                clientProvider.get(),
                accountsTableProvider.get(),
                storageProvider.get(),
                commonConfigProvider.get(),
                contextUtilsProvider.get(),
                requestProvider.get(),
                uidReporterProvider.get(),
                authorizationUrlReporterProvider.get(),
                profileReporterProvider.get(),
                mapperProvider.get()
        );
    }
}
