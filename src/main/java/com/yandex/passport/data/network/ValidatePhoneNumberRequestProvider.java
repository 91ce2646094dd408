package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a ValidatePhoneNumberRequest. It takes a ResponseTransformer and, unlike the token-based
 * providers, no MasterTokenTombstoneManager.
 */
public final class ValidatePhoneNumberRequestProvider implements AuthToken<ValidatePhoneNumberRequest> {

    private final BrickProvider<CoroutineDispatchers> dispatchers;

    private final BrickProvider<RetryingOkHttpUseCase> useCase;

    private final BrickProvider<BackendReporter> client;

    /**
     * Despite the name inputProvider, this supplies the
     * ValidatePhoneNumberRequest.ResponseTransformer.
     */
    private final BrickProvider<ValidatePhoneNumberRequest.ResponseTransformer> inputProvider;

    private final BrickProvider<ValidatePhoneNumberRequest.RequestFactory> factory;

    public ValidatePhoneNumberRequestProvider(final BrickProvider<CoroutineDispatchers> dispatchers, final BrickProvider<RetryingOkHttpUseCase> useCase, final BrickProvider<BackendReporter> client, final BrickProvider<ValidatePhoneNumberRequest.ResponseTransformer> inputProvider, final BrickProvider<ValidatePhoneNumberRequest.RequestFactory> factory) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.inputProvider = inputProvider;
        this.factory = factory;
    }

    public static ValidatePhoneNumberRequestProvider create(final BrickProvider<CoroutineDispatchers> dispatchers, final BrickProvider<RetryingOkHttpUseCase> useCase, final BrickProvider<BackendReporter> client, final BrickProvider<ValidatePhoneNumberRequest.ResponseTransformer> inputProvider, final BrickProvider<ValidatePhoneNumberRequest.RequestFactory> factory) {
        return new ValidatePhoneNumberRequestProvider(dispatchers, useCase, client, inputProvider, factory);
    }

    /**
     * The arguments are positional and match the ValidatePhoneNumberRequest constructor, so keep
     * this order in step with get().
     */
    public static ValidatePhoneNumberRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final ValidatePhoneNumberRequest.ResponseTransformer inputProvider, final ValidatePhoneNumberRequest.RequestFactory factory) {
        return new ValidatePhoneNumberRequest(dispatchers, useCase, client, inputProvider, factory);
    }

    /**
     * Resolves every BrickProvider on each call and returns a new request. No instance is cached
     * here.
     */
    @Override
    public ValidatePhoneNumberRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), inputProvider.get(), factory.get());
    }
}
