package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.network.BaseUrlDispatcher;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * The product is a SlothBaseUrlProviderImpl built from a BaseUrlDispatcher.
 * SlothWebDelegateFactory receives it as requestHandler.
 */
public final class SlothRequestHandlerFactory implements AuthToken<SlothBaseUrlProviderImpl> {
    private final BrickProvider<BaseUrlDispatcher> networkClientProvider;

    public SlothRequestHandlerFactory(BrickProvider<BaseUrlDispatcher> networkClientProvider) {
        this.networkClientProvider = networkClientProvider;
    }

    public static SlothRequestHandlerFactory create(BrickProvider<BaseUrlDispatcher> networkClientProvider) {
        return new SlothRequestHandlerFactory(networkClientProvider);
    }

    public static SlothBaseUrlProviderImpl newInstance(BaseUrlDispatcher networkClient) {
        return new SlothBaseUrlProviderImpl(networkClient);
    }

    @Override
    public SlothBaseUrlProviderImpl get() {
        return newInstance(networkClientProvider.get());
    }
}
