package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.ui.ErrorCodeMapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces StartAuthorizationUseCase. Like RequestSmsUseCaseFactory, it needs ErrorCodeMapper and
 * SuggestedLanguageUseCase and takes the dispatchers last.
 */
public final class StartAuthorizationUseCaseFactory implements AuthToken<StartAuthorizationUseCase> {
  private final BrickProvider<LoginController> controllerProvider;

  private final BrickProvider<ErrorCodeMapper> uiProvider;

  private final BrickProvider<SuggestedLanguageUseCase> suggestedLanguageProvider;

  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  public StartAuthorizationUseCaseFactory(BrickProvider<LoginController> controllerProvider,
      BrickProvider<ErrorCodeMapper> uiProvider, BrickProvider<SuggestedLanguageUseCase> suggestedLanguageProvider,
      BrickProvider<CoroutineDispatchers> coroutinesProvider) {
    this.controllerProvider = controllerProvider;
    this.uiProvider = uiProvider;
    this.suggestedLanguageProvider = suggestedLanguageProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  public static StartAuthorizationUseCaseFactory create(BrickProvider<LoginController> controllerProvider,
      BrickProvider<ErrorCodeMapper> uiProvider, BrickProvider<SuggestedLanguageUseCase> suggestedLanguageProvider,
      BrickProvider<CoroutineDispatchers> coroutinesProvider) {
    return new StartAuthorizationUseCaseFactory(controllerProvider, uiProvider, suggestedLanguageProvider, coroutinesProvider);
  }

  /**
   * Parameter order follows the StartAuthorizationUseCase constructor, controller first and
   * dispatchers last. Distinct types make a misorder a compile error.
   */
  public static StartAuthorizationUseCase newInstance(LoginController controller, ErrorCodeMapper errorCodeMapper,
      SuggestedLanguageUseCase sluc, CoroutineDispatchers coroutines) {
    return new StartAuthorizationUseCase(controller, errorCodeMapper, sluc, coroutines);
  }

  @Override
  public StartAuthorizationUseCase get() {
    // Providers are resolved in argument order on every call, so a failing provider stops creation
    // before later ones run.
    return newInstance(controllerProvider.get(), uiProvider.get(), suggestedLanguageProvider.get(), coroutinesProvider.get());
  }
}
