/*
 * Builds ScopeAuthUrlUseCase objects for Dagger from five providers: coroutine dispatchers, a
 * GetAuthorizationUrlUseCase, the UI language provider, a TokenDroppingFacade and a
 * ReturnUrlUseCase. create stores them. get reads each once in constructor order, and newInstance
 * runs the constructor, so each call returns a new use case. Two dependencies are use cases
 * themselves, and ReturnUrlUseCase can come from AuthorizationUrlUseCaseFactory in this package.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade;


public final class ScopeAuthUrlUseCaseFactory implements Factory<ScopeAuthUrlUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<GetAuthorizationUrlUseCase> authUrlUseCaseProvider;

  private final Provider<UiLanguageProvider> langProvider;

  /**
   * Holds a TokenDroppingFacade, a different type from the ClientTokenDroppingInteractor that
   * other factories here inject under the same field name.
   */
  private final Provider<TokenDroppingFacade> tokensProvider;

  private final Provider<ReturnUrlUseCase> urlUseCaseProvider;

  public ScopeAuthUrlUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<GetAuthorizationUrlUseCase> authUrlUseCaseProvider,
      Provider<UiLanguageProvider> langProvider, Provider<TokenDroppingFacade> tokensProvider,
      Provider<ReturnUrlUseCase> urlUseCaseProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.authUrlUseCaseProvider = authUrlUseCaseProvider;
    this.langProvider = langProvider;
    this.tokensProvider = tokensProvider;
    this.urlUseCaseProvider = urlUseCaseProvider;
  }

  public static ScopeAuthUrlUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<GetAuthorizationUrlUseCase> authUrlUseCaseProvider,
      Provider<UiLanguageProvider> langProvider, Provider<TokenDroppingFacade> tokensProvider,
      Provider<ReturnUrlUseCase> urlUseCaseProvider) {
    return new ScopeAuthUrlUseCaseFactory(coroutinesProvider, authUrlUseCaseProvider, langProvider, tokensProvider, urlUseCaseProvider);
  }

  /**
   * The parameter types are all distinct, so get cannot pass them in the wrong order without a
   * compile error.
   */
  public static ScopeAuthUrlUseCase newInstance(CoroutineDispatchers coroutines,
      GetAuthorizationUrlUseCase gauuc, UiLanguageProvider lang, TokenDroppingFacade tokens,
      ReturnUrlUseCase urlUseCase) {
    return new ScopeAuthUrlUseCase(coroutines, gauuc, lang, tokens, urlUseCase);
  }

  @Override
  public ScopeAuthUrlUseCase get() {
    // Reading the two use-case providers may build those use cases anew on every call.
    return newInstance(coroutinesProvider.get(), authUrlUseCaseProvider.get(), langProvider.get(), tokensProvider.get(), urlUseCaseProvider.get());
  }
}
