package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.RegisterPhonishRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.ResponseMapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies RegisterPhonishUseCase. Only providers are held, so creating the factory resolves none
 * of the four dependencies.
 */
public final class RegisterPhonishUseCaseFactory implements AuthToken<RegisterPhonishUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  private final BrickProvider<RegisterPhonishRequest> requestProvider;

  /**
   * EnvironmentDataMapper and ResponseMapper are separate types. Keep their positions in
   * newInstance matching the use case constructor.
   */
  private final BrickProvider<EnvironmentDataMapper> mapperProvider;

  private final BrickProvider<ResponseMapper> responseMapperProvider;

  public RegisterPhonishUseCaseFactory(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<RegisterPhonishRequest> requestProvider, BrickProvider<EnvironmentDataMapper> mapperProvider,
      BrickProvider<ResponseMapper> responseMapperProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.requestProvider = requestProvider;
    this.mapperProvider = mapperProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  public static RegisterPhonishUseCaseFactory create(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<RegisterPhonishRequest> requestProvider, BrickProvider<EnvironmentDataMapper> mapperProvider,
      BrickProvider<ResponseMapper> responseMapperProvider) {
    return new RegisterPhonishUseCaseFactory(coroutinesProvider, requestProvider, mapperProvider, responseMapperProvider);
  }

  /**
   * Direct construction path used by get(). Callers with resolved dependencies can call it without
   * providers.
   */
  public static RegisterPhonishUseCase newInstance(CoroutineDispatchers coroutines,
      RegisterPhonishRequest request, EnvironmentDataMapper mapper,
      ResponseMapper responseMapper) {
    return new RegisterPhonishUseCase(coroutines, request, mapper, responseMapper);
  }

  @Override
  public RegisterPhonishUseCase get() {
    // Every call builds a new RegisterPhonishUseCase from whatever the providers return at that
    // moment.
    return newInstance(coroutinesProvider.get(), requestProvider.get(), mapperProvider.get(), responseMapperProvider.get());
  }
}
