package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.config.GetConfigUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of CheckLocationIdUseCase, built from GetConfigUseCase and ConfigStorage alongside the
 * dispatchers.
 */
public final class CheckLocationIdUseCaseFactory implements AuthToken<CheckLocationIdUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<GetConfigUseCase> getConfigUseCase;
  private final BrickProvider<ConfigStorage> configStorage;

  public CheckLocationIdUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<GetConfigUseCase> getConfigUseCase, BrickProvider<ConfigStorage> configStorage) {
    this.dispatchers = dispatchers;
    this.getConfigUseCase = getConfigUseCase;
    this.configStorage = configStorage;
  }

  public static CheckLocationIdUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<GetConfigUseCase> getConfigUseCase, BrickProvider<ConfigStorage> configStorage) {
    return new CheckLocationIdUseCaseFactory(dispatchers, getConfigUseCase, configStorage);
  }

  /**
   * Order is dispatchers, GetConfigUseCase, ConfigStorage, as in the use case constructor.
   */
  public static CheckLocationIdUseCase newInstance(CoroutineDispatchers dispatchers,
      GetConfigUseCase getConfigUseCase, ConfigStorage configStorage) {
    return new CheckLocationIdUseCase(dispatchers, getConfigUseCase, configStorage);
  }

  /**
   * Each call resolves the three providers and returns a new use case.
   */
  @Override
  public CheckLocationIdUseCase get() {
    return newInstance(dispatchers.get(), getConfigUseCase.get(), configStorage.get());
  }
}
