/*
 * Supplies ReturnUrlUseCase instances to Dagger. create stores providers for coroutine
 * dispatchers, the UI language provider and the base URL dispatcher. Each get reads every provider
 * once and hands the values to newInstance, which runs the ReturnUrlUseCase constructor.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.network.BaseUrlDispatcher;


public final class AuthorizationUrlUseCaseFactory implements Factory<ReturnUrlUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<UiLanguageProvider> langProvider;

  private final Provider<BaseUrlDispatcher> networkProvider;

  public AuthorizationUrlUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<UiLanguageProvider> langProvider, Provider<BaseUrlDispatcher> networkProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.langProvider = langProvider;
    this.networkProvider = networkProvider;
  }

  public static AuthorizationUrlUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<UiLanguageProvider> langProvider, Provider<BaseUrlDispatcher> networkProvider) {
    return new AuthorizationUrlUseCaseFactory(coroutinesProvider, langProvider, networkProvider);
  }

  /**
   * Static, so generated code or a test can build the use case from dependencies it already holds,
   * with no factory instance. The parameter order follows the constructor.
   */
  public static ReturnUrlUseCase newInstance(CoroutineDispatchers coroutines, UiLanguageProvider lang,
      BaseUrlDispatcher network) {
    return new ReturnUrlUseCase(coroutines, lang, network);
  }

  @Override
  public ReturnUrlUseCase get() {
    return newInstance(coroutinesProvider.get(), langProvider.get(), networkProvider.get());
  }
}
