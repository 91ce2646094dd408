package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.WebAmReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds FetchAuthCookieUseCase from dispatchers, bootstrap accounts, the cookie-by-token request,
 * the environment mapper and the WebAmReporter. Five providers are stored, and none is touched
 * before get().
 */
public final class FetchAuthCookieUseCaseFactory implements AuthToken<FetchAuthCookieUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<BootstrapAccountsProvider> accounts;

  private final BrickProvider<GetCookieByTokenRequest> request;

  private final BrickProvider<EnvironmentDataMapper> mapper;

  private final BrickProvider<WebAmReporter> reporter;

  public FetchAuthCookieUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<BootstrapAccountsProvider> accounts, BrickProvider<GetCookieByTokenRequest> request,
      BrickProvider<EnvironmentDataMapper> mapper, BrickProvider<WebAmReporter> reporter) {
    this.dispatchers = dispatchers;
    this.accounts = accounts;
    this.request = request;
    this.mapper = mapper;
    this.reporter = reporter;
  }

  public static FetchAuthCookieUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<BootstrapAccountsProvider> accounts, BrickProvider<GetCookieByTokenRequest> request,
      BrickProvider<EnvironmentDataMapper> mapper, BrickProvider<WebAmReporter> reporter) {
    return new FetchAuthCookieUseCaseFactory(dispatchers, accounts, request, mapper, reporter);
  }

  /**
   * Lets code that already holds the five instances skip the providers. The parameter order must
   * stay in step with the FetchAuthCookieUseCase constructor.
   */
  public static FetchAuthCookieUseCase newInstance(CoroutineDispatchers dispatchers,
      BootstrapAccountsProvider accounts, GetCookieByTokenRequest request, EnvironmentDataMapper mapper,
      WebAmReporter reporter) {
    return new FetchAuthCookieUseCase(dispatchers, accounts, request, mapper, reporter);
  }

  @Override
  public FetchAuthCookieUseCase get() {
    // Returns a new use case on every call. The providers are queried in argument order.
    return newInstance(dispatchers.get(), accounts.get(), request.get(), mapper.get(), reporter.get());
  }
}
