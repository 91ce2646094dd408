/*
 * Assembles GetMasterTokenByMailishSocialTaskIdRequest from seven dependencies: coroutine
 * dispatchers, a retrying OkHttp use case, a backend reporter, the BParams and DParams objects,
 * the request factory and a master-token tombstone manager. The constructor only stores the seven
 * providers. Nothing is resolved until get(), which pulls one value from each provider and hands
 * them to newInstance(). newInstance() passes its arguments straight to the request constructor,
 * so it can also be called directly when the dependencies are already at hand.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetMasterTokenByMailishSocialTaskIdRequestProvider implements Factory<GetMasterTokenByMailishSocialTaskIdRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

  private final Provider<BackendReporter> coreProvider;

  private final Provider<GetMasterTokenByMailishSocialTaskIdRequest.BParams> bParamsProvider;

  private final Provider<GetMasterTokenByMailishSocialTaskIdRequest.DParams> dParamsProvider;

  private final Provider<GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory> requestFactoryProvider;

  private final Provider<MasterTokenTombstoneManager> coreOptionsProvider;

  /**
   * Stores the providers without calling any of them, so building this factory never creates a
   * dependency.
   */
  public GetMasterTokenByMailishSocialTaskIdRequestProvider(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      Provider<BackendReporter> coreProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest.BParams> bParamsProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest.DParams> dParamsProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory> requestFactoryProvider,
      Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.retryingUseCaseProvider = retryingUseCaseProvider;
    this.coreProvider = coreProvider;
    this.bParamsProvider = bParamsProvider;
    this.dParamsProvider = dParamsProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.coreOptionsProvider = coreOptionsProvider;
  }

  /**
   * Static equivalent of the constructor. It returns a new factory on each call, unlike the
   * parameterless params providers, which hand out one shared instance.
   */
  public static GetMasterTokenByMailishSocialTaskIdRequestProvider create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      Provider<BackendReporter> coreProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest.BParams> bParamsProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest.DParams> dParamsProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory> requestFactoryProvider,
      Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
    return new GetMasterTokenByMailishSocialTaskIdRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, bParamsProvider, dParamsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  /**
   * Argument order follows the request constructor's parameter order. Each of the seven types is
   * distinct, so a swapped argument fails to compile instead of wiring the wrong dependency.
   */
  public static GetMasterTokenByMailishSocialTaskIdRequest newInstance(
      CoroutineDispatchers coroutineProvider, RetryingOkHttpUseCase retryingUseCaseProvider,
      BackendReporter coreProvider, GetMasterTokenByMailishSocialTaskIdRequest.BParams bParamsProvider,
      GetMasterTokenByMailishSocialTaskIdRequest.DParams dParamsProvider,
      GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory requestFactoryProvider,
      MasterTokenTombstoneManager coreOptionsProvider) {
    return new GetMasterTokenByMailishSocialTaskIdRequest(coroutineProvider, retryingUseCaseProvider, coreProvider, bParamsProvider, dParamsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest get() {
    // Calls every provider on each get(), in field order, so each request receives whatever the
    // bindings yield at that moment. Whether those are new or shared objects depends on how each
    // provider is bound.
    return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), coreProvider.get(), bParamsProvider.get(), dParamsProvider.get(), requestFactoryProvider.get(), coreOptionsProvider.get());
  }
}
