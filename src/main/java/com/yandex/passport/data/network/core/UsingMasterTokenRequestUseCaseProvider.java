/*
 * Supplies UsingMasterTokenRequestUseCase objects built from coroutine dispatchers and a
 * MasterTokenTombstoneManager. create and newInstance are generic, so a caller fixes TParams,
 * bounded by TokenHolder, and TResult at the call site; get() resolves both providers and
 * constructs a new use case each time.
 */
package com.yandex.passport.data.network.core;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;


/**
 * The type parameters only shape compile-time types; at run time one factory class serves every
 * TParams and TResult pairing.
 */
public final class UsingMasterTokenRequestUseCaseProvider<TParams extends TokenHolder, TResult> implements Factory<UsingMasterTokenRequestUseCase<TParams, TResult>> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<MasterTokenTombstoneManager> tokenBackendProvider;

    public UsingMasterTokenRequestUseCaseProvider(Provider<CoroutineDispatchers> coroutineProvider, Provider<MasterTokenTombstoneManager> tokenBackendProvider) {
        this.coroutineProvider = coroutineProvider;
        this.tokenBackendProvider = tokenBackendProvider;
    }

    public static <TParams extends TokenHolder, TResult> UsingMasterTokenRequestUseCaseProvider<TParams, TResult> create(Provider<CoroutineDispatchers> coroutineProvider, Provider<MasterTokenTombstoneManager> tokenBackendProvider) {
        return new UsingMasterTokenRequestUseCaseProvider<TParams, TResult>(coroutineProvider, tokenBackendProvider);
    }

    public static <TParams extends TokenHolder, TResult> UsingMasterTokenRequestUseCase<TParams, TResult> newInstance(CoroutineDispatchers coroutines, MasterTokenTombstoneManager tokenBackend) {
        return new UsingMasterTokenRequestUseCase<TParams, TResult>(coroutines, tokenBackend);
    }

    @Override
    public UsingMasterTokenRequestUseCase<TParams, TResult> get() {
        // Dispatchers are fetched before the tombstone manager, matching the constructor's
        // parameter order.
        return newInstance(coroutineProvider.get(), tokenBackendProvider.get());
    }
}
