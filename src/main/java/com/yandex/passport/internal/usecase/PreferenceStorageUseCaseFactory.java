/*
 * Supplies SetAccountsFlagUseCase objects to Dagger, built from a coroutine dispatcher set and a
 * PreferenceStorage. The providers stay unresolved until get, which takes one value from each and
 * passes them to newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;


public final class PreferenceStorageUseCaseFactory implements Factory<SetAccountsFlagUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  /**
   * Storage provider whose value becomes the second constructor argument of
   * SetAccountsFlagUseCase.
   */
  private final Provider<PreferenceStorage> storage;

  public PreferenceStorageUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<PreferenceStorage> storage) {
    this.dispatchers = dispatchers;
    this.storage = storage;
  }

  public static PreferenceStorageUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<PreferenceStorage> storage) {
    return new PreferenceStorageUseCaseFactory(dispatchers, storage);
  }

  public static SetAccountsFlagUseCase newInstance(CoroutineDispatchers dispatchers, PreferenceStorage storage) {
    return new SetAccountsFlagUseCase(dispatchers, storage);
  }

  @Override
  public SetAccountsFlagUseCase get() {
    // A new use case is created on every call.
    return newInstance(dispatchers.get(), storage.get());
  }
}
