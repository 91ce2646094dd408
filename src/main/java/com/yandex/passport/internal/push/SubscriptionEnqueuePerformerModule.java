/*
 * Builds a SubscriptionEnqueuePerformer from a Context, coroutine scopes, coroutine dispatchers
 * and a PassportPushRegistrationUseCase; this is the type PushBootstrapModule feeds into
 * PushSubscriptionScheduler. All four providers are resolved in get(), which makes a new performer
 * on each call.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;


/**
 * Builds SubscriptionEnqueuePerformer. It needs both a CoroutineScopes and
 * CoroutineDispatchers, which are separate types and separate providers.
 */
public final class SubscriptionEnqueuePerformerModule implements Factory<SubscriptionEnqueuePerformer> {
    private final Provider<Context> context;
    private final Provider<CoroutineScopes> coroutineContextProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    /**
     * When backed by RegistrationUseCaseModule, each performer gets its own use case and so its
     * own Lazy, which means two performers can each build a separate subscription manager.
     */
    private final Provider<PassportPushRegistrationUseCase> useCase;

    public SubscriptionEnqueuePerformerModule(Provider<Context> context,
        Provider<CoroutineScopes> coroutineContextProvider,
        Provider<CoroutineDispatchers> coroutineDispatchers,
        Provider<PassportPushRegistrationUseCase> useCase) {
        this.context = context;
        this.coroutineContextProvider = coroutineContextProvider;
        this.coroutineDispatchers = coroutineDispatchers;
        this.useCase = useCase;
    }

    public static SubscriptionEnqueuePerformerModule of(Provider<Context> context,
        Provider<CoroutineScopes> coroutineContextProvider,
        Provider<CoroutineDispatchers> coroutineDispatchers,
        Provider<PassportPushRegistrationUseCase> useCase) {
        return new SubscriptionEnqueuePerformerModule(context, coroutineContextProvider, coroutineDispatchers, useCase);
    }

    public static SubscriptionEnqueuePerformer create(Context context,
        CoroutineScopes coroutineContextProvider,
        CoroutineDispatchers coroutineDispatchers,
        PassportPushRegistrationUseCase useCase) {
        return new SubscriptionEnqueuePerformer(context, coroutineContextProvider, coroutineDispatchers, useCase);
    }

    @Override
    public SubscriptionEnqueuePerformer get() {
        // When useCase is RegistrationUseCaseModule, the use case is built here but its
        // subscription manager is not, so building a performer leaves SubscriptionManagerModule's
        // database, token and IPC inputs untouched.
        return create(context.get(), coroutineContextProvider.get(), coroutineDispatchers.get(),
            useCase.get());
    }
}
