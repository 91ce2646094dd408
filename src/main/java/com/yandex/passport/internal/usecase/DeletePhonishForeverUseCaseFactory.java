/*
 * Supplies DeletePhonishForeverUseCase objects to Dagger from dispatchers, a DisablePhonishRequest
 * and an EnvironmentDataMapper. The providers are only stored until get, which resolves each once
 * and delegates to newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.DisablePhonishRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


public final class DeletePhonishForeverUseCaseFactory implements Factory<DeletePhonishForeverUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  private final Provider<DisablePhonishRequest> request;

  private final Provider<EnvironmentDataMapper> mapper;

  public DeletePhonishForeverUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<DisablePhonishRequest> request, Provider<EnvironmentDataMapper> mapper) {
    this.dispatchers = dispatchers;
    this.request = request;
    this.mapper = mapper;
  }

  public static DeletePhonishForeverUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<DisablePhonishRequest> request, Provider<EnvironmentDataMapper> mapper) {
    return new DeletePhonishForeverUseCaseFactory(dispatchers, request, mapper);
  }

  /**
   * Static entry point that builds the use case from ready values and bypasses the providers
   * entirely.
   */
  public static DeletePhonishForeverUseCase newInstance(CoroutineDispatchers dispatchers,
      DisablePhonishRequest request, EnvironmentDataMapper mapper) {
    return new DeletePhonishForeverUseCase(dispatchers, request, mapper);
  }

  @Override
  public DeletePhonishForeverUseCase get() {
    // Resolution happens per call, so two get calls produce two use case instances. The
    // dependencies they receive are as shared or as fresh as the underlying providers make them.
    return newInstance(dispatchers.get(), request.get(), mapper.get());
  }
}
