/*
 * Supplies AuthByCookieUseCase objects to Dagger from seven providers: dispatchers, a location-id
 * check use case, a fetch-and-save account use case, a GetMasterTokenByCookieRequest, a
 * SessionReporter, a MasterCredentialsProvider and an EnvironmentDataMapper. The constructor and
 * create keep the providers without resolving them. Then get resolves all seven in field order and
 * forwards them through newInstance to the use case constructor. Two of the dependencies are use
 * cases themselves, so each get may build their dependency chains as well.
 */
package com.yandex.passport.internal.usecase.authorize;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.SessionReporter;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;


public final class AuthByCookieUseCaseFactory implements Factory<AuthByCookieUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  /**
   * Provider for the location check use case, passed second.
   */
  private final Provider<CheckLocationIdUseCase> checkLocationIdUseCase;

  /**
   * Provider of a nested use case, passed third.
   */
  private final Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase;

  private final Provider<GetMasterTokenByCookieRequest> request;

  private final Provider<SessionReporter> reporter;

  private final Provider<MasterCredentialsProvider> masterCredentialsProvider;

  /**
   * Mapper provider, resolved last.
   */
  private final Provider<EnvironmentDataMapper> mapper;

  public AuthByCookieUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<CheckLocationIdUseCase> checkLocationIdUseCase, Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      Provider<GetMasterTokenByCookieRequest> request, Provider<SessionReporter> reporter,
      Provider<MasterCredentialsProvider> masterCredentialsProvider, Provider<EnvironmentDataMapper> mapper) {
    this.dispatchers = dispatchers;
    this.checkLocationIdUseCase = checkLocationIdUseCase;
    this.fetchAndSaveMasterAccountUseCase = fetchAndSaveMasterAccountUseCase;
    this.request = request;
    this.reporter = reporter;
    this.masterCredentialsProvider = masterCredentialsProvider;
    this.mapper = mapper;
  }

  public static AuthByCookieUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<CheckLocationIdUseCase> checkLocationIdUseCase, Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      Provider<GetMasterTokenByCookieRequest> request, Provider<SessionReporter> reporter,
      Provider<MasterCredentialsProvider> masterCredentialsProvider, Provider<EnvironmentDataMapper> mapper) {
    return new AuthByCookieUseCaseFactory(dispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase, request, reporter, masterCredentialsProvider, mapper);
  }

  /**
   * Values are forwarded by position. Because all seven parameter types differ, a mismatch with
   * the AuthByCookieUseCase constructor order shows up as a compile error rather than a silent
   * swap.
   */
  public static AuthByCookieUseCase newInstance(CoroutineDispatchers dispatchers,
      CheckLocationIdUseCase checkLocationIdUseCase, FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
      GetMasterTokenByCookieRequest request, SessionReporter reporter, MasterCredentialsProvider masterCredentialsProvider,
      EnvironmentDataMapper mapper) {
    return new AuthByCookieUseCase(dispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase, request, reporter, masterCredentialsProvider, mapper);
  }

  @Override
  public AuthByCookieUseCase get() {
    // Java evaluates these get calls left to right, so the providers are resolved in the same
    // order as the constructor parameters.
    return newInstance(dispatchers.get(), checkLocationIdUseCase.get(), fetchAndSaveMasterAccountUseCase.get(), request.get(), reporter.get(), masterCredentialsProvider.get(), mapper.get());
  }
}
