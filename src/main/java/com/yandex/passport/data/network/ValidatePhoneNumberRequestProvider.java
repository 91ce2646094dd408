/*
 * Builds ValidatePhoneNumberRequest objects from dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter, a ResponseTransformer and the request's RequestFactory. The constructor keeps
 * the five providers; get resolves them in field order and passes the values through provide to
 * the request constructor. Its dependencies match those of GetConfigRequestProvider, with the
 * transformer placed before the factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class ValidatePhoneNumberRequestProvider implements Factory<ValidatePhoneNumberRequest> {

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<RetryingOkHttpUseCase> useCase;

    private final Provider<BackendReporter> client;

    /**
     * Supplies the ValidatePhoneNumberRequest.ResponseTransformer, which is passed fourth to the
     * constructor.
     */
    private final Provider<ValidatePhoneNumberRequest.ResponseTransformer> inputProvider;

    /**
     * Supplies the RequestFactory, which is passed last, after the transformer; some other
     * providers in this package pass their factory fourth instead.
     */
    private final Provider<ValidatePhoneNumberRequest.RequestFactory> factory;

    public ValidatePhoneNumberRequestProvider(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<ValidatePhoneNumberRequest.ResponseTransformer> inputProvider, final Provider<ValidatePhoneNumberRequest.RequestFactory> factory) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.inputProvider = inputProvider;
        this.factory = factory;
    }

    public static ValidatePhoneNumberRequestProvider create(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<ValidatePhoneNumberRequest.ResponseTransformer> inputProvider, final Provider<ValidatePhoneNumberRequest.RequestFactory> factory) {
        return new ValidatePhoneNumberRequestProvider(dispatchers, useCase, client, inputProvider, factory);
    }

    /**
     * Arguments go positionally to the ValidatePhoneNumberRequest constructor, so this parameter
     * order must track it.
     */
    public static ValidatePhoneNumberRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final ValidatePhoneNumberRequest.ResponseTransformer inputProvider, final ValidatePhoneNumberRequest.RequestFactory factory) {
        return new ValidatePhoneNumberRequest(dispatchers, useCase, client, inputProvider, factory);
    }

    /**
     * Each call resolves every provider anew and returns a separate request.
     */
    @Override
    public ValidatePhoneNumberRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), inputProvider.get(), factory.get());
    }
}
