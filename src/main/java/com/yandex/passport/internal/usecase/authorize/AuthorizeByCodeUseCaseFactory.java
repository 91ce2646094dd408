/*
 * Supplies AuthorizeByCodeUseCase objects to Dagger from six providers: dispatchers, a location-id
 * check use case, a fetch-and-save account use case, a GetMasterTokenByCodeRequest, a
 * MasterCredentialsProvider and an EnvironmentDataMapper. The constructor or create captures the
 * providers, and they are resolved only when get runs, once each per call. Then newInstance passes
 * the values by position to the use case constructor. Unlike the cookie-based factory in this
 * package, no reporter is supplied.
 */
package com.yandex.passport.internal.usecase.authorize;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;


public final class AuthorizeByCodeUseCaseFactory implements Factory<AuthorizeByCodeUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  private final Provider<CheckLocationIdUseCase> checkLocationIdUseCase;

  private final Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase;

  /**
   * Provider of the GetMasterTokenByCodeRequest passed fourth; this request type is the dependency
   * that differs from the cookie factory's otherwise similar set.
   */
  private final Provider<GetMasterTokenByCodeRequest> request;

  /**
   * Held as credentialsProvider but of type MasterCredentialsProvider, passed fifth.
   */
  private final Provider<MasterCredentialsProvider> credentialsProvider;

  private final Provider<EnvironmentDataMapper> mapper;

  public AuthorizeByCodeUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<CheckLocationIdUseCase> checkLocationIdUseCase, Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      Provider<GetMasterTokenByCodeRequest> request, Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<EnvironmentDataMapper> mapper) {
    this.dispatchers = dispatchers;
    this.checkLocationIdUseCase = checkLocationIdUseCase;
    this.fetchAndSaveMasterAccountUseCase = fetchAndSaveMasterAccountUseCase;
    this.request = request;
    this.credentialsProvider = credentialsProvider;
    this.mapper = mapper;
  }

  public static AuthorizeByCodeUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<CheckLocationIdUseCase> checkLocationIdUseCase, Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      Provider<GetMasterTokenByCodeRequest> request, Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<EnvironmentDataMapper> mapper) {
    return new AuthorizeByCodeUseCaseFactory(dispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, mapper);
  }

  /**
   * Six distinct parameter types mean that any reordering against the AuthorizeByCodeUseCase
   * constructor fails to compile instead of swapping values.
   */
  public static AuthorizeByCodeUseCase newInstance(CoroutineDispatchers dispatchers,
      CheckLocationIdUseCase checkLocationIdUseCase, FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
      GetMasterTokenByCodeRequest request, MasterCredentialsProvider credentialsProvider, EnvironmentDataMapper mapper) {
    return new AuthorizeByCodeUseCase(dispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, mapper);
  }

  @Override
  public AuthorizeByCodeUseCase get() {
    // A fresh use case is built on every call, with the providers resolved left to right in
    // constructor order.
    return newInstance(dispatchers.get(), checkLocationIdUseCase.get(), fetchAndSaveMasterAccountUseCase.get(), request.get(), credentialsProvider.get(), mapper.get());
  }
}
