package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.BrickProvider;
import unnamed.Factory;

/**
 * Builds a new GetMasterTokenForwardByTrackRequest on each get(). Only providers are held, never a
 * built request.
 */
public final class GetMasterTokenForwardByTrackRequestProvider implements Factory<GetMasterTokenForwardByTrackRequest> {
  private final BrickProvider<CoroutineDispatchers> coroutineProvider;

  private final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider;

  private final BrickProvider<BackendReporter> coreProvider;

  private final BrickProvider<GetMasterTokenForwardByTrackRequest.Params> paramsProvider;

  private final BrickProvider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider;

  private final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider;

  /**
   * The six providers are stored without being called, so nothing is resolved until get().
   */
  public GetMasterTokenForwardByTrackRequestProvider(
      BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      BrickProvider<BackendReporter> coreProvider,
      BrickProvider<GetMasterTokenForwardByTrackRequest.Params> paramsProvider,
      BrickProvider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider,
      BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.retryingUseCaseProvider = retryingUseCaseProvider;
    this.coreProvider = coreProvider;
    this.paramsProvider = paramsProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.coreOptionsProvider = coreOptionsProvider;
  }

  public static GetMasterTokenForwardByTrackRequestProvider create(
      BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      BrickProvider<BackendReporter> coreProvider,
      BrickProvider<GetMasterTokenForwardByTrackRequest.Params> paramsProvider,
      BrickProvider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider,
      BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
    return new GetMasterTokenForwardByTrackRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, paramsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  /**
   * Arguments must follow the request constructor's order exactly. The names of the last
   * parameters do not match their types, so go by the types.
   */
  public static GetMasterTokenForwardByTrackRequest newInstance(
      CoroutineDispatchers coroutineProvider, RetryingOkHttpUseCase retryingUseCaseProvider,
      BackendReporter coreProvider, GetMasterTokenForwardByTrackRequest.Params paramsProvider,
      GetMasterTokenForwardByTrackRequest.RequestFactory requestFactoryProvider,
      MasterTokenTombstoneManager coreOptionsProvider) {
    return new GetMasterTokenForwardByTrackRequest(coroutineProvider, retryingUseCaseProvider, coreProvider, paramsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  @Override
  public GetMasterTokenForwardByTrackRequest get() {
    // Providers are queried left to right on every call. Whether a dependency instance is reused
    // depends on that provider.
    return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), coreProvider.get(), paramsProvider.get(), requestFactoryProvider.get(), coreOptionsProvider.get());
  }
}
