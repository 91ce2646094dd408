package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds AuthorizeByCodeUseCase. Its dependencies match the cookie factory's, except the request
 * is GetMasterTokenByCodeRequest and there is no session reporter.
 */
public final class AuthorizeByCodeUseCaseFactory implements AuthToken<AuthorizeByCodeUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<CheckLocationIdUseCase> checkLocationIdUseCase;

  private final BrickProvider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase;

  private final BrickProvider<GetMasterTokenByCodeRequest> request;

  private final BrickProvider<MasterCredentialsProvider> credentialsProvider;

  private final BrickProvider<EnvironmentDataMapper> mapper;

  public AuthorizeByCodeUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<CheckLocationIdUseCase> checkLocationIdUseCase, BrickProvider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      BrickProvider<GetMasterTokenByCodeRequest> request, BrickProvider<MasterCredentialsProvider> credentialsProvider,
      BrickProvider<EnvironmentDataMapper> mapper) {
    this.dispatchers = dispatchers;
    this.checkLocationIdUseCase = checkLocationIdUseCase;
    this.fetchAndSaveMasterAccountUseCase = fetchAndSaveMasterAccountUseCase;
    this.request = request;
    this.credentialsProvider = credentialsProvider;
    this.mapper = mapper;
  }

  public static AuthorizeByCodeUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<CheckLocationIdUseCase> checkLocationIdUseCase, BrickProvider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      BrickProvider<GetMasterTokenByCodeRequest> request, BrickProvider<MasterCredentialsProvider> credentialsProvider,
      BrickProvider<EnvironmentDataMapper> mapper) {
    return new AuthorizeByCodeUseCaseFactory(dispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, mapper);
  }

  /**
   * Takes six arguments in the use case constructor's order. Every parameter type differs, so
   * swapping two fails to compile instead of passing the wrong dependency.
   */
  public static AuthorizeByCodeUseCase newInstance(CoroutineDispatchers dispatchers,
      CheckLocationIdUseCase checkLocationIdUseCase, FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
      GetMasterTokenByCodeRequest request, MasterCredentialsProvider credentialsProvider, EnvironmentDataMapper mapper) {
    return new AuthorizeByCodeUseCase(dispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, mapper);
  }

  @Override
  public AuthorizeByCodeUseCase get() {
    // Each call returns a new use case and asks every provider again, including the one for the
    // nested fetch-and-save use case.
    return newInstance(dispatchers.get(), checkLocationIdUseCase.get(), fetchAndSaveMasterAccountUseCase.get(), request.get(), credentialsProvider.get(), mapper.get());
  }
}
