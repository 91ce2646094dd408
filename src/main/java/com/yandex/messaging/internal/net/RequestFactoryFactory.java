package com.yandex.messaging.internal.net;

import unnamed.AuthToken;
import unnamed.Analytics2;
import unnamed.Call;
import unnamed.InstanceProvider;
import unnamed.OnlineReporter;
import unnamed.SessionSource;

/**
 * Builds a RequestFactory from five providers. Unlike the image handler factory, it passes nothing
 * lazily.
 */
public final class RequestFactoryFactory implements AuthToken<RequestFactory> {
    private final InstanceProvider<Call.Factory> callFactoryProvider;
    private final InstanceProvider<RetryManager> retryManagerProvider;
    private final InstanceProvider<OnlineReporter> errorReporterProvider;
    private final InstanceProvider<Analytics2> tracerProvider;
    private final InstanceProvider<SessionSource> sessionProvider;

    private RequestFactoryFactory(
        InstanceProvider<Call.Factory> callFactoryProvider,
        InstanceProvider<RetryManager> retryExecutorProvider,
        InstanceProvider<OnlineReporter> errorReporterProvider,
        InstanceProvider<Analytics2> tracerProvider,
        InstanceProvider<SessionSource> sessionProvider
    ) {
        this.callFactoryProvider = callFactoryProvider;
        this.retryManagerProvider = retryExecutorProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.tracerProvider = tracerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public RequestFactory get() {
        // Every provider is resolved right away on each get(), and each call returns a new
        // RequestFactory. Dependency failures therefore surface here, not at first request.
        return createInstance(callFactoryProvider.get(), retryManagerProvider.get(), errorReporterProvider.get(), tracerProvider.get(), sessionProvider.get());
    }

    public static RequestFactoryFactory newInstance(
        InstanceProvider<Call.Factory> callFactoryProvider,
        InstanceProvider<RetryManager> retryExecutorProvider,
        InstanceProvider<OnlineReporter> errorReporterProvider,
        InstanceProvider<Analytics2> tracerProvider,
        InstanceProvider<SessionSource> sessionProvider
    ) {
        return new RequestFactoryFactory(callFactoryProvider, retryExecutorProvider, errorReporterProvider, tracerProvider, sessionProvider);
    }

    /**
     * The RetryManager is passed in as retryExecutor. Each call returns a new RequestFactory over
     * the given instances.
     */
    public static RequestFactory createInstance(Call.Factory callFactory, RetryManager retryExecutor, OnlineReporter errorReporter, Analytics2 tracer, SessionSource sessionSource) {
        return new RequestFactory(callFactory, retryExecutor, errorReporter, tracer, sessionSource);
    }
}
