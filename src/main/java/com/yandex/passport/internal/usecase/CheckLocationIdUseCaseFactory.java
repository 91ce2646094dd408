/*
 * Supplies CheckLocationIdUseCase instances for injection. Three providers are kept untouched
 * until get(), which resolves them and passes the values through newInstance into a new use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.config.GetConfigUseCase;


public final class CheckLocationIdUseCaseFactory implements Factory<CheckLocationIdUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<GetConfigUseCase> getConfigUseCase;
  private final Provider<ConfigStorage> configStorage;

  public CheckLocationIdUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<GetConfigUseCase> getConfigUseCase, Provider<ConfigStorage> configStorage) {
    this.dispatchers = dispatchers;
    this.getConfigUseCase = getConfigUseCase;
    this.configStorage = configStorage;
  }

  public static CheckLocationIdUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<GetConfigUseCase> getConfigUseCase, Provider<ConfigStorage> configStorage) {
    return new CheckLocationIdUseCaseFactory(dispatchers, getConfigUseCase, configStorage);
  }

  public static CheckLocationIdUseCase newInstance(CoroutineDispatchers dispatchers,
      GetConfigUseCase getConfigUseCase, ConfigStorage configStorage) {
    // The order dispatchers, getConfigUseCase, configStorage must match the use case constructor,
    // and all three types differ.
    return new CheckLocationIdUseCase(dispatchers, getConfigUseCase, configStorage);
  }

  @Override
  public CheckLocationIdUseCase get() {
    // No caching happens here, so two get() calls give two distinct use case objects.
    return newInstance(dispatchers.get(), getConfigUseCase.get(), configStorage.get());
  }
}
