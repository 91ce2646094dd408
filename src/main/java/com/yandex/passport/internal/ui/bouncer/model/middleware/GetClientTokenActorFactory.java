package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.GetClientTokenUseCase;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetClientTokenActor, obtaining the use case only when an actor is requested.
 */
public final class GetClientTokenActorFactory implements do1<GetClientTokenActor> {
  private final KQ3<GetClientTokenUseCase> getClientTokenUseCase;

  public GetClientTokenActorFactory(KQ3<GetClientTokenUseCase> getClientTokenUseCase) {
    this.getClientTokenUseCase = getClientTokenUseCase;
  }

  public static GetClientTokenActorFactory create(
      KQ3<GetClientTokenUseCase> getClientTokenUseCaseProvider) {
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
