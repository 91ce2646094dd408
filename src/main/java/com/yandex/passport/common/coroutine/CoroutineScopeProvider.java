package com.yandex.passport.common.coroutine;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Builds a new CoroutineScopesImpl on each get(), wrapping whatever the dispatchers provider
 * yields at that moment.
 */
public final class CoroutineScopeProvider implements AuthToken<CoroutineScopesImpl> {

    private final BrickProvider<CoroutineDispatchersImpl> dispatchersProvider;

    public CoroutineScopeProvider(final BrickProvider<CoroutineDispatchersImpl> dispatchersProvider) {
        this.dispatchersProvider = dispatchersProvider;
    }

    public static com.yandex.passport.common.coroutine.CoroutineScopeProvider create(final BrickProvider<CoroutineDispatchersImpl> dispatchersProvider) {
        return new com.yandex.passport.common.coroutine.CoroutineScopeProvider(dispatchersProvider);
    }

    public static CoroutineScopesImpl newInstance(final CoroutineDispatchersImpl coroutineDispatchers) {
        return new CoroutineScopesImpl(coroutineDispatchers);
    }

    @Override
    public CoroutineScopesImpl get() {
        // Dispatchers are fetched here and never in the constructor, so the provider can be wired
        // before its dependency is usable.
        return newInstance(this.dispatchersProvider.get());
    }
}
