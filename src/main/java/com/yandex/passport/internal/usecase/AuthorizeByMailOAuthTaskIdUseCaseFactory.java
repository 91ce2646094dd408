/*
 * Builds AuthorizeByMailOAuthTaskIdUseCase objects for dependency injection. The constructor and
 * create only store five providers and call none of them. get() asks each provider for one value
 * and hands the five values to newInstance, which calls the use case constructor. Because of this,
 * dependencies are resolved only when get() runs, and each get() call constructs a new use case
 * object.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


/**
 * Implementing dagger's Factory lets this object stand wherever a javax.inject.Provider of
 * AuthorizeByMailOAuthTaskIdUseCase is expected.
 */
public final class AuthorizeByMailOAuthTaskIdUseCaseFactory implements Factory<AuthorizeByMailOAuthTaskIdUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase;
  private final Provider<GetMasterTokenByMailishSocialTaskIdRequest> request;
  private final Provider<MasterCredentialsProvider> credentialsProvider;
  private final Provider<EnvironmentDataMapper> responseMapper;

  public AuthorizeByMailOAuthTaskIdUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest> request,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<EnvironmentDataMapper> responseMapper) {
    this.dispatchers = dispatchers;
    this.fetchAndSaveMasterAccountUseCase = fetchAndSaveMasterAccountUseCase;
    this.request = request;
    this.credentialsProvider = credentialsProvider;
    this.responseMapper = responseMapper;
  }

  /**
   * Static equivalent of the constructor. No provider is checked here, so a null one only fails
   * with a NullPointerException when get() dereferences it.
   */
  public static AuthorizeByMailOAuthTaskIdUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest> request,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<EnvironmentDataMapper> responseMapper) {
    return new AuthorizeByMailOAuthTaskIdUseCaseFactory(dispatchers, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, responseMapper);
  }

  public static AuthorizeByMailOAuthTaskIdUseCase newInstance(CoroutineDispatchers dispatchers,
      FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
      GetMasterTokenByMailishSocialTaskIdRequest request, MasterCredentialsProvider credentialsProvider,
      EnvironmentDataMapper responseMapper) {
    // Arguments pass straight through by position, so this call and get() must both change if the
    // use case constructor's parameter order changes.
    return new AuthorizeByMailOAuthTaskIdUseCase(dispatchers, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, responseMapper);
  }

  @Override
  public AuthorizeByMailOAuthTaskIdUseCase get() {
    // Java evaluates arguments left to right, so dispatchers is resolved first and responseMapper
    // last, and only then is the use case built.
    return newInstance(dispatchers.get(), fetchAndSaveMasterAccountUseCase.get(), request.get(), credentialsProvider.get(), responseMapper.get());
  }
}
