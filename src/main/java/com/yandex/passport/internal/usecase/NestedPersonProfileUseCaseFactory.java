package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces the nested ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase, built from dispatchers and a
 * ShowAuthCodeUseCase.
 */
public final class NestedPersonProfileUseCaseFactory implements AuthToken<ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  /**
   * Whether the retry use case shares a ShowAuthCodeUseCase with other consumers depends on what
   * this provider returns.
   */
  private final BrickProvider<ShowAuthCodeUseCase> personProfileUseCaseProvider;

  public NestedPersonProfileUseCaseFactory(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<ShowAuthCodeUseCase> personProfileUseCaseProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.personProfileUseCaseProvider = personProfileUseCaseProvider;
  }

  public static NestedPersonProfileUseCaseFactory create(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<ShowAuthCodeUseCase> personProfileUseCaseProvider) {
    return new NestedPersonProfileUseCaseFactory(coroutinesProvider, personProfileUseCaseProvider);
  }

  public static ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase newInstance(CoroutineDispatchers coroutines,
      ShowAuthCodeUseCase useCase) {
    return new ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase(coroutines, useCase);
  }

  @Override
  public ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase get() {
    // A new retry use case is returned on each call.
    return newInstance(coroutinesProvider.get(), personProfileUseCaseProvider.get());
  }
}
