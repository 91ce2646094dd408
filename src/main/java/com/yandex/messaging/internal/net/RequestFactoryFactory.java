/*
 * Dagger factory for RequestFactory. It keeps five providers and, on each get, resolves all of
 * them eagerly and passes the results to createInstance. newInstance is the only way to build the
 * factory, since its constructor is private.
 */
package com.yandex.messaging.internal.net;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Call;

import unnamed.MessengerAnalytics;
import unnamed.OnlineReporter;
import unnamed.SessionSource;

public final class RequestFactoryFactory implements Factory<RequestFactory> {
    private final Provider<Call.Factory> callFactoryProvider;
    private final Provider<RetryManager> retryManagerProvider;
    private final Provider<OnlineReporter> errorReporterProvider;
    private final Provider<MessengerAnalytics> tracerProvider;
    private final Provider<SessionSource> sessionProvider;

    private RequestFactoryFactory(
        Provider<Call.Factory> callFactoryProvider,
        Provider<RetryManager> retryExecutorProvider,
        Provider<OnlineReporter> errorReporterProvider,
        Provider<MessengerAnalytics> tracerProvider,
        Provider<SessionSource> sessionProvider
    ) {
        this.callFactoryProvider = callFactoryProvider;
        this.retryManagerProvider = retryExecutorProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.tracerProvider = tracerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public RequestFactory get() {
        // All five providers are queried on every call, and a new RequestFactory is returned each
        // time; whether the dependencies are shared depends on the providers.
        return createInstance(callFactoryProvider.get(), retryManagerProvider.get(), errorReporterProvider.get(), tracerProvider.get(), sessionProvider.get());
    }

    public static RequestFactoryFactory newInstance(
        Provider<Call.Factory> callFactoryProvider,
        Provider<RetryManager> retryExecutorProvider,
        Provider<OnlineReporter> errorReporterProvider,
        Provider<MessengerAnalytics> tracerProvider,
        Provider<SessionSource> sessionProvider
    ) {
        // The retry manager provider arrives under the parameter name retryExecutorProvider and is
        // stored as retryManagerProvider.
        return new RequestFactoryFactory(callFactoryProvider, retryExecutorProvider, errorReporterProvider, tracerProvider, sessionProvider);
    }

    /**
     * Builds a RequestFactory directly from already resolved dependencies, with no providers
     * involved.
     */
    public static RequestFactory createInstance(Call.Factory callFactory, RetryManager retryExecutor, OnlineReporter errorReporter, MessengerAnalytics tracer, SessionSource sessionSource) {
        return new RequestFactory(callFactory, retryExecutor, errorReporter, tracer, sessionSource);
    }
}
