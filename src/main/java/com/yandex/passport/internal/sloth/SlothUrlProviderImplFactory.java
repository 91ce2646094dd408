package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.usecase.AuthQrRetryUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.ReturnUrlUseCase;
import com.yandex.passport.internal.usecase.ScopeAuthUrlUseCase;
import com.yandex.passport.internal.usecase.ShowAuthCodeRetryUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlRetryUseCase;


/**
 * Builds SlothUrlProviderImpl from seven URL-related dependencies. Three of them are the nested
 * Factory types of the retry use cases, not the use cases themselves.
 */
public final class SlothUrlProviderImplFactory implements Factory<SlothUrlProviderImpl> {
    private final Provider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider;
    /**
     * Holds AuthQrRetryUseCase.Factory.
     */
    private final Provider<AuthQrRetryUseCase.Factory> authorizationUrlBuilderProvider;
    /**
     * Holds ShowAuthCodeRetryUseCase.Factory. ScopeAuthUrlUseCase comes separately through the
     * next field.
     */
    private final Provider<ShowAuthCodeRetryUseCase.Factory> scopeAuthUrlBuilderProvider;
    private final Provider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider;
    private final Provider<ReturnUrlUseCase> returnUrlUseCaseProvider;
    /**
     * Holds UserMenuUrlRetryUseCase.Factory.
     */
    private final Provider<UserMenuUrlRetryUseCase.Factory> authUrlRestorerBuilderProvider;
    private final Provider<UrlRestorer> urlRestorerProvider;

    public SlothUrlProviderImplFactory(Provider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider, Provider<AuthQrRetryUseCase.Factory> authorizationUrlBuilderProvider, Provider<ShowAuthCodeRetryUseCase.Factory> scopeAuthUrlBuilderProvider, Provider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider, Provider<ReturnUrlUseCase> returnUrlUseCaseProvider, Provider<UserMenuUrlRetryUseCase.Factory> authUrlRestorerBuilderProvider, Provider<UrlRestorer> urlRestorerProvider) {
        this.authorizationUrlUseCaseProvider = authorizationUrlUseCaseProvider;
        this.authorizationUrlBuilderProvider = authorizationUrlBuilderProvider;
        this.scopeAuthUrlBuilderProvider = scopeAuthUrlBuilderProvider;
        this.scopeAuthUrlUseCaseProvider = scopeAuthUrlUseCaseProvider;
        this.returnUrlUseCaseProvider = returnUrlUseCaseProvider;
        this.authUrlRestorerBuilderProvider = authUrlRestorerBuilderProvider;
        this.urlRestorerProvider = urlRestorerProvider;
    }

    public static SlothUrlProviderImplFactory create(Provider<GetAuthorizationUrlUseCase> authorizationUrlUseCaseProvider, Provider<AuthQrRetryUseCase.Factory> authorizationUrlBuilderProvider, Provider<ShowAuthCodeRetryUseCase.Factory> scopeAuthUrlBuilderProvider, Provider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider, Provider<ReturnUrlUseCase> returnUrlUseCaseProvider, Provider<UserMenuUrlRetryUseCase.Factory> authUrlRestorerBuilderProvider, Provider<UrlRestorer> urlRestorerProvider) {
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
