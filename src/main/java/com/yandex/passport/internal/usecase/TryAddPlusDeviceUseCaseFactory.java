package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.LoginReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of TryAddPlusDeviceUseCase. Here the reporter comes after the mapper, the reverse of
 * SuggestedLanguageUseCaseFactory, so follow this class's own order when editing.
 */
public final class TryAddPlusDeviceUseCaseFactory implements AuthToken<TryAddPlusDeviceUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<TryAddPlusDeviceRequest> request;
  private final BrickProvider<BootstrapAccountsProvider> accountsProvider;
  private final BrickProvider<EnvironmentDataMapper> responseMapper;
  private final BrickProvider<LoginReporter> reporter;

  public TryAddPlusDeviceUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<TryAddPlusDeviceRequest> request,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<EnvironmentDataMapper> responseMapper,
      BrickProvider<LoginReporter> reporter) {
    this.dispatchers = dispatchers;
    this.request = request;
    this.accountsProvider = accountsProvider;
    this.responseMapper = responseMapper;
    this.reporter = reporter;
  }

  public static TryAddPlusDeviceUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<TryAddPlusDeviceRequest> request,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<EnvironmentDataMapper> responseMapper, BrickProvider<LoginReporter> reporter) {
    return new TryAddPlusDeviceUseCaseFactory(dispatchers, request, accountsProvider, responseMapper, reporter);
  }

  /**
   * Order is dispatchers, request, accounts provider, mapper, reporter, matching the use case
   * constructor.
   */
  public static TryAddPlusDeviceUseCase newInstance(CoroutineDispatchers dispatchers,
      TryAddPlusDeviceRequest request, BootstrapAccountsProvider accountsProvider,
      EnvironmentDataMapper responseMapper, LoginReporter reporter) {
    return new TryAddPlusDeviceUseCase(dispatchers, request, accountsProvider, responseMapper, reporter);
  }

  /**
   * Resolves every provider on each call and returns a new use case. None is kept.
   */
  @Override
  public TryAddPlusDeviceUseCase get() {
    return newInstance(dispatchers.get(), request.get(), accountsProvider.get(), responseMapper.get(), reporter.get());
  }
}
