package com.yandex.passport.internal.usecase;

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

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds a new GetClientTokenUseCase on every get(). This is the widest factory here, with twelve
 * dependencies fetched again per call.
 */
public final class GetClientTokenUseCaseFactory implements do1<GetClientTokenUseCase> {

    private final KQ3<CoroutineDispatchers> dispatcherProvider;
    private final KQ3<PassportProperties> propertiesProvider;
    private final KQ3<ClientTokenDao> daoProvider;
    private final KQ3<DatabaseStorage> databaseProvider;
    private final KQ3<AccountsUpdater> updaterProvider;
    private final KQ3<EventReporter> analyticsProvider;
    private final KQ3<GetClientOrMasterTokenByMasterTokenRequest> requestProvider;
    private final KQ3<DatabaseHelper> databaseHelperProvider;
    private final KQ3<PushSubscriptionScheduler> pushProvider;
    private final KQ3<SessionReporter> reporterProvider;
    private final KQ3<PushSubscriber> subscriberProvider;
    private final KQ3<EnvironmentDataMapper> mapperProvider;

    /**
     * Only stores the twelve providers. Their type arguments are all distinct, so a swapped pair
     * fails to compile. The order must still match create and newInstance.
     */
    public GetClientTokenUseCaseFactory(KQ3<CoroutineDispatchers> dispatcherProvider,
                                        KQ3<PassportProperties> propertiesProvider,
                                        KQ3<ClientTokenDao> daoProvider,
                                        KQ3<DatabaseStorage> databaseProvider,
                                        KQ3<AccountsUpdater> updaterProvider,
                                        KQ3<EventReporter> analyticsProvider,
                                        KQ3<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                        KQ3<DatabaseHelper> databaseHelperProvider,
                                        KQ3<PushSubscriptionScheduler> pushProvider,
                                        KQ3<SessionReporter> reporterProvider,
                                        KQ3<PushSubscriber> subscriberProvider,
                                        KQ3<EnvironmentDataMapper> mapperProvider) {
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
     * Static twin of the constructor, taking the same twelve providers in the same order.
     */
    public static GetClientTokenUseCaseFactory create(KQ3<CoroutineDispatchers> dispatcherProvider,
                                                      KQ3<PassportProperties> propertiesProvider,
                                                      KQ3<ClientTokenDao> daoProvider,
                                                      KQ3<DatabaseStorage> databaseProvider,
                                                      KQ3<AccountsUpdater> updaterProvider,
                                                      KQ3<EventReporter> analyticsProvider,
                                                      KQ3<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                                      KQ3<DatabaseHelper> databaseHelperProvider,
                                                      KQ3<PushSubscriptionScheduler> pushProvider,
                                                      KQ3<SessionReporter> reporterProvider,
                                                      KQ3<PushSubscriber> subscriberProvider,
                                                      KQ3<EnvironmentDataMapper> mapperProvider) {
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
     * Despite the Provider suffix, each parameter is a resolved instance. The call below is
     * positional, so this order must equal the GetClientTokenUseCase constructor's: dispatchers,
     * properties, dao, database storage, accounts updater, event reporter, token request, database
     * helper, push scheduler, session reporter, push subscriber, mapper.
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

    /**
     * Calls get() on all twelve providers in field order. An exception from any of them stops
     * creation, and earlier results are discarded.
     */
    @Override
    public GetClientTokenUseCase get() {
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
