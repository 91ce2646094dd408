/*
 * Dagger factory that builds ClientTokenDroppingInteractor, the type it implements Factory for. It
 * uses five providers: database helper, database storage, event reporter, push subscriber and push
 * subscription scheduler. create just keeps the providers; each get() resolves all five and hands
 * them to newInstance, which calls the ClientTokenDroppingInteractor constructor. Every call
 * therefore produces a new interactor, with no logic beyond this wiring.
 */
package com.yandex.passport.internal.core.tokens;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.DatabaseStorage;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;


public final class TokenActionsFactory implements Factory<ClientTokenDroppingInteractor> {
    private final Provider<DatabaseHelper> dbHelperProvider;
    private final Provider<DatabaseStorage> databaseProvider;
    private final Provider<EventReporter> analyticsProvider;
    private final Provider<PushSubscriber> subscriberProvider;
    private final Provider<PushSubscriptionScheduler> pushProvider;

    public TokenActionsFactory(
            Provider<DatabaseHelper> dbHelperProvider,
            Provider<DatabaseStorage> databaseProvider,
            Provider<EventReporter> analyticsProvider,
            Provider<PushSubscriber> subscriberProvider,
            Provider<PushSubscriptionScheduler> pushProvider) {
        this.dbHelperProvider = dbHelperProvider;
        this.databaseProvider = databaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.subscriberProvider = subscriberProvider;
        this.pushProvider = pushProvider;
    }

    public static TokenActionsFactory create(
            Provider<DatabaseHelper> dbHelperProvider,
            Provider<DatabaseStorage> databaseProvider,
            Provider<EventReporter> analyticsProvider,
            Provider<PushSubscriber> subscriberProvider,
            Provider<PushSubscriptionScheduler> pushProvider) {
        return new TokenActionsFactory(dbHelperProvider, databaseProvider, analyticsProvider, subscriberProvider, pushProvider);
    }

    /**
     * The parameter order (dbHelper, database, analytics, subscriber, push) matches the
     * constructor call below and the order in which get() supplies values. A new dependency must
     * be added in all three places.
     */
    public static ClientTokenDroppingInteractor newInstance(
            DatabaseHelper dbHelper, DatabaseStorage database,
            EventReporter analytics, PushSubscriber subscriber, PushSubscriptionScheduler push) {
        return new ClientTokenDroppingInteractor(dbHelper, database, analytics, subscriber, push);
    }

    @Override
    public ClientTokenDroppingInteractor get() {
        // Each provider is called once per get(), so five lookups happen for every interactor
        // built.
        return newInstance(
                dbHelperProvider.get(), databaseProvider.get(),
                analyticsProvider.get(), subscriberProvider.get(), pushProvider.get());
    }
}
