package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.usecase.AuthQrRetryUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.ReturnUrlUseCase;
import com.yandex.passport.internal.usecase.ScopeAuthUrlUseCase;
import com.yandex.passport.internal.usecase.ShowAuthCodeRetryUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlRetryUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds SlothUrlProviderImpl from seven URL-related dependencies. Three of them are the nested
 * Factory types of the retry use cases, not the use cases themselves.
 */
public final class SlothUrlProviderImplFactory implements AuthToken<SlothUrlProviderImpl> {
    private final BrickProvider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider;
    /**
     * Holds AuthQrRetryUseCase.Factory.
     */
    private final BrickProvider<AuthQrRetryUseCase.Factory> authorizationUrlBuilderProvider;
    /**
     * Holds ShowAuthCodeRetryUseCase.Factory. ScopeAuthUrlUseCase comes separately through the
     * next field.
     */
    private final BrickProvider<ShowAuthCodeRetryUseCase.Factory> scopeAuthUrlBuilderProvider;
    private final BrickProvider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider;
    private final BrickProvider<ReturnUrlUseCase> returnUrlUseCaseProvider;
    /**
     * Holds UserMenuUrlRetryUseCase.Factory.
     */
    private final BrickProvider<UserMenuUrlRetryUseCase.Factory> authUrlRestorerBuilderProvider;
    private final BrickProvider<UrlRestorer> urlRestorerProvider;

    public SlothUrlProviderImplFactory(BrickProvider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider, BrickProvider<AuthQrRetryUseCase.Factory> authorizationUrlBuilderProvider, BrickProvider<ShowAuthCodeRetryUseCase.Factory> scopeAuthUrlBuilderProvider, BrickProvider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider, BrickProvider<ReturnUrlUseCase> returnUrlUseCaseProvider, BrickProvider<UserMenuUrlRetryUseCase.Factory> authUrlRestorerBuilderProvider, BrickProvider<UrlRestorer> urlRestorerProvider) {
        this.authorizationUrlUseCaseProvider = authorizationUrlUseCaseProvider;
        this.authorizationUrlBuilderProvider = authorizationUrlBuilderProvider;
        this.scopeAuthUrlBuilderProvider = scopeAuthUrlBuilderProvider;
        this.scopeAuthUrlUseCaseProvider = scopeAuthUrlUseCaseProvider;
        this.returnUrlUseCaseProvider = returnUrlUseCaseProvider;
        this.authUrlRestorerBuilderProvider = authUrlRestorerBuilderProvider;
        this.urlRestorerProvider = urlRestorerProvider;
    }

    public static SlothUrlProviderImplFactory create(BrickProvider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider, BrickProvider<AuthQrRetryUseCase.Factory> authorizationUrlBuilderProvider, BrickProvider<ShowAuthCodeRetryUseCase.Factory> scopeAuthUrlBuilderProvider, BrickProvider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider, BrickProvider<ReturnUrlUseCase> returnUrlUseCaseProvider, BrickProvider<UserMenuUrlRetryUseCase.Factory> authUrlRestorerBuilderProvider, BrickProvider<UrlRestorer> urlRestorerProvider) {
        return new SlothUrlProviderImplFactory(authorizationUrlUseCaseProvider, authorizationUrlBuilderProvider, scopeAuthUrlBuilderProvider, scopeAuthUrlUseCaseProvider, returnUrlUseCaseProvider, authUrlRestorerBuilderProvider, urlRestorerProvider);
    }

    /**
     * Parameter order must match the SlothUrlProviderImpl constructor. Keep it in step with the
     * fields, create and get when adding a dependency.
     */
    public static SlothUrlProviderImpl newInstance(GetAuthorizationUrlUseCase authorizationUrlUseCase, AuthQrRetryUseCase.Factory authorizationUrlBuilder, ShowAuthCodeRetryUseCase.Factory scopeAuthUrlBuilder, ScopeAuthUrlUseCase scopeAuthUrlUseCase, ReturnUrlUseCase returnUrlUseCase, UserMenuUrlRetryUseCase.Factory authUrlRestorerBuilder, UrlRestorer urlRestorer) {
        return new SlothUrlProviderImpl(authorizationUrlUseCase, authorizationUrlBuilder, scopeAuthUrlBuilder, scopeAuthUrlUseCase, returnUrlUseCase, authUrlRestorerBuilder, urlRestorer);
    }

    @Override
    public SlothUrlProviderImpl get() {
        // Providers run left to right. If one throws, the remaining ones are skipped and no
        // instance is built.
        return newInstance(authorizationUrlUseCaseProvider.get(), authorizationUrlBuilderProvider.get(), scopeAuthUrlBuilderProvider.get(), scopeAuthUrlUseCaseProvider.get(), returnUrlUseCaseProvider.get(), authUrlRestorerBuilderProvider.get(), urlRestorerProvider.get());
    }
}
