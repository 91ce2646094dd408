package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.data.network.SmsCodeSendingRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces SmsCodeSendingUseCase, which RequestSmsUseCaseFactory takes as its first dependency.
 */
public final class SmsCodeSendingUseCaseFactory implements AuthToken<SmsCodeSendingUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  private final BrickProvider<SmsCodeSendingRequest> requestProvider;

  /**
   * Supplies the ApplicationDetailsProvider passed third to the use case.
   */
  private final BrickProvider<ApplicationDetailsProvider> commonProvider;

  private final BrickProvider<EnvironmentDataMapper> mapperProvider;

  public SmsCodeSendingUseCaseFactory(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<SmsCodeSendingRequest> requestProvider,
      BrickProvider<ApplicationDetailsProvider> commonProvider,
      BrickProvider<EnvironmentDataMapper> mapperProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.requestProvider = requestProvider;
    this.commonProvider = commonProvider;
    this.mapperProvider = mapperProvider;
  }

  public static SmsCodeSendingUseCaseFactory create(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<SmsCodeSendingRequest> requestProvider,
      BrickProvider<ApplicationDetailsProvider> commonProvider,
      BrickProvider<EnvironmentDataMapper> mapperProvider) {
    return new SmsCodeSendingUseCaseFactory(coroutinesProvider, requestProvider, commonProvider, mapperProvider);
  }

  /**
   * Argument order matches the SmsCodeSendingUseCase constructor. All four types differ, so a swap
   * fails to compile.
   */
  public static SmsCodeSendingUseCase newInstance(CoroutineDispatchers coroutines,
      SmsCodeSendingRequest request, ApplicationDetailsProvider common, EnvironmentDataMapper mapper) {
    return new SmsCodeSendingUseCase(coroutines, request, common, mapper);
  }

  @Override
  public SmsCodeSendingUseCase get() {
    // Each call resolves the four providers left to right and builds a new use case. Nothing is
    // cached.
    return newInstance(coroutinesProvider.get(), requestProvider.get(), commonProvider.get(), mapperProvider.get());
  }
}
