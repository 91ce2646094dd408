/*
 * Dagger factory that builds an OnlineSubscriptions from four providers, resolving each of them
 * anew on every get.
 */
package com.yandex.messaging.internal.authorized.online;

import dagger.internal.Factory;
import javax.inject.Provider;

import unnamed.Clock;
import unnamed.ConnectionHolder;
import unnamed.OnlineStatusLogger;
import unnamed.RepetitiveCallFactory;

public final class OnlineSubscriptionsFactory implements Factory<OnlineSubscriptions> {
    private final Provider<Clock> clockProvider;
    private final Provider<ConnectionHolder> listenerProvider;
    private final Provider<OnlineStatusLogger> loggerProvider;
    private final Provider<RepetitiveCallFactory> schedulerProvider;

    /**
     * Parameter order is clock, scheduler, connection holder, logger; it matches create,
     * newInstance and the OnlineSubscriptions constructor, even though the fields are declared in
     * another order.
     */
    private OnlineSubscriptionsFactory(Provider<Clock> clockProvider, Provider<RepetitiveCallFactory> schedulerProvider, Provider<ConnectionHolder> listenerProvider, Provider<OnlineStatusLogger> loggerProvider) {
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.listenerProvider = listenerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call builds a new instance, and each instance registers itself with the connection
     * holder it receives, so repeated calls add further connection listeners.
     */
    @Override
    public OnlineSubscriptions get() {
        return newInstance(this.clockProvider.get(), this.schedulerProvider.get(), this.listenerProvider.get(), this.loggerProvider.get());
    }

    public static OnlineSubscriptionsFactory create(Provider<Clock> clockProvider, Provider<RepetitiveCallFactory> schedulerProvider, Provider<ConnectionHolder> listenerProvider, Provider<OnlineStatusLogger> loggerProvider) {
        return new OnlineSubscriptionsFactory(clockProvider, schedulerProvider, listenerProvider, loggerProvider);
    }

    /**
     * Public route to the package-private OnlineSubscriptions constructor for code outside this
     * package.
     */
    public static OnlineSubscriptions newInstance(Clock clock, RepetitiveCallFactory scheduler, ConnectionHolder listener, OnlineStatusLogger logger) {
        return new OnlineSubscriptions(clock, scheduler, listener, logger);
    }
}
