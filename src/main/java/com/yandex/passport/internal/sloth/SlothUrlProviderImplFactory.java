/*
 * Dagger glue for SlothUrlProviderImpl. create captures seven providers, and get() resolves them
 * in declaration order and forwards the values positionally through newInstance to the
 * constructor. All seven parameter types are distinct, so swapping two arguments in create,
 * newInstance or get fails to compile rather than silently miswiring. Because get() re-queries
 * every provider, each call builds a new SlothUrlProviderImpl.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.usecase.AuthQrUrlUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.ReturnUrlUseCase;
import com.yandex.passport.internal.usecase.ScopeAuthUrlUseCase;
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase;


/**
 * Builds SlothUrlProviderImpl from seven URL-related dependencies, three of them the retrying use
 * cases.
 */
public final class SlothUrlProviderImplFactory implements Factory<SlothUrlProviderImpl> {
    /**
     * Provider of GetAuthorizationUrlUseCase, the first constructor argument.
     */
    private final Provider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider;
    /**
     * Holds AuthQrUrlUseCase.AuthQrRetryUseCase.
     */
    private final Provider<AuthQrUrlUseCase.AuthQrRetryUseCase> authorizationUrlBuilderProvider;
    /**
     * Holds ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase. ScopeAuthUrlUseCase comes separately through the
     * next field.
     */
    private final Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase> scopeAuthUrlBuilderProvider;
    /**
     * ScopeAuthUrlUseCase goes in the fourth slot, directly after the ShowAuthCode retry use case.
     */
    private final Provider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider;
    /**
     * ReturnUrlUseCase is the fifth argument, placed before the UserMenuUrl retry use case.
     */
    private final Provider<ReturnUrlUseCase> returnUrlUseCaseProvider;
    /**
     * Holds UserMenuUrlUseCase.UserMenuUrlRetryUseCase.
     */
    private final Provider<UserMenuUrlUseCase.UserMenuUrlRetryUseCase> authUrlRestorerBuilderProvider;
    /**
     * UrlRestorer is the last argument and the only dependency that is not a use case.
     */
    private final Provider<UrlRestorer> urlRestorerProvider;

    /**
     * Stores the providers as given without resolving or checking them; nothing is fetched until
     * get().
     */
    public SlothUrlProviderImplFactory(Provider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider, Provider<AuthQrUrlUseCase.AuthQrRetryUseCase> authorizationUrlBuilderProvider, Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase> scopeAuthUrlBuilderProvider, Provider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider, Provider<ReturnUrlUseCase> returnUrlUseCaseProvider, Provider<UserMenuUrlUseCase.UserMenuUrlRetryUseCase> authUrlRestorerBuilderProvider, Provider<UrlRestorer> urlRestorerProvider) {
        this.authorizationUrlUseCaseProvider = authorizationUrlUseCaseProvider;
        this.authorizationUrlBuilderProvider = authorizationUrlBuilderProvider;
        this.scopeAuthUrlBuilderProvider = scopeAuthUrlBuilderProvider;
        this.scopeAuthUrlUseCaseProvider = scopeAuthUrlUseCaseProvider;
        this.returnUrlUseCaseProvider = returnUrlUseCaseProvider;
        this.authUrlRestorerBuilderProvider = authUrlRestorerBuilderProvider;
        this.urlRestorerProvider = urlRestorerProvider;
    }

    public static SlothUrlProviderImplFactory create(Provider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider, Provider<AuthQrUrlUseCase.AuthQrRetryUseCase> authorizationUrlBuilderProvider, Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase> scopeAuthUrlBuilderProvider, Provider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider, Provider<ReturnUrlUseCase> returnUrlUseCaseProvider, Provider<UserMenuUrlUseCase.UserMenuUrlRetryUseCase> authUrlRestorerBuilderProvider, Provider<UrlRestorer> urlRestorerProvider) {
        return new SlothUrlProviderImplFactory(authorizationUrlUseCaseProvider, authorizationUrlBuilderProvider, scopeAuthUrlBuilderProvider, scopeAuthUrlUseCaseProvider, returnUrlUseCaseProvider, authUrlRestorerBuilderProvider, urlRestorerProvider);
    }

    /**
     * Builds the provider from already-resolved values. The parameter order mirrors the
     * SlothUrlProviderImpl constructor one to one.
     */
    public static SlothUrlProviderImpl newInstance(GetAuthorizationUrlUseCase authorizationUrlUseCase, AuthQrUrlUseCase.AuthQrRetryUseCase authorizationUrlBuilder, ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase scopeAuthUrlBuilder, ScopeAuthUrlUseCase scopeAuthUrlUseCase, ReturnUrlUseCase returnUrlUseCase, UserMenuUrlUseCase.UserMenuUrlRetryUseCase authUrlRestorerBuilder, UrlRestorer urlRestorer) {
        return new SlothUrlProviderImpl(authorizationUrlUseCase, authorizationUrlBuilder, scopeAuthUrlBuilder, scopeAuthUrlUseCase, returnUrlUseCase, authUrlRestorerBuilder, urlRestorer);
    }

    @Override
    public SlothUrlProviderImpl get() {
        // The seven providers are queried left to right. If any one throws, no
        // SlothUrlProviderImpl is created.
        return newInstance(authorizationUrlUseCaseProvider.get(), authorizationUrlBuilderProvider.get(), scopeAuthUrlBuilderProvider.get(), scopeAuthUrlUseCaseProvider.get(), returnUrlUseCaseProvider.get(), authUrlRestorerBuilderProvider.get(), urlRestorerProvider.get());
    }
}
