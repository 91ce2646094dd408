/*
 * Assembles GetMasterTokenForwardByTrackRequest from six dependencies: coroutine dispatchers, a
 * retrying OkHttp use case, a backend reporter, the request's Params, its RequestFactory and a
 * master-token tombstone manager. The constructor only keeps the providers. get() resolves each of
 * them and hands the values to newInstance(), which forwards them to the request constructor and
 * can also be called directly with ready instances.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetMasterTokenForwardByTrackRequestProvider implements Factory<GetMasterTokenForwardByTrackRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

  private final Provider<BackendReporter> coreProvider;

  /**
   * Supplies the forward-by-track Params object, which GetMasterTokenForwardByTrackParamsProvider
   * builds with no arguments.
   */
  private final Provider<GetMasterTokenForwardByTrackRequest.Params> paramsProvider;

  private final Provider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider;

  private final Provider<MasterTokenTombstoneManager> coreOptionsProvider;

  /**
   * Stores the providers unresolved, so creating this factory creates none of its dependencies.
   */
  public GetMasterTokenForwardByTrackRequestProvider(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      Provider<BackendReporter> coreProvider,
      Provider<GetMasterTokenForwardByTrackRequest.Params> paramsProvider,
      Provider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider,
      Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.retryingUseCaseProvider = retryingUseCaseProvider;
    this.coreProvider = coreProvider;
    this.paramsProvider = paramsProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.coreOptionsProvider = coreOptionsProvider;
  }

  /**
   * Static alternative to the constructor that returns a new factory on each call.
   */
  public static GetMasterTokenForwardByTrackRequestProvider create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RetryingOkHttpUseCase> retryingUseCaseProvider,
      Provider<BackendReporter> coreProvider,
      Provider<GetMasterTokenForwardByTrackRequest.Params> paramsProvider,
      Provider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider,
      Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
    return new GetMasterTokenForwardByTrackRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, paramsProvider, requestFactoryProvider, coreOptionsProvider);
  }

  /**
   * Arguments are forwarded in the request constructor's parameter order. Because every type
   * differs, a swapped pair fails at compile time.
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
    // All six providers are queried on each get(), so sharing between requests depends only on how
    // each dependency is bound.
    return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), coreProvider.get(), paramsProvider.get(), requestFactoryProvider.get(), coreOptionsProvider.get());
  }
}
