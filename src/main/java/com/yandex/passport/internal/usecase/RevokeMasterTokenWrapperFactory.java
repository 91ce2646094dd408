package com.yandex.passport.internal.usecase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wraps a RevokeMasterTokenUseCase in a RevokeMasterTokenWrapper.
 */
public final class RevokeMasterTokenWrapperFactory implements AuthToken<RevokeMasterTokenWrapper> {
  private final BrickProvider<RevokeMasterTokenUseCase> useCaseProvider;

  public RevokeMasterTokenWrapperFactory(BrickProvider<RevokeMasterTokenUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static RevokeMasterTokenWrapperFactory create(
      BrickProvider<RevokeMasterTokenUseCase> useCaseProvider) {
    return new RevokeMasterTokenWrapperFactory(useCaseProvider);
  }

  public static RevokeMasterTokenWrapper newInstance(RevokeMasterTokenUseCase useCase) {
    return new RevokeMasterTokenWrapper(useCase);
  }

  @Override
  public RevokeMasterTokenWrapper get() {
    // Each call resolves the use case provider again and returns a new wrapper around whatever it
    // yields.
    return newInstance(useCaseProvider.get());
  }
}
