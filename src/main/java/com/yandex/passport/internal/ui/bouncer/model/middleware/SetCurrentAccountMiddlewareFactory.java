package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies SetCurrentAccountMiddleware, obtaining the use case only when a middleware is
 * requested.
 */
public final class SetCurrentAccountMiddlewareFactory implements do1<SetCurrentAccountMiddleware> {
  private final KQ3<SetCurrentAccountUseCase> setCurrentAccountUseCase;

  public SetCurrentAccountMiddlewareFactory(
      KQ3<SetCurrentAccountUseCase> setCurrentAccountUseCase) {
    this.setCurrentAccountUseCase = setCurrentAccountUseCase;
  }

  public static SetCurrentAccountMiddlewareFactory create(
      KQ3<SetCurrentAccountUseCase> setCurrentAccountUseCaseProvider) {
    return new SetCurrentAccountMiddlewareFactory(setCurrentAccountUseCaseProvider);
  }

  /**
   * Direct path for callers that already hold the use case. No null check is made here.
   */
  public static SetCurrentAccountMiddleware newInstance(SetCurrentAccountUseCase setCurrentAccountUseCase) {
    return new SetCurrentAccountMiddleware(setCurrentAccountUseCase);
  }

  @Override
  public SetCurrentAccountMiddleware get() {
    // Asks the provider again on every call and returns a new middleware.
    return newInstance(setCurrentAccountUseCase.get());
  }
}
