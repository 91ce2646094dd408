package com.yandex.messaging.internal.authorized.online;

import unnamed.AuthToken;
import unnamed.Clock;
import unnamed.ConnectionHolder;
import unnamed.InstanceProvider;
import unnamed.OnlineStatusLogger;
import unnamed.SubscriptionScheduler;

/**
 * Factory: get() builds a new OnlineSubscriptions on every call, taking a value from each
 * provider. Each instance registers itself with the ConnectionHolder it receives, so every call
 * adds another listener there.
 */
public final class OnlineSubscriptionsFactory implements AuthToken<OnlineSubscriptions> {
    private final InstanceProvider<Clock> clockProvider;
    private final InstanceProvider<ConnectionHolder> listenerProvider;
    private final InstanceProvider<OnlineStatusLogger> loggerProvider;
    private final InstanceProvider<SubscriptionScheduler> schedulerProvider;

    private OnlineSubscriptionsFactory(InstanceProvider<Clock> clockProvider, InstanceProvider<SubscriptionScheduler> schedulerProvider, InstanceProvider<ConnectionHolder> listenerProvider, InstanceProvider<OnlineStatusLogger> loggerProvider) {
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.listenerProvider = listenerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public OnlineSubscriptions get() {
        return newInstance(this.clockProvider.get(), this.schedulerProvider.get(), this.listenerProvider.get(), this.loggerProvider.get());
    }

    public static OnlineSubscriptionsFactory create(InstanceProvider<Clock> clockProvider, InstanceProvider<SubscriptionScheduler> schedulerProvider, InstanceProvider<ConnectionHolder> listenerProvider, InstanceProvider<OnlineStatusLogger> loggerProvider) {
        return new OnlineSubscriptionsFactory(clockProvider, schedulerProvider, listenerProvider, loggerProvider);
    }

    /**
     * Static so an instance can be built from plain values without providers; the arguments follow
     * the constructor order.
     */
    public static OnlineSubscriptions newInstance(Clock clock, SubscriptionScheduler scheduler, ConnectionHolder listener, OnlineStatusLogger logger) {
        return new OnlineSubscriptions(clock, scheduler, listener, logger);
    }
}
