/*
 * Builds StartAuthorizationUseCase objects for Dagger from providers of a LoginController, an
 * ErrorCodeMapper, a SuggestedLanguageUseCase and coroutine dispatchers, with the dispatchers last
 * as in RequestSmsUseCaseFactory. create keeps the providers. Each get reads all four once, and
 * newInstance passes them to the constructor, so every call yields a new use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.ui.ErrorCodeMapper;


public final class StartAuthorizationUseCaseFactory implements Factory<StartAuthorizationUseCase> {
  private final Provider<LoginController> controllerProvider;

  private final Provider<ErrorCodeMapper> uiProvider;

  /**
   * Supplies another use case, so each get may build a fresh SuggestedLanguageUseCase through that
   * use case's own factory.
   */
  private final Provider<SuggestedLanguageUseCase> suggestedLanguageProvider;

  private final Provider<CoroutineDispatchers> coroutinesProvider;

  public StartAuthorizationUseCaseFactory(Provider<LoginController> controllerProvider,
      Provider<ErrorCodeMapper> uiProvider, Provider<SuggestedLanguageUseCase> suggestedLanguageProvider,
      Provider<CoroutineDispatchers> coroutinesProvider) {
    this.controllerProvider = controllerProvider;
    this.uiProvider = uiProvider;
    this.suggestedLanguageProvider = suggestedLanguageProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  public static StartAuthorizationUseCaseFactory create(Provider<LoginController> controllerProvider,
      Provider<ErrorCodeMapper> uiProvider, Provider<SuggestedLanguageUseCase> suggestedLanguageProvider,
      Provider<CoroutineDispatchers> coroutinesProvider) {
    return new StartAuthorizationUseCaseFactory(controllerProvider, uiProvider, suggestedLanguageProvider, coroutinesProvider);
  }

  /**
   * Distinct parameter types let the compiler catch a reordered call in get.
   */
  public static StartAuthorizationUseCase newInstance(LoginController controller, ErrorCodeMapper errorCodeMapper,
      SuggestedLanguageUseCase sluc, CoroutineDispatchers coroutines) {
    return new StartAuthorizationUseCase(controller, errorCodeMapper, sluc, coroutines);
  }

  @Override
  public StartAuthorizationUseCase get() {
    return newInstance(controllerProvider.get(), uiProvider.get(), suggestedLanguageProvider.get(), coroutinesProvider.get());
  }
}
