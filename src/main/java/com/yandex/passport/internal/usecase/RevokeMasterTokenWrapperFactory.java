/*
 * Builds a RevokeMasterTokenWrapper for Dagger around a RevokeMasterTokenUseCase, which
 * RevokeMasterTokenUseCaseFactory in this package can supply. get reads the provider once and
 * wraps the result.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class RevokeMasterTokenWrapperFactory implements Factory<RevokeMasterTokenWrapper> {
  private final Provider<RevokeMasterTokenUseCase> useCaseProvider;

  public RevokeMasterTokenWrapperFactory(Provider<RevokeMasterTokenUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static RevokeMasterTokenWrapperFactory create(
      Provider<RevokeMasterTokenUseCase> useCaseProvider) {
    return new RevokeMasterTokenWrapperFactory(useCaseProvider);
  }

  public static RevokeMasterTokenWrapper newInstance(RevokeMasterTokenUseCase useCase) {
    return new RevokeMasterTokenWrapper(useCase);
  }

  @Override
  public RevokeMasterTokenWrapper get() {
    // A new wrapper is created on every call, and a new use case too if the provider makes one.
    return newInstance(useCaseProvider.get());
  }
}
