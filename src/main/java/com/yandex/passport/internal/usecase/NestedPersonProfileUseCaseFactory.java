/*
 * Builds the nested ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase for Dagger. It stores providers
 * for coroutine dispatchers and for a ShowAuthCodeUseCase, which PersonProfileUseCaseFactory in
 * this package can build. get reads both and passes them to newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;


public final class NestedPersonProfileUseCaseFactory implements Factory<ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<ShowAuthCodeUseCase> personProfileUseCaseProvider;

  public NestedPersonProfileUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<ShowAuthCodeUseCase> personProfileUseCaseProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.personProfileUseCaseProvider = personProfileUseCaseProvider;
  }

  public static NestedPersonProfileUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<ShowAuthCodeUseCase> personProfileUseCaseProvider) {
    return new NestedPersonProfileUseCaseFactory(coroutinesProvider, personProfileUseCaseProvider);
  }

  public static ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase newInstance(CoroutineDispatchers coroutines,
      ShowAuthCodeUseCase useCase) {
    // The nested class is created with new on the outer type name and no outer instance, so it is
    // a static nested class. The outer use case it works with arrives only as the useCase
    // argument.
    return new ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase(coroutines, useCase);
  }

  @Override
  public ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase get() {
    return newInstance(coroutinesProvider.get(), personProfileUseCaseProvider.get());
  }
}
