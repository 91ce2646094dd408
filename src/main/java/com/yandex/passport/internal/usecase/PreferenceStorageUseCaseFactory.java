package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * The product is SetAccountsFlagUseCase, built from dispatchers and PreferenceStorage.
 */
public final class PreferenceStorageUseCaseFactory implements AuthToken<SetAccountsFlagUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<PreferenceStorage> storage;

  public PreferenceStorageUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<PreferenceStorage> storage) {
    this.dispatchers = dispatchers;
    this.storage = storage;
  }

  public static PreferenceStorageUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<PreferenceStorage> storage) {
    return new PreferenceStorageUseCaseFactory(dispatchers, storage);
  }

  public static SetAccountsFlagUseCase newInstance(CoroutineDispatchers dispatchers, PreferenceStorage storage) {
    return new SetAccountsFlagUseCase(dispatchers, storage);
  }

  @Override
  public SetAccountsFlagUseCase get() {
    // The factory never caches the storage; it fetches it from its provider on every call.
    return newInstance(dispatchers.get(), storage.get());
  }
}
