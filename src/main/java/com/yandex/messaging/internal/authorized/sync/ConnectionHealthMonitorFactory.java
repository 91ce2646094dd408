/*
 * Dagger factory for ConnectionHealthMonitor. The clock, dispatcher and analytics providers are
 * resolved on each get, while the connection provider is wrapped in DoubleCheck.lazy instead.
 */
package com.yandex.messaging.internal.authorized.sync;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher;

import unnamed.MessengerAnalytics;
import unnamed.Clock;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import unnamed.MessengerConnection;

public final class ConnectionHealthMonitorFactory implements Factory<ConnectionHealthMonitor> {
    private final Provider<ProfileRemovedDispatcher> authorizedProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<MessengerAnalytics> statsProvider;
    private final Provider<MessengerConnection> syncEventsProvider;

    private ConnectionHealthMonitorFactory(Provider<Clock> clockProvider, Provider<ProfileRemovedDispatcher> authorizedProvider, Provider<MessengerAnalytics> statsProvider, Provider<MessengerConnection> syncEventsProvider) {
        this.clockProvider = clockProvider;
        this.authorizedProvider = authorizedProvider;
        this.statsProvider = statsProvider;
        this.syncEventsProvider = syncEventsProvider;
    }

    /**
     * DoubleCheck.lazy defers obtaining the MessengerConnection until the monitor first calls get
     * on it, in reportHealth, and then caches that one instance for this monitor. Each call
     * returns a new monitor that adds itself as a listener to the dispatcher.
     */
    @Override
    public ConnectionHealthMonitor get() {
        return newInstance(this.clockProvider.get(), this.authorizedProvider.get(), this.statsProvider.get(), DoubleCheck.lazy(this.syncEventsProvider));
    }

    /**
     * Static entry that only stores the providers, so nothing is resolved until get.
     */
    public static ConnectionHealthMonitorFactory create(Provider<Clock> clockProvider, Provider<ProfileRemovedDispatcher> authorizedProvider, Provider<MessengerAnalytics> statsProvider, Provider<MessengerConnection> syncEventsProvider) {
        return new ConnectionHealthMonitorFactory(clockProvider, authorizedProvider, statsProvider, syncEventsProvider);
    }

    /**
     * Takes a Lazy rather than a Provider, so the connection is resolved at most once per monitor.
     */
    public static ConnectionHealthMonitor newInstance(Clock clock, ProfileRemovedDispatcher authorized, MessengerAnalytics statsReporter, Lazy<MessengerConnection> syncEvents) {
        return new ConnectionHealthMonitor(clock, authorized, statsReporter, syncEvents);
    }
}
