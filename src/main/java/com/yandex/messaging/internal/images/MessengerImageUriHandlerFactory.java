/*
 * Dagger factory that builds MessengerImageUriHandler from three providers. get wraps each
 * provider as a Lazy, so the handler resolves its dependencies only when a load first needs them.
 * The static methods let callers create the factory, or a handler straight from Lazy values.
 */
package com.yandex.messaging.internal.images;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.os.Handler;

import com.yandex.messaging.internal.authorized.UserComponentHolder;

import dagger.Lazy;
import unnamed.OnlineReporter;
import dagger.internal.DoubleCheck;

public final class MessengerImageUriHandlerFactory implements Factory<MessengerImageUriHandler> {
    private final Provider<Handler> handlerProvider;
    private final Provider<UserComponentHolder> authorizedProvider;
    private final Provider<OnlineReporter> errorReporterProvider;

    private MessengerImageUriHandlerFactory(
        Provider<Handler> handlerProvider,
        Provider<UserComponentHolder> authorizedProvider,
        Provider<OnlineReporter> errorReporterProvider) {
        this.handlerProvider = handlerProvider;
        this.authorizedProvider = authorizedProvider;
        this.errorReporterProvider = errorReporterProvider;
    }


    @Override
    public MessengerImageUriHandler get() {
        // DoubleCheck.lazy memoizes each provider, so each dependency is fetched at most once per
        // handler instance, and a new handler is built on every get.
        return createInstance(DoubleCheck.lazy(handlerProvider), DoubleCheck.lazy(authorizedProvider), DoubleCheck.lazy(errorReporterProvider));
    }

    /**
     * The constructor is private, so this is the way to obtain a factory.
     */
    public static MessengerImageUriHandlerFactory newInstance(
        Provider<Handler> handlerProvider,
        Provider<UserComponentHolder> authorizedProvider,
        Provider<OnlineReporter> errorReporterProvider
    ) {
        return new MessengerImageUriHandlerFactory(handlerProvider, authorizedProvider, errorReporterProvider);
    }

    /**
     * Builds a handler without providers, for callers that already hold Lazy dependencies.
     */
    public static MessengerImageUriHandler createInstance(Lazy<Handler> handlerProvider,
                                                          Lazy<UserComponentHolder> authorizedProvider,
                                                          Lazy<OnlineReporter> errorReporterProvider) {
        return new MessengerImageUriHandler(handlerProvider, authorizedProvider, errorReporterProvider);
    }


}
