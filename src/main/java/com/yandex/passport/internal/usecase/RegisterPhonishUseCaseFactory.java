/*
 * Builds RegisterPhonishUseCase objects for Dagger. It stores providers for coroutine dispatchers,
 * the RegisterPhonishRequest, an EnvironmentDataMapper and a UserInfoDataMapper. get reads each
 * once, in constructor order, and newInstance passes them to the constructor, so every get yields
 * a new use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.RegisterPhonishRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper;


public final class RegisterPhonishUseCaseFactory implements Factory<RegisterPhonishUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<RegisterPhonishRequest> requestProvider;

  /**
   * EnvironmentDataMapper and UserInfoDataMapper are separate types. Keep their positions in
   * newInstance matching the use case constructor.
   */
  private final Provider<EnvironmentDataMapper> mapperProvider;

  /**
   * Read last in get, after the environment mapper, matching the fourth constructor parameter.
   */
  private final Provider<UserInfoDataMapper> responseMapperProvider;

  public RegisterPhonishUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<RegisterPhonishRequest> requestProvider, Provider<EnvironmentDataMapper> mapperProvider,
      Provider<UserInfoDataMapper> responseMapperProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.requestProvider = requestProvider;
    this.mapperProvider = mapperProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  public static RegisterPhonishUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<RegisterPhonishRequest> requestProvider, Provider<EnvironmentDataMapper> mapperProvider,
      Provider<UserInfoDataMapper> responseMapperProvider) {
    return new RegisterPhonishUseCaseFactory(coroutinesProvider, requestProvider, mapperProvider, responseMapperProvider);
  }

  /**
   * Parameters two to four are a request object and two mappers of distinct types, so the compiler
   * rejects a call that swaps them.
   */
  public static RegisterPhonishUseCase newInstance(CoroutineDispatchers coroutines,
      RegisterPhonishRequest request, EnvironmentDataMapper mapper,
      UserInfoDataMapper responseMapper) {
    return new RegisterPhonishUseCase(coroutines, request, mapper, responseMapper);
  }

  @Override
  public RegisterPhonishUseCase get() {
    // Each provider is asked once per call. A provider that creates fresh objects gives every use
    // case its own request and mappers.
    return newInstance(coroutinesProvider.get(), requestProvider.get(), mapperProvider.get(), responseMapperProvider.get());
  }
}
