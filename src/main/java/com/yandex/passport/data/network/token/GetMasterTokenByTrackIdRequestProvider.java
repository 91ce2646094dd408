package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.BrickProvider;
import unnamed.Factory;

/**
 * Builds a new GetMasterTokenByTrackIdRequest on each get(). Only the providers are kept, never a
 * built request.
 */
public final class GetMasterTokenByTrackIdRequestProvider implements Factory<GetMasterTokenByTrackIdRequest> {
  private final BrickProvider<CoroutineDispatchers> coroutineProvider;

  private final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider;

  private final BrickProvider<BackendReporter> coreProvider;

  private final BrickProvider<GetMasterTokenByTrackIdRequest.MasterTokenTransformer> paramsProvider;

  private final BrickProvider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider;

  private final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider;

  /**
   * The six providers are stored unresolved, so no dependency is created until get() runs.
   */
  public GetMasterTokenByTrackIdRequestProvider(
      BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      BrickProvider<BackendReporter> coreProvider,
      BrickProvider<GetMasterTokenByTrackIdRequest.MasterTokenTransformer> paramsProvider,
      BrickProvider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider,
      BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.retryingUseCaseProvider = retryingUseCaseProvider;
    this.coreProvider = coreProvider;
    this.paramsProvider = paramsProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.coreOptionsProvider = coreOptionsProvider;
  }

  public static GetMasterTokenByTrackIdRequestProvider create(
      BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      BrickProvider<BackendReporter> coreProvider,
      BrickProvider<GetMasterTokenByTrackIdRequest.MasterTokenTransformer> paramsProvider,
      BrickProvider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider,
      BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
    return new GetMasterTokenByTrackIdRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, paramsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  /**
   * The order must match the request constructor. Here paramsProvider carries the
   * MasterTokenTransformer, not a params object.
   */
  public static GetMasterTokenByTrackIdRequest newInstance(
      CoroutineDispatchers coroutineProvider, RetryingOkHttpUseCase retryingUseCaseProvider,
      BackendReporter coreProvider, GetMasterTokenByTrackIdRequest.MasterTokenTransformer paramsProvider,
      GetMasterTokenByTrackIdRequest.RequestFactory requestFactoryProvider,
      MasterTokenTombstoneManager coreOptionsProvider) {
    return new GetMasterTokenByTrackIdRequest(coroutineProvider, retryingUseCaseProvider, coreProvider, paramsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  @Override
  public GetMasterTokenByTrackIdRequest get() {
    // Providers are queried left to right on every call. Reuse of any dependency instance is up to
    // that provider.
    return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), coreProvider.get(), paramsProvider.get(), requestFactoryProvider.get(), coreOptionsProvider.get());
  }
}
