package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.DatabaseStorage;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces a new ClientTokenDroppingInteractor on each get(), with all five dependencies taken
 * from their providers each time.
 */
public final class TokenActionsFactory implements AuthToken<ClientTokenDroppingInteractor> {
    private final BrickProvider<DatabaseHelper> dbHelperProvider;
    private final BrickProvider<DatabaseStorage> databaseProvider;
    private final BrickProvider<EventReporter> analyticsProvider;
    private final BrickProvider<PushSubscriber> subscriberProvider;
    private final BrickProvider<PushSubscriptionScheduler> pushProvider;

    public TokenActionsFactory(
            BrickProvider<DatabaseHelper> dbHelperProvider,
            BrickProvider<DatabaseStorage> databaseProvider,
            BrickProvider<EventReporter> analyticsProvider,
            BrickProvider<PushSubscriber> subscriberProvider,
            BrickProvider<PushSubscriptionScheduler> pushProvider) {
        this.dbHelperProvider = dbHelperProvider;
        this.databaseProvider = databaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.subscriberProvider = subscriberProvider;
        this.pushProvider = pushProvider;
    }

    public static TokenActionsFactory create(
            BrickProvider<DatabaseHelper> dbHelperProvider,
            BrickProvider<DatabaseStorage> databaseProvider,
            BrickProvider<EventReporter> analyticsProvider,
            BrickProvider<PushSubscriber> subscriberProvider,
            BrickProvider<PushSubscriptionScheduler> pushProvider) {
        return new TokenActionsFactory(dbHelperProvider, databaseProvider, analyticsProvider, subscriberProvider, pushProvider);
    }

    /**
     * Argument order follows the interactor constructor: helper, storage, reporter, subscriber,
     * scheduler. Keep create, the fields and this list in the same order.
     */
    public static ClientTokenDroppingInteractor newInstance(
            DatabaseHelper dbHelper, DatabaseStorage database,
            EventReporter analytics, PushSubscriber subscriber, PushSubscriptionScheduler push) {
        return new ClientTokenDroppingInteractor(dbHelper, database, analytics, subscriber, push);
    }

    @Override
    public ClientTokenDroppingInteractor get() {
        // Each provider is asked once per call, in field order.
        return newInstance(
                dbHelperProvider.get(), databaseProvider.get(),
                analyticsProvider.get(), subscriberProvider.get(), pushProvider.get());
    }
}
