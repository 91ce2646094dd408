/*
 * Builds SmsCodeSendingUseCase objects for Dagger from providers of coroutine dispatchers, the
 * SmsCodeSendingRequest, an ApplicationDetailsProvider and an EnvironmentDataMapper. get reads
 * each once, and newInstance passes them to the constructor, returning a new use case per call.
 * RequestSmsUseCaseFactory in this package can take this output as its first dependency.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.data.network.SmsCodeSendingRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


public final class SmsCodeSendingUseCaseFactory implements Factory<SmsCodeSendingUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<SmsCodeSendingRequest> requestProvider;

  /**
   * Holds a Provider of ApplicationDetailsProvider. The use case receives the resolved
   * ApplicationDetailsProvider, not this Provider.
   */
  private final Provider<ApplicationDetailsProvider> commonProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  public SmsCodeSendingUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<SmsCodeSendingRequest> requestProvider,
      Provider<ApplicationDetailsProvider> commonProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.requestProvider = requestProvider;
    this.commonProvider = commonProvider;
    this.mapperProvider = mapperProvider;
  }

  public static SmsCodeSendingUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<SmsCodeSendingRequest> requestProvider,
      Provider<ApplicationDetailsProvider> commonProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    return new SmsCodeSendingUseCaseFactory(coroutinesProvider, requestProvider, commonProvider, mapperProvider);
  }

  /**
   * Usable directly with ready dependencies. The four parameter types are distinct, so the
   * compiler catches a swapped call.
   */
  public static SmsCodeSendingUseCase newInstance(CoroutineDispatchers coroutines,
      SmsCodeSendingRequest request, ApplicationDetailsProvider common, EnvironmentDataMapper mapper) {
    return new SmsCodeSendingUseCase(coroutines, request, common, mapper);
  }

  @Override
  public SmsCodeSendingUseCase get() {
    // Arguments are evaluated left to right, so the providers are read in the constructor's order
    // on each call.
    return newInstance(coroutinesProvider.get(), requestProvider.get(), commonProvider.get(), mapperProvider.get());
  }
}
