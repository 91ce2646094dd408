package com.yandex.passport.internal.push;

import com.yandex.passport.data.network.PushSubscribeRequest;
import com.yandex.passport.data.network.PushUnsubscribeRequest;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.PushEventReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.ClockProvider;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds PushSubscriber from nine providers: subscribe and unsubscribe requests, storage, timing,
 * flags, reporting and environment mapping. The order is positional and must stay identical across
 * the fields, constructor, of(), create() and get().
 */
public final class PushSubscriberModule implements AuthToken<PushSubscriber> {
    private final BrickProvider<PushSubscribeRequest> subscribeRequest;
    private final BrickProvider<PushUnsubscribeRequest> unsubscribeRequest;
    private final BrickProvider<SubscriptionDao> subscriptionDao;
    private final BrickProvider<PushSubscriptionTimeDispatcher> timeDispatcher;
    /**
     * This takes ClockProvider, while PushSubscriptionTimeDispatcherModule takes Clock. They are
     * separate types and are wired separately.
     */
    private final BrickProvider<ClockProvider> clock;
    private final BrickProvider<PreferenceStorage> preferenceStorage;
    private final BrickProvider<FlagRepository> flags;
    private final BrickProvider<PushEventReporter> reporter;
    private final BrickProvider<EnvironmentDataMapper> environmentDataMapper;

    public PushSubscriberModule(BrickProvider<PushSubscribeRequest> subscribeRequest,
        BrickProvider<PushUnsubscribeRequest> unsubscribeRequest,
        BrickProvider<SubscriptionDao> subscriptionDao,
        BrickProvider<PushSubscriptionTimeDispatcher> timeDispatcher,
        BrickProvider<ClockProvider> clock,
        BrickProvider<PreferenceStorage> preferenceStorage, BrickProvider<FlagRepository> flags,
        BrickProvider<PushEventReporter> reporter,
        BrickProvider<EnvironmentDataMapper> environmentDataMapper) {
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

    public static PushSubscriberModule of(BrickProvider<PushSubscribeRequest> subscribeRequest,
        BrickProvider<PushUnsubscribeRequest> unsubscribeRequest,
        BrickProvider<SubscriptionDao> subscriptionDao,
        BrickProvider<PushSubscriptionTimeDispatcher> timeDispatcher,
        BrickProvider<ClockProvider> clock,
        BrickProvider<PreferenceStorage> preferenceStorage, BrickProvider<FlagRepository> flags,
        BrickProvider<PushEventReporter> reporter,
        BrickProvider<EnvironmentDataMapper> environmentDataMapper) {
        return new PushSubscriberModule(subscribeRequest, unsubscribeRequest, subscriptionDao,
            timeDispatcher, clock, preferenceStorage, flags, reporter, environmentDataMapper);
    }

    /**
     * Static, so a subscriber can be built from resolved objects. Argument order must match
     * PushSubscriber's constructor.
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
        // All nine providers are resolved on every call, left to right. The time dispatcher is
        // built at that moment if its provider does not cache, and a new PushSubscriber is
        // returned each time.
        return create(subscribeRequest.get(), unsubscribeRequest.get(), subscriptionDao.get(),
            timeDispatcher.get(), clock.get(), preferenceStorage.get(), flags.get(),
            reporter.get(), environmentDataMapper.get());
    }
}
