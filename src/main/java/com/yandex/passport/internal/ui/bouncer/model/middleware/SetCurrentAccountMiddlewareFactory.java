/*
 * Supplies SetCurrentAccountMiddleware objects, each wrapping a SetCurrentAccountUseCase obtained
 * through a Provider. get resolves the provider on every call and passes the use case to
 * newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;


public final class SetCurrentAccountMiddlewareFactory implements Factory<SetCurrentAccountMiddleware> {
  private final Provider<SetCurrentAccountUseCase> setCurrentAccountUseCase;

  /**
   * Only stores the provider, so the use case is not created until get runs.
   */
  public SetCurrentAccountMiddlewareFactory(
      Provider<SetCurrentAccountUseCase> setCurrentAccountUseCase) {
    this.setCurrentAccountUseCase = setCurrentAccountUseCase;
  }

  public static SetCurrentAccountMiddlewareFactory create(
      Provider<SetCurrentAccountUseCase> setCurrentAccountUseCaseProvider) {
    return new SetCurrentAccountMiddlewareFactory(setCurrentAccountUseCaseProvider);
  }

  /**
   * Can be called directly with a ready use case, bypassing the provider.
   */
  public static SetCurrentAccountMiddleware newInstance(SetCurrentAccountUseCase setCurrentAccountUseCase) {
    return new SetCurrentAccountMiddleware(setCurrentAccountUseCase);
  }

  /**
   * Each call resolves the use case and returns a new middleware instance.
   */
  @Override
  public SetCurrentAccountMiddleware get() {
    return newInstance(setCurrentAccountUseCase.get());
  }
}
