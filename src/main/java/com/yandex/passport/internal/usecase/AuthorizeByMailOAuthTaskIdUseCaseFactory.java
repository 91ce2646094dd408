package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of AuthorizeByMailOAuthTaskIdUseCase. It combines a nested
 * FetchAndSaveMasterAccountUseCase with a GetMasterTokenByMailishSocialTaskIdRequest, the master
 * credentials provider and the response mapper.
 */
public final class AuthorizeByMailOAuthTaskIdUseCaseFactory implements AuthToken<AuthorizeByMailOAuthTaskIdUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase;
  private final BrickProvider<GetMasterTokenByMailishSocialTaskIdRequest> request;
  private final BrickProvider<MasterCredentialsProvider> credentialsProvider;
  private final BrickProvider<EnvironmentDataMapper> responseMapper;

  public AuthorizeByMailOAuthTaskIdUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      BrickProvider<GetMasterTokenByMailishSocialTaskIdRequest> request,
      BrickProvider<MasterCredentialsProvider> credentialsProvider,
      BrickProvider<EnvironmentDataMapper> responseMapper) {
    this.dispatchers = dispatchers;
    this.fetchAndSaveMasterAccountUseCase = fetchAndSaveMasterAccountUseCase;
    this.request = request;
    this.credentialsProvider = credentialsProvider;
    this.responseMapper = responseMapper;
  }

  public static AuthorizeByMailOAuthTaskIdUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCase,
      BrickProvider<GetMasterTokenByMailishSocialTaskIdRequest> request,
      BrickProvider<MasterCredentialsProvider> credentialsProvider,
      BrickProvider<EnvironmentDataMapper> responseMapper) {
    return new AuthorizeByMailOAuthTaskIdUseCaseFactory(dispatchers, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, responseMapper);
  }

  /**
   * Parameter order mirrors the use case constructor exactly. The nested use case arrives already
   * built, so its own dependencies are not this method's concern.
   */
  public static AuthorizeByMailOAuthTaskIdUseCase newInstance(CoroutineDispatchers dispatchers,
      FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
      GetMasterTokenByMailishSocialTaskIdRequest request, MasterCredentialsProvider credentialsProvider,
      EnvironmentDataMapper responseMapper) {
    return new AuthorizeByMailOAuthTaskIdUseCase(dispatchers, fetchAndSaveMasterAccountUseCase, request, credentialsProvider, responseMapper);
  }

  /**
   * Each call also resolves the nested use case provider. Whether a new outer use case shares its
   * inner one with earlier calls depends on that provider.
   */
  @Override
  public AuthorizeByMailOAuthTaskIdUseCase get() {
    return newInstance(dispatchers.get(), fetchAndSaveMasterAccountUseCase.get(), request.get(), credentialsProvider.get(), responseMapper.get());
  }
}
