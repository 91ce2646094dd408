package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.FetchAuthCookieUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wraps FetchAuthCookieUseCase in a SlothAuthCookieProviderImpl. SlothWebDelegateFactory takes
 * this type as its last dependency.
 */
public final class SlothAuthCookieProviderImplFactory implements AuthToken<SlothAuthCookieProviderImpl> {
    private final BrickProvider<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider;

    public SlothAuthCookieProviderImplFactory(BrickProvider<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider) {
        this.fetchAuthCookieUseCaseProvider = fetchAuthCookieUseCaseProvider;
    }

    public static SlothAuthCookieProviderImplFactory create(BrickProvider<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider) {
        return new SlothAuthCookieProviderImplFactory(fetchAuthCookieUseCaseProvider);
    }

    public static SlothAuthCookieProviderImpl newInstance(FetchAuthCookieUseCase fetchAuthCookieUseCase) {
        return new SlothAuthCookieProviderImpl(fetchAuthCookieUseCase);
    }

    @Override
    public SlothAuthCookieProviderImpl get() {
        // The use case is fetched on every call and never cached here.
        return newInstance(fetchAuthCookieUseCaseProvider.get());
    }
}
