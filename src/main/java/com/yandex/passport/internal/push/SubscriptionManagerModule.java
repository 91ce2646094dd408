/*
 * Assembles a GreatAgainPushSubscriptionManager from twelve providers covering properties,
 * accounts, storage, reporting, flags and push plumbing. The constructor stores them; get()
 * resolves each in field order and calls create(), which forwards them to the manager's
 * constructor in that same order. Several inputs are outputs of other factories here:
 * PushSubscriber from PushSubscriberModule, PushAvailabilityDetector from
 * PushNotificationStoreModule, PushTokenSource from PushTokenSourceModule and PushPlatformsHolder
 * from IpcDispatcherModule. RegistrationUseCaseModule defers this type behind a Lazy, so the
 * manager is built only when the use case first needs it.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.provider.communication.PushPlatformsHolder;
import com.yandex.passport.internal.provider.communication.PushTokenSource;
import com.yandex.passport.internal.report.reporters.PushEventReporter;
import com.yandex.passport.internal.util.ClockProvider;


public final class SubscriptionManagerModule implements Factory<GreatAgainPushSubscriptionManager> {
    private final Provider<PassportProperties> properties;
    /**
     * When this is PushSubscriberModule, resolving it builds a new PushSubscriber, with its nine
     * inputs, for each manager.
     */
    private final Provider<PushSubscriber> subscriber;
    private final Provider<BootstrapAccountsProvider> accounts;
    private final Provider<SubscriptionDao> accountDao;
    private final Provider<ClockProvider> clock;
    /**
     * Named accountsHolder but typed PushAvailabilityDetector; create() passes it sixth, matching
     * the manager's constructor.
     */
    private final Provider<PushAvailabilityDetector> accountsHolder;
    private final Provider<PushEventReporter> reporter;
    private final Provider<DatabaseHelper> databaseHelper;
    private final Provider<FlagRepository> flags;
    /**
     * PushTokenSourceModule rejects a null source, so when it backs this provider, get() throws
     * NullPointerException instead of passing null on.
     */
    private final Provider<PushTokenSource> tokenRegistry;
    private final Provider<NotificationStateChecker> performerProvider;
    /**
     * IpcDispatcherModule creates a new PushPlatformsHolder per get(), and IpcModule also hands
     * this type to IPCImpl; the manager and IPCImpl share one holder only if the provider passed
     * in caches.
     */
    private final Provider<PushPlatformsHolder> ipcDispatcher;

    public SubscriptionManagerModule(Provider<PassportProperties> properties,
        Provider<PushSubscriber> subscriber, Provider<BootstrapAccountsProvider> accounts,
        Provider<SubscriptionDao> accountDao, Provider<ClockProvider> clock,
        Provider<PushAvailabilityDetector> accountsHolder,
        Provider<PushEventReporter> reporter, Provider<DatabaseHelper> databaseHelper,
        Provider<FlagRepository> flags, Provider<PushTokenSource> tokenRegistry,
        Provider<NotificationStateChecker> performerProvider,
        Provider<PushPlatformsHolder> ipcDispatcher) {
        this.properties = properties;
        this.subscriber = subscriber;
        this.accounts = accounts;
        this.accountDao = accountDao;
        this.clock = clock;
        this.accountsHolder = accountsHolder;
        this.reporter = reporter;
        this.databaseHelper = databaseHelper;
        this.flags = flags;
        this.tokenRegistry = tokenRegistry;
        this.performerProvider = performerProvider;
        this.ipcDispatcher = ipcDispatcher;
    }

    public static SubscriptionManagerModule of(Provider<PassportProperties> properties,
        Provider<PushSubscriber> subscriber, Provider<BootstrapAccountsProvider> accounts,
        Provider<SubscriptionDao> accountDao, Provider<ClockProvider> clock,
        Provider<PushAvailabilityDetector> accountsHolder,
        Provider<PushEventReporter> reporter, Provider<DatabaseHelper> databaseHelper,
        Provider<FlagRepository> flags, Provider<PushTokenSource> tokenRegistry,
        Provider<NotificationStateChecker> performerProvider,
        Provider<PushPlatformsHolder> ipcDispatcher) {
        return new SubscriptionManagerModule(properties, subscriber, accounts, accountDao, clock,
            accountsHolder, reporter, databaseHelper, flags, tokenRegistry, performerProvider,
            ipcDispatcher);
    }

    public static GreatAgainPushSubscriptionManager create(PassportProperties properties,
        PushSubscriber subscriber, BootstrapAccountsProvider accounts, SubscriptionDao accountDao,
        ClockProvider clock, PushAvailabilityDetector accountsHolder,
        PushEventReporter reporter, DatabaseHelper databaseHelper, FlagRepository flags,
        PushTokenSource tokenRegistry, NotificationStateChecker performerProvider,
        PushPlatformsHolder ipcDispatcher) {
        return new GreatAgainPushSubscriptionManager(properties, subscriber, accounts, accountDao,
            clock, accountsHolder, reporter, databaseHelper, flags,
            tokenRegistry, performerProvider, ipcDispatcher);
    }

    @Override
    public GreatAgainPushSubscriptionManager get() {
        // An exception propagates from the first failing provider; if tokenRegistry.get() throws,
        // for example, performerProvider and ipcDispatcher are never resolved and no manager is
        // made.
        return create(properties.get(), subscriber.get(), accounts.get(), accountDao.get(),
            clock.get(), accountsHolder.get(), reporter.get(), databaseHelper.get(),
            flags.get(), tokenRegistry.get(), performerProvider.get(), ipcDispatcher.get());
    }
}
