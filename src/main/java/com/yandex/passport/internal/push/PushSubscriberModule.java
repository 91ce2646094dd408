/*
 * Assembles a PushSubscriber from nine providers: subscribe and unsubscribe requests, a
 * SubscriptionDao, a PushSubscriptionTimeDispatcher, a clock, preference storage, flags, a
 * PushEventReporter and an EnvironmentDataMapper. The providers stay untouched until get(), which
 * resolves each once, in field order, and builds a new subscriber. The time dispatcher is the type
 * PushSubscriptionTimeDispatcherModule produces, and the finished subscriber feeds both
 * NotificationHelperModule and SubscriptionManagerModule.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.PushSubscribeRequest;
import com.yandex.passport.data.network.PushUnsubscribeRequest;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.PushEventReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.ClockProvider;


public final class PushSubscriberModule implements Factory<PushSubscriber> {
    private final Provider<PushSubscribeRequest> subscribeRequest;
    private final Provider<PushUnsubscribeRequest> unsubscribeRequest;
    private final Provider<SubscriptionDao> subscriptionDao;
    /**
     * When backed by PushSubscriptionTimeDispatcherModule, each subscriber gets a new dispatcher,
     * along with that dispatcher's own Clock and flags lookups.
     */
    private final Provider<PushSubscriptionTimeDispatcher> timeDispatcher;
    /**
     * Typed ClockProvider, which is distinct from the Clock type that
     * PushSubscriptionTimeDispatcherModule takes, so the subscriber and its time dispatcher may
     * receive different clock objects.
     */
    private final Provider<ClockProvider> clock;
    private final Provider<PreferenceStorage> preferenceStorage;
    private final Provider<FlagRepository> flags;
    private final Provider<PushEventReporter> reporter;
    private final Provider<EnvironmentDataMapper> environmentDataMapper;

    public PushSubscriberModule(Provider<PushSubscribeRequest> subscribeRequest,
        Provider<PushUnsubscribeRequest> unsubscribeRequest,
        Provider<SubscriptionDao> subscriptionDao,
        Provider<PushSubscriptionTimeDispatcher> timeDispatcher,
        Provider<ClockProvider> clock,
        Provider<PreferenceStorage> preferenceStorage, Provider<FlagRepository> flags,
        Provider<PushEventReporter> reporter,
        Provider<EnvironmentDataMapper> environmentDataMapper) {
        this.subscribeRequest = subscribeRequest;
        this.unsubscribeRequest = unsubscribeRequest;
        this.subscriptionDao = subscriptionDao;
        this.timeDispatcher = timeDispatcher;
        this.clock = clock;
        this.preferenceStorage = preferenceStorage;
        this.flags = flags;
        this.reporter = reporter;
        this.environmentDataMapper = environmentDataMapper;
    }

    public static PushSubscriberModule of(Provider<PushSubscribeRequest> subscribeRequest,
        Provider<PushUnsubscribeRequest> unsubscribeRequest,
        Provider<SubscriptionDao> subscriptionDao,
        Provider<PushSubscriptionTimeDispatcher> timeDispatcher,
        Provider<ClockProvider> clock,
        Provider<PreferenceStorage> preferenceStorage, Provider<FlagRepository> flags,
        Provider<PushEventReporter> reporter,
        Provider<EnvironmentDataMapper> environmentDataMapper) {
        return new PushSubscriberModule(subscribeRequest, unsubscribeRequest, subscriptionDao,
            timeDispatcher, clock, preferenceStorage, flags, reporter, environmentDataMapper);
    }

    /**
     * Argument order matches the PushSubscriber constructor; swapping two arguments of different
     * types fails to compile rather than silently passing the wrong value.
     */
    public static PushSubscriber create(PushSubscribeRequest subscribeRequest,
        PushUnsubscribeRequest unsubscribeRequest, SubscriptionDao subscriptionDao,
        PushSubscriptionTimeDispatcher timeDispatcher, ClockProvider clock,
        PreferenceStorage preferenceStorage, FlagRepository flags,
        PushEventReporter reporter, EnvironmentDataMapper environmentDataMapper) {
        return new PushSubscriber(subscribeRequest, unsubscribeRequest, subscriptionDao,
            timeDispatcher, clock, preferenceStorage, flags, reporter, environmentDataMapper);
    }

    @Override
    public PushSubscriber get() {
        // The module does no caching itself, so instances are shared only through scoped
        // providers; an exception from any get() aborts the build before the later providers run.
        return create(subscribeRequest.get(), unsubscribeRequest.get(), subscriptionDao.get(),
            timeDispatcher.get(), clock.get(), preferenceStorage.get(), flags.get(),
            reporter.get(), environmentDataMapper.get());
    }
}
