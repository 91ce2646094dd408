/*
 * Builds TryAddPlusDeviceUseCase from dispatchers, a TryAddPlusDeviceRequest, the
 * BootstrapAccountsProvider, an EnvironmentDataMapper and a LoginReporter. The providers are
 * stored by the constructor and create, resolved only in get(), and forwarded through newInstance
 * to the use case constructor.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.LoginReporter;


public final class TryAddPlusDeviceUseCaseFactory implements Factory<TryAddPlusDeviceUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<TryAddPlusDeviceRequest> request;
  /**
   * BootstrapAccountsProvider is the same dependency type used by the avatar and user-info
   * factories in this package.
   */
  private final Provider<BootstrapAccountsProvider> accountsProvider;
  private final Provider<EnvironmentDataMapper> responseMapper;
  private final Provider<LoginReporter> reporter;

  public TryAddPlusDeviceUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<TryAddPlusDeviceRequest> request,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<EnvironmentDataMapper> responseMapper,
      Provider<LoginReporter> reporter) {
    this.dispatchers = dispatchers;
    this.request = request;
    this.accountsProvider = accountsProvider;
    this.responseMapper = responseMapper;
    this.reporter = reporter;
  }

  public static TryAddPlusDeviceUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<TryAddPlusDeviceRequest> request,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<EnvironmentDataMapper> responseMapper, Provider<LoginReporter> reporter) {
    return new TryAddPlusDeviceUseCaseFactory(dispatchers, request, accountsProvider, responseMapper, reporter);
  }

  public static TryAddPlusDeviceUseCase newInstance(CoroutineDispatchers dispatchers,
      TryAddPlusDeviceRequest request, BootstrapAccountsProvider accountsProvider,
      EnvironmentDataMapper responseMapper, LoginReporter reporter) {
    // Positional forwarding in the order dispatchers, request, accountsProvider, responseMapper,
    // reporter.
    return new TryAddPlusDeviceUseCase(dispatchers, request, accountsProvider, responseMapper, reporter);
  }

  @Override
  public TryAddPlusDeviceUseCase get() {
    // responseMapper is resolved before reporter, matching the argument order, and each call
    // creates a separate use case.
    return newInstance(dispatchers.get(), request.get(), accountsProvider.get(), responseMapper.get(), reporter.get());
  }
}
