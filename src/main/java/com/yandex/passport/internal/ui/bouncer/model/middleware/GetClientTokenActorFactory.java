package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.GetClientTokenUseCase;

import dagger.internal.Factory;

/**
 * Supplies GetClientTokenActor, obtaining the use case only when an actor is requested.
 */
public final class GetClientTokenActorFactory implements Factory<GetClientTokenActor> {
  private final Factory<GetClientTokenUseCase> getClientTokenUseCase;

  public GetClientTokenActorFactory(Factory<GetClientTokenUseCase> getClientTokenUseCase) {
    this.getClientTokenUseCase = getClientTokenUseCase;
  }

  public static GetClientTokenActorFactory create(
      Factory<GetClientTokenUseCase> getClientTokenUseCaseProvider) {
    return new GetClientTokenActorFactory(getClientTokenUseCaseProvider);
  }

  public static GetClientTokenActor newInstance(GetClientTokenUseCase getClientTokenUseCase) {
    return new GetClientTokenActor(getClientTokenUseCase);
  }

  @Override
  public GetClientTokenActor get() {
    // Builds a new actor per call from whatever the provider currently returns.
    return newInstance(getClientTokenUseCase.get());
  }
}
