/*
 * Dagger factory that builds a CoroutineScopesImpl from a CoroutineDispatchersImpl supplied by an
 * injected provider. get() asks that provider for dispatchers on every call and passes them to
 * newInstance. Each call therefore yields a new scopes object. newInstance can also be called
 * directly when dispatchers are already at hand.
 */
package com.yandex.passport.common.coroutine;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class CoroutineScopeProvider implements Factory<CoroutineScopesImpl> {

    private final Provider<CoroutineDispatchersImpl> dispatchersProvider;

    public CoroutineScopeProvider(final Provider<CoroutineDispatchersImpl> dispatchersProvider) {
        this.dispatchersProvider = dispatchersProvider;
    }

    public static com.yandex.passport.common.coroutine.CoroutineScopeProvider create(final Provider<CoroutineDispatchersImpl> dispatchersProvider) {
        return new com.yandex.passport.common.coroutine.CoroutineScopeProvider(dispatchersProvider);
    }

    public static CoroutineScopesImpl newInstance(final CoroutineDispatchersImpl coroutineDispatchers) {
        return new CoroutineScopesImpl(coroutineDispatchers);
    }

    @Override
    public CoroutineScopesImpl get() {
        return newInstance(this.dispatchersProvider.get());
    }
}
