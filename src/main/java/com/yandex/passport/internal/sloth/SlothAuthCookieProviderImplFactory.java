/*
 * Dagger factory for SlothAuthCookieProviderImpl, whose only dependency is a
 * FetchAuthCookieUseCase resolved from the stored provider on each get().
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.usecase.FetchAuthCookieUseCase;


public final class SlothAuthCookieProviderImplFactory implements Factory<SlothAuthCookieProviderImpl> {
    private final Provider<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider;

    public SlothAuthCookieProviderImplFactory(Provider<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider) {
        this.fetchAuthCookieUseCaseProvider = fetchAuthCookieUseCaseProvider;
    }

    public static SlothAuthCookieProviderImplFactory create(Provider<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider) {
        return new SlothAuthCookieProviderImplFactory(fetchAuthCookieUseCaseProvider);
    }

    public static SlothAuthCookieProviderImpl newInstance(FetchAuthCookieUseCase fetchAuthCookieUseCase) {
        return new SlothAuthCookieProviderImpl(fetchAuthCookieUseCase);
    }

    @Override
    public SlothAuthCookieProviderImpl get() {
        // Asks the provider at call time and returns a new SlothAuthCookieProviderImpl on every
        // call. Callers who already hold the use case can use newInstance directly.
        return newInstance(fetchAuthCookieUseCaseProvider.get());
    }
}
