/*
 * Supplies CountrySuggestionUseCase objects to Dagger from three providers: dispatchers, a
 * CountrySuggestionRequest and an EnvironmentDataMapper. Create and the constructor just keep the
 * providers. Then get resolves them and forwards the values through newInstance, which can also be
 * called directly when the dependencies already exist.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.CountrySuggestionRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


public final class CountrySuggestionUseCaseFactory implements Factory<CountrySuggestionUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  private final Provider<CountrySuggestionRequest> request;

  private final Provider<EnvironmentDataMapper> mapper;

  public CountrySuggestionUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<CountrySuggestionRequest> request, Provider<EnvironmentDataMapper> mapper) {
    this.dispatchers = dispatchers;
    this.request = request;
    this.mapper = mapper;
  }

  public static CountrySuggestionUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<CountrySuggestionRequest> request, Provider<EnvironmentDataMapper> mapper) {
    return new CountrySuggestionUseCaseFactory(dispatchers, request, mapper);
  }

  /**
   * Arguments go to the constructor in the order they are received, so this order must stay in
   * step with the CountrySuggestionUseCase constructor if its signature changes.
   */
  public static CountrySuggestionUseCase newInstance(CoroutineDispatchers dispatchers,
      CountrySuggestionRequest request, EnvironmentDataMapper mapper) {
    return new CountrySuggestionUseCase(dispatchers, request, mapper);
  }

  @Override
  public CountrySuggestionUseCase get() {
    return newInstance(dispatchers.get(), request.get(), mapper.get());
  }
}
