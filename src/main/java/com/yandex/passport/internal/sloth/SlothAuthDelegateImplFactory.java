/*
 * Dagger factory for SlothAuthDelegateImpl, built around a single AuthByCookieUseCase that get()
 * resolves and passes through newInstance to the constructor.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;


public final class SlothAuthDelegateImplFactory implements Factory<SlothAuthDelegateImpl> {
    private final Provider<AuthByCookieUseCase> authByCookieUseCaseProvider;

    public SlothAuthDelegateImplFactory(Provider<AuthByCookieUseCase> authByCookieUseCaseProvider) {
        this.authByCookieUseCaseProvider = authByCookieUseCaseProvider;
    }

    public static SlothAuthDelegateImplFactory create(Provider<AuthByCookieUseCase> authByCookieUseCaseProvider) {
        return new SlothAuthDelegateImplFactory(authByCookieUseCaseProvider);
    }

    public static SlothAuthDelegateImpl newInstance(AuthByCookieUseCase authByCookieUseCase) {
        return new SlothAuthDelegateImpl(authByCookieUseCase);
    }

    @Override
    public SlothAuthDelegateImpl get() {
        // Each call resolves the use case again and constructs a fresh delegate; a provider
        // failure propagates before construction.
        return newInstance(authByCookieUseCaseProvider.get());
    }
}
