/*
 * Provides GetClientTokenActor objects, each built from a GetClientTokenUseCase obtained through a
 * Provider when get runs.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.usecase.GetClientTokenUseCase;


public final class GetClientTokenActorFactory implements Factory<GetClientTokenActor> {
  private final Provider<GetClientTokenUseCase> getClientTokenUseCase;

  /**
   * Stores the provider unresolved, so the use case is looked up lazily rather than at factory
   * construction.
   */
  public GetClientTokenActorFactory(Provider<GetClientTokenUseCase> getClientTokenUseCase) {
    this.getClientTokenUseCase = getClientTokenUseCase;
  }

  public static GetClientTokenActorFactory create(
      Provider<GetClientTokenUseCase> getClientTokenUseCaseProvider) {
    return new GetClientTokenActorFactory(getClientTokenUseCaseProvider);
  }

  public static GetClientTokenActor newInstance(GetClientTokenUseCase getClientTokenUseCase) {
    return new GetClientTokenActor(getClientTokenUseCase);
  }

  /**
   * Each call resolves the use case and returns a newly constructed actor.
   */
  @Override
  public GetClientTokenActor get() {
    return newInstance(getClientTokenUseCase.get());
  }
}
