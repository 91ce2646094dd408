/*
 * Dagger factory with no inputs that creates a new CoroutineDispatchersImpl on every get() call.
 * The factory itself is shared: getInstance() returns one instance kept in a nested holder class,
 * which is created lazily the first time that holder is loaded.
 */
package com.yandex.passport.common.coroutine;

import dagger.internal.Factory;

public final class DefaultCoroutineContextProvider implements Factory<CoroutineDispatchersImpl> {

    public static com.yandex.passport.common.coroutine.DefaultCoroutineContextProvider getInstance() {
        return com.yandex.passport.common.coroutine.DefaultCoroutineContextProvider.SingletonHolder.INSTANCE;
    }

    public static CoroutineDispatchersImpl createInstance() {
        return new CoroutineDispatchersImpl();
    }

    @Override
    public CoroutineDispatchersImpl get() {
        return createInstance();
    }

    private static final class SingletonHolder {
        private static final com.yandex.passport.common.coroutine.DefaultCoroutineContextProvider INSTANCE = new com.yandex.passport.common.coroutine.DefaultCoroutineContextProvider();
    }
}
