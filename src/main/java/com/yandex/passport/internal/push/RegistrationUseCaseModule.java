/*
 * Builds a PassportPushRegistrationUseCase from coroutine dispatchers, preference storage and a
 * deferred GreatAgainPushSubscriptionManager. get() resolves the first two at once and hands over
 * the third as a Lazy, so the manager graph from SubscriptionManagerModule is built only when the
 * use case first asks for it. SubscriptionEnqueuePerformerModule takes this use case as its
 * useCase input.
 */
package com.yandex.passport.internal.push;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class RegistrationUseCaseModule implements Factory<PassportPushRegistrationUseCase> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<PreferenceStorage> preferenceStorage;
    /**
     * Held as a plain Provider; only get() turns it into the Lazy that create() requires.
     */
    private final Provider<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider;

    public RegistrationUseCaseModule(Provider<CoroutineDispatchers> coroutineDispatchers,
        Provider<PreferenceStorage> preferenceStorage,
        Provider<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.preferenceStorage = preferenceStorage;
        this.pushSubscriptionManagerProvider = pushSubscriptionManagerProvider;
    }

    public static RegistrationUseCaseModule of(Provider<CoroutineDispatchers> coroutineDispatchers,
        Provider<PreferenceStorage> preferenceStorage,
        Provider<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider) {
        return new RegistrationUseCaseModule(coroutineDispatchers, preferenceStorage, pushSubscriptionManagerProvider);
    }

    /**
     * Takes a Lazy, not a Provider: a Lazy from DoubleCheck.lazy calls the provider at most once
     * and returns that same manager afterwards, so two get() calls on it build one manager.
     */
    public static PassportPushRegistrationUseCase create(CoroutineDispatchers coroutineDispatchers,
        PreferenceStorage preferenceStorage,
        Lazy<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider) {
        return new PassportPushRegistrationUseCase(coroutineDispatchers, preferenceStorage,
            pushSubscriptionManagerProvider);
    }

    @Override
    public PassportPushRegistrationUseCase get() {
        // The manager provider is wrapped by DoubleCheck.lazy instead of being resolved.
        // Building the use case therefore never calls pushSubscriptionManagerProvider.get(), and
        // the manager's twelve dependencies are not built here. The other two are resolved now.
        return create(coroutineDispatchers.get(), preferenceStorage.get(),
            DoubleCheck.lazy(pushSubscriptionManagerProvider));
    }
}
