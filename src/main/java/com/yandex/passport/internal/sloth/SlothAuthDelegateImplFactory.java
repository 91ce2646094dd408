package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces the SlothAuthDelegateImpl that SlothWebDelegateFactory receives, built around
 * AuthByCookieUseCase.
 */
public final class SlothAuthDelegateImplFactory implements AuthToken<SlothAuthDelegateImpl> {
    private final BrickProvider<AuthByCookieUseCase> authByCookieUseCaseProvider;

    public SlothAuthDelegateImplFactory(BrickProvider<AuthByCookieUseCase> authByCookieUseCaseProvider) {
        this.authByCookieUseCaseProvider = authByCookieUseCaseProvider;
    }

    public static SlothAuthDelegateImplFactory create(BrickProvider<AuthByCookieUseCase> authByCookieUseCaseProvider) {
        return new SlothAuthDelegateImplFactory(authByCookieUseCaseProvider);
    }

    public static SlothAuthDelegateImpl newInstance(AuthByCookieUseCase authByCookieUseCase) {
        return new SlothAuthDelegateImpl(authByCookieUseCase);
    }

    @Override
    public SlothAuthDelegateImpl get() {
        // Each get() builds a new delegate from whatever the provider returns at that moment.
        return newInstance(authByCookieUseCaseProvider.get());
    }
}
