package com.yandex.passport.data.network.core;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.KQ3;
import unnamed.do1;

/**
 * TParams must extend TokenHolder. Generic arguments exist only at compile time, so one provider
 * class serves every TParams and TResult pair with the same two dependencies.
 */
public final class UsingMasterTokenRequestUseCaseProvider<TParams extends TokenHolder, TResult> implements do1<UsingMasterTokenRequestUseCase<TParams, TResult>> {
    private final KQ3<CoroutineDispatchers> coroutineProvider;
    /**
     * Despite its name, this field holds the MasterTokenTombstoneManager.
     */
    private final KQ3<MasterTokenTombstoneManager> tokenBackendProvider;

    public UsingMasterTokenRequestUseCaseProvider(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<MasterTokenTombstoneManager> tokenBackendProvider) {
        this.coroutineProvider = coroutineProvider;
        this.tokenBackendProvider = tokenBackendProvider;
    }

    public static <TParams extends TokenHolder, TResult> UsingMasterTokenRequestUseCaseProvider<TParams, TResult> create(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<MasterTokenTombstoneManager> tokenBackendProvider) {
        return new UsingMasterTokenRequestUseCaseProvider<TParams, TResult>(coroutineProvider, tokenBackendProvider);
    }

    /**
     * The type arguments are inferred from the call site. The constructor arguments are the same
     * for every pair.
     */
    public static <TParams extends TokenHolder, TResult> UsingMasterTokenRequestUseCase<TParams, TResult> newInstance(CoroutineDispatchers coroutines, MasterTokenTombstoneManager tokenBackend) {
        return new UsingMasterTokenRequestUseCase<TParams, TResult>(coroutines, tokenBackend);
    }

    @Override
    public UsingMasterTokenRequestUseCase<TParams, TResult> get() {
        return newInstance(coroutineProvider.get(), tokenBackendProvider.get());
    }
}
