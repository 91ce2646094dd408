/*
 * Creates retrying, cancellable network requests that share one call factory, retry manager, error
 * reporter and analytics tracer.
 */
package com.yandex.messaging.internal.net;

import java.util.UUID;

import okhttp3.Call;

import unnamed.MessengerAnalytics;
import unnamed.ApiCall;
import unnamed.BackoffPolicy;
import unnamed.CancellableCall;
import unnamed.OnlineReporter;
import unnamed.RandomExponentialBackoff;
import unnamed.SessionSource;

public class RequestFactory {
    private final Call.Factory callFactory;
    private final RetryManager retryManager;
    private final OnlineReporter errorReporter;
    private final MessengerAnalytics tracer;

    private final SessionSource sessionSource;

    RequestFactory(Call.Factory callFactory, RetryManager retryManager, OnlineReporter errorReporter,
                   MessengerAnalytics tracer, SessionSource sessionSource) {
        this.callFactory = callFactory;
        this.retryManager = retryManager;
        this.errorReporter = errorReporter;
        this.tracer = tracer;
        this.sessionSource = sessionSource;
    }

    public <T> CancellableCall request(ApiCall<T> spec) {
        // Each request gets a fresh random UUID as its id and its own RandomExponentialBackoff, so
        // retry state is never shared between requests.
        return requestWithId(UUID.randomUUID().toString(), spec, new RandomExponentialBackoff());
    }

    public <T> CancellableCall requestWithId(String requestId, ApiCall<T> spec, BackoffPolicy retryPolicy) {
        // The session is read from sessionSource at the moment the request is created and handed
        // to the request as it is then.
        return new RetryingRequest<>(callFactory, retryManager, errorReporter, tracer, sessionSource.current(), requestId, spec, retryPolicy);
    }
}
