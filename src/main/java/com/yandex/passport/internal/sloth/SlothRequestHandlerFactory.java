/*
 * Dagger factory that produces a SlothBaseUrlProviderImpl from a BaseUrlDispatcher, resolving the
 * dispatcher on each get().
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.network.BaseUrlDispatcher;


public final class SlothRequestHandlerFactory implements Factory<SlothBaseUrlProviderImpl> {
    /**
     * Holds the provider of the BaseUrlDispatcher that every built SlothBaseUrlProviderImpl
     * receives.
     */
    private final Provider<BaseUrlDispatcher> networkClientProvider;

    public SlothRequestHandlerFactory(Provider<BaseUrlDispatcher> networkClientProvider) {
        this.networkClientProvider = networkClientProvider;
    }

    public static SlothRequestHandlerFactory create(Provider<BaseUrlDispatcher> networkClientProvider) {
        return new SlothRequestHandlerFactory(networkClientProvider);
    }

    public static SlothBaseUrlProviderImpl newInstance(BaseUrlDispatcher networkClient) {
        return new SlothBaseUrlProviderImpl(networkClient);
    }

    @Override
    public SlothBaseUrlProviderImpl get() {
        // Each call yields a new SlothBaseUrlProviderImpl wrapping whatever the dispatcher
        // provider returns at that moment.
        return newInstance(networkClientProvider.get());
    }
}
