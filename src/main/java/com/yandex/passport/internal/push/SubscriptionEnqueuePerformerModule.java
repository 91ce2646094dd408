package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineContextProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds SubscriptionEnqueuePerformer. It needs both a CoroutineContextProvider and
 * CoroutineDispatchers, which are separate types and separate providers.
 */
public final class SubscriptionEnqueuePerformerModule implements AuthToken<SubscriptionEnqueuePerformer> {
    private final BrickProvider<Context> context;
    private final BrickProvider<CoroutineContextProvider> coroutineContextProvider;
    private final BrickProvider<CoroutineDispatchers> coroutineDispatchers;
    private final BrickProvider<PassportPushRegistrationUseCase> useCase;

    public SubscriptionEnqueuePerformerModule(BrickProvider<Context> context,
        BrickProvider<CoroutineContextProvider> coroutineContextProvider,
        BrickProvider<CoroutineDispatchers> coroutineDispatchers,
        BrickProvider<PassportPushRegistrationUseCase> useCase) {
        this.context = context;
        this.coroutineContextProvider = coroutineContextProvider;
        this.coroutineDispatchers = coroutineDispatchers;
        this.useCase = useCase;
    }

    public static SubscriptionEnqueuePerformerModule of(BrickProvider<Context> context,
        BrickProvider<CoroutineContextProvider> coroutineContextProvider,
        BrickProvider<CoroutineDispatchers> coroutineDispatchers,
        BrickProvider<PassportPushRegistrationUseCase> useCase) {
        return new SubscriptionEnqueuePerformerModule(context, coroutineContextProvider, coroutineDispatchers, useCase);
    }

    public static SubscriptionEnqueuePerformer create(Context context,
        CoroutineContextProvider coroutineContextProvider,
        CoroutineDispatchers coroutineDispatchers,
        PassportPushRegistrationUseCase useCase) {
        return new SubscriptionEnqueuePerformer(context, coroutineContextProvider, coroutineDispatchers, useCase);
    }

    @Override
    public SubscriptionEnqueuePerformer get() {
        // useCase is resolved eagerly here, which builds the registration use case. That use case
        // still holds its subscription manager only through a lazy wrapper.
        return create(context.get(), coroutineContextProvider.get(), coroutineDispatchers.get(),
            useCase.get());
    }
}
