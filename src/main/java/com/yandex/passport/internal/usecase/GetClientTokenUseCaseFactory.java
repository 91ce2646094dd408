/*
 * Builds GetClientTokenUseCase for Dagger from twelve providers covering dispatchers, properties,
 * a client token DAO, database storage and helper, an accounts updater, an event reporter, the
 * GetClientOrMasterTokenByMasterTokenRequest, push subscription scheduling and subscribing, a
 * session reporter and the environment data mapper. The constructor and create only keep
 * references; get() resolves all twelve in declaration order and passes them through newInstance,
 * so each call returns a new use case. Every parameter type is distinct, so the compiler rejects
 * any misordering of the long argument lists.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.dao.ClientTokenDao;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.DatabaseStorage;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.report.reporters.SessionReporter;


public final class GetClientTokenUseCaseFactory implements Factory<GetClientTokenUseCase> {

    /**
     * Resolved first on each get(); a failure here means no other provider is touched.
     */
    private final Provider<CoroutineDispatchers> dispatcherProvider;
    private final Provider<PassportProperties> propertiesProvider;
    private final Provider<ClientTokenDao> daoProvider;
    /**
     * DatabaseStorage and the DatabaseHelper below come from separate providers and take the
     * fourth and eighth slots, with three other dependencies between them.
     */
    private final Provider<DatabaseStorage> databaseProvider;
    private final Provider<AccountsUpdater> updaterProvider;
    /**
     * Named analyticsProvider and typed EventReporter; it is separate from the SessionReporter
     * supplied by reporterProvider.
     */
    private final Provider<EventReporter> analyticsProvider;
    /**
     * The same request type is also a dependency of GetMasterTokenByMasterTokenUseCase; each
     * factory resolves it from its own provider field.
     */
    private final Provider<GetClientOrMasterTokenByMasterTokenRequest> requestProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    /**
     * Push scheduling and push subscribing are distinct dependencies: PushSubscriptionScheduler
     * goes ninth and PushSubscriber eleventh, with the SessionReporter between them.
     */
    private final Provider<PushSubscriptionScheduler> pushProvider;
    private final Provider<SessionReporter> reporterProvider;
    private final Provider<PushSubscriber> subscriberProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Assigns every provider without invoking it, so construction cannot fail on a dependency and
     * no database or network object is created yet.
     */
    public GetClientTokenUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                        Provider<PassportProperties> propertiesProvider,
                                        Provider<ClientTokenDao> daoProvider,
                                        Provider<DatabaseStorage> databaseProvider,
                                        Provider<AccountsUpdater> updaterProvider,
                                        Provider<EventReporter> analyticsProvider,
                                        Provider<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                        Provider<DatabaseHelper> databaseHelperProvider,
                                        Provider<PushSubscriptionScheduler> pushProvider,
                                        Provider<SessionReporter> reporterProvider,
                                        Provider<PushSubscriber> subscriberProvider,
                                        Provider<EnvironmentDataMapper> mapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.propertiesProvider = propertiesProvider;
        this.daoProvider = daoProvider;
        this.databaseProvider = databaseProvider;
        this.updaterProvider = updaterProvider;
        this.analyticsProvider = analyticsProvider;
        this.requestProvider = requestProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.pushProvider = pushProvider;
        this.reporterProvider = reporterProvider;
        this.subscriberProvider = subscriberProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static form of the constructor; twelve parameters in the same order, no validation and no
     * caching.
     */
    public static GetClientTokenUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                      Provider<PassportProperties> propertiesProvider,
                                                      Provider<ClientTokenDao> daoProvider,
                                                      Provider<DatabaseStorage> databaseProvider,
                                                      Provider<AccountsUpdater> updaterProvider,
                                                      Provider<EventReporter> analyticsProvider,
                                                      Provider<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                                      Provider<DatabaseHelper> databaseHelperProvider,
                                                      Provider<PushSubscriptionScheduler> pushProvider,
                                                      Provider<SessionReporter> reporterProvider,
                                                      Provider<PushSubscriber> subscriberProvider,
                                                      Provider<EnvironmentDataMapper> mapperProvider) {
        return new GetClientTokenUseCaseFactory(dispatcherProvider,
                propertiesProvider,
                daoProvider,
                databaseProvider,
                updaterProvider,
                analyticsProvider,
                requestProvider,
                databaseHelperProvider,
                pushProvider,
                reporterProvider,
                subscriberProvider,
                mapperProvider);
    }

    /**
     * Takes already resolved objects; the Provider parameter names carry over from the fields but
     * hold plain instances.
     */
    public static GetClientTokenUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                    PassportProperties propertiesProvider,
                                                    ClientTokenDao daoProvider,
                                                    DatabaseStorage databaseProvider,
                                                    AccountsUpdater updaterProvider,
                                                    EventReporter analyticsProvider,
                                                    GetClientOrMasterTokenByMasterTokenRequest requestProvider,
                                                    DatabaseHelper databaseHelperProvider,
                                                    PushSubscriptionScheduler pushProvider,
                                                    SessionReporter reporterProvider,
                                                    PushSubscriber subscriberProvider,
                                                    EnvironmentDataMapper mapperProvider) {
        // Passes the twelve values positionally to the GetClientTokenUseCase constructor; because
        // no two parameter types coincide, a reordering here is a compile error.
        return new GetClientTokenUseCase(dispatcherProvider,
                propertiesProvider,
                daoProvider,
                databaseProvider,
                updaterProvider,
                analyticsProvider,
                requestProvider,
                databaseHelperProvider,
                pushProvider,
                reporterProvider,
                subscriberProvider,
                mapperProvider);
    }

    @Override
    public GetClientTokenUseCase get() {
        // Providers are called left to right, so a throw from, for example, daoProvider.get()
        // (third) stops the remaining nine from being asked, and the exception reaches whoever
        // requested the use case.
        return newInstance(dispatcherProvider.get(),
                propertiesProvider.get(),
                daoProvider.get(),
                databaseProvider.get(),
                updaterProvider.get(),
                analyticsProvider.get(),
                requestProvider.get(),
                databaseHelperProvider.get(),
                pushProvider.get(),
                reporterProvider.get(),
                subscriberProvider.get(),
                mapperProvider.get());
    }
}
