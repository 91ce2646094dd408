/*
 * Supplies FetchAuthCookieUseCase objects to Dagger from five providers: dispatchers, a
 * BootstrapAccountsProvider, a GetCookieByTokenRequest, an EnvironmentDataMapper and a
 * WebAmReporter. The constructor and create only store them. Then get resolves all five in
 * declaration order and passes the values to newInstance, which calls the use case constructor
 * with the same ordering.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.WebAmReporter;


public final class FetchAuthCookieUseCaseFactory implements Factory<FetchAuthCookieUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  /**
   * Accounts source handed to the use case second, matching the constructor signature.
   */
  private final Provider<BootstrapAccountsProvider> accounts;

  private final Provider<GetCookieByTokenRequest> request;

  private final Provider<EnvironmentDataMapper> mapper;

  /**
   * Reporter provider passed last to the use case; like the others, it is resolved on every get.
   */
  private final Provider<WebAmReporter> reporter;

  public FetchAuthCookieUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<BootstrapAccountsProvider> accounts, Provider<GetCookieByTokenRequest> request,
      Provider<EnvironmentDataMapper> mapper, Provider<WebAmReporter> reporter) {
    this.dispatchers = dispatchers;
    this.accounts = accounts;
    this.request = request;
    this.mapper = mapper;
    this.reporter = reporter;
  }

  public static FetchAuthCookieUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<BootstrapAccountsProvider> accounts, Provider<GetCookieByTokenRequest> request,
      Provider<EnvironmentDataMapper> mapper, Provider<WebAmReporter> reporter) {
    return new FetchAuthCookieUseCaseFactory(dispatchers, accounts, request, mapper, reporter);
  }

  /**
   * Direct construction path for callers that already hold the five dependencies; no provider is
   * touched here.
   */
  public static FetchAuthCookieUseCase newInstance(CoroutineDispatchers dispatchers,
      BootstrapAccountsProvider accounts, GetCookieByTokenRequest request, EnvironmentDataMapper mapper,
      WebAmReporter reporter) {
    return new FetchAuthCookieUseCase(dispatchers, accounts, request, mapper, reporter);
  }

  @Override
  public FetchAuthCookieUseCase get() {
    return newInstance(dispatchers.get(), accounts.get(), request.get(), mapper.get(), reporter.get());
  }
}
