package com.yandex.passport.internal.push;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.LazyProvider;
import unnamed.ProviderFactory;

public final class RegistrationUseCaseModule implements AuthToken<PassportPushRegistrationUseCase> {
    private final BrickProvider<CoroutineDispatchers> coroutineDispatchers;
    private final BrickProvider<PreferenceStorage> preferenceStorage;
    private final BrickProvider<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider;

    public RegistrationUseCaseModule(BrickProvider<CoroutineDispatchers> coroutineDispatchers,
        BrickProvider<PreferenceStorage> preferenceStorage,
        BrickProvider<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.preferenceStorage = preferenceStorage;
        this.pushSubscriptionManagerProvider = pushSubscriptionManagerProvider;
    }

    public static RegistrationUseCaseModule of(BrickProvider<CoroutineDispatchers> coroutineDispatchers,
        BrickProvider<PreferenceStorage> preferenceStorage,
        BrickProvider<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider) {
        return new RegistrationUseCaseModule(coroutineDispatchers, preferenceStorage, pushSubscriptionManagerProvider);
    }

    /**
     * Takes a LazyProvider rather than a built manager, so callers of create() can also defer
     * constructing it.
     */
    public static PassportPushRegistrationUseCase create(CoroutineDispatchers coroutineDispatchers,
        PreferenceStorage preferenceStorage,
        LazyProvider<GreatAgainPushSubscriptionManager> pushSubscriptionManagerProvider) {
        return new PassportPushRegistrationUseCase(coroutineDispatchers, preferenceStorage,
            pushSubscriptionManagerProvider);
    }

    @Override
    public PassportPushRegistrationUseCase get() {
        // The manager provider is wrapped by ProviderFactory.lazy instead of being resolved.
        // Building the use case therefore never calls pushSubscriptionManagerProvider.get(), and
        // the manager's twelve dependencies are not built here. The other two are resolved now.
        return create(coroutineDispatchers.get(), preferenceStorage.get(),
            ProviderFactory.lazy(pushSubscriptionManagerProvider));
    }
}
