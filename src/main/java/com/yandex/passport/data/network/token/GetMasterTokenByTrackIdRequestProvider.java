/*
 * Assembles GetMasterTokenByTrackIdRequest from six dependencies: coroutine dispatchers, a
 * retrying OkHttp use case, a backend reporter, a MasterTokenTransformer, the track-id request
 * factory and a master-token tombstone manager. The constructor stores the providers without using
 * them. get() resolves each one and forwards the results to newInstance(), which calls the request
 * constructor directly and can serve callers that already hold the instances.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetMasterTokenByTrackIdRequestProvider implements Factory<GetMasterTokenByTrackIdRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

  private final Provider<BackendReporter> coreProvider;

  /**
   * Yields the request's MasterTokenTransformer, not a params object.
   */
  private final Provider<GetMasterTokenByTrackIdRequest.MasterTokenTransformer> paramsProvider;

  private final Provider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider;

  private final Provider<MasterTokenTombstoneManager> coreOptionsProvider;

  /**
   * Only stores the six providers, so constructing this factory has no side effects on the
   * dependency graph.
   */
  public GetMasterTokenByTrackIdRequestProvider(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      Provider<BackendReporter> coreProvider,
      Provider<GetMasterTokenByTrackIdRequest.MasterTokenTransformer> paramsProvider,
      Provider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider,
      Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.retryingUseCaseProvider = retryingUseCaseProvider;
    this.coreProvider = coreProvider;
    this.paramsProvider = paramsProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.coreOptionsProvider = coreOptionsProvider;
  }

  /**
   * Static counterpart of the constructor that returns a new factory per call.
   */
  public static GetMasterTokenByTrackIdRequestProvider create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      Provider<BackendReporter> coreProvider,
      Provider<GetMasterTokenByTrackIdRequest.MasterTokenTransformer> paramsProvider,
      Provider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider,
      Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
    return new GetMasterTokenByTrackIdRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, paramsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  /**
   * Arguments go to the request constructor in its parameter order. The six types all differ, so a
   * misplaced argument is a compile error.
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
    // Every provider is queried on each get(), so two requests share a dependency only if that
    // dependency's own binding returns the same object.
    return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), coreProvider.get(), paramsProvider.get(), requestFactoryProvider.get(), coreOptionsProvider.get());
  }
}
