/*
 * Builds RevokeMasterTokenUseCase objects for Dagger from seven providers: coroutine dispatchers,
 * the RevokeMasterTokenRequest, an AccountTokenUseCase, a MasterCredentialsProvider, the
 * SessionReporter, an EnvironmentDataMapper and a ClientTokenDroppingInteractor. create keeps the
 * providers. Every get reads each one once in constructor order, and newInstance passes them to
 * the constructor, giving a new use case per call. RevokeMasterTokenWrapperFactory in this package
 * can take its output.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.RevokeMasterTokenRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.SessionReporter;


public final class RevokeMasterTokenUseCaseFactory implements Factory<RevokeMasterTokenUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<RevokeMasterTokenRequest> requestProvider;

  /**
   * Supplies another use case, AccountTokenUseCase, so reading this provider may run that use
   * case's own factory each time get is called.
   */
  private final Provider<AccountTokenUseCase> clientProvider;

  /**
   * A Provider of a MasterCredentialsProvider. get reads it once, and the use case receives the
   * resulting object as its provider parameter, not this Provider.
   */
  private final Provider<MasterCredentialsProvider> credentialsProvider;

  private final Provider<SessionReporter> reporterProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  private final Provider<ClientTokenDroppingInteractor> tokensProvider;

  public RevokeMasterTokenUseCaseFactory(
      Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<RevokeMasterTokenRequest> requestProvider, Provider<AccountTokenUseCase> clientProvider,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<SessionReporter> reporterProvider, Provider<EnvironmentDataMapper> mapperProvider,
      Provider<ClientTokenDroppingInteractor> tokensProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.requestProvider = requestProvider;
    this.clientProvider = clientProvider;
    this.credentialsProvider = credentialsProvider;
    this.reporterProvider = reporterProvider;
    this.mapperProvider = mapperProvider;
    this.tokensProvider = tokensProvider;
  }

  public static RevokeMasterTokenUseCaseFactory create(
      Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<RevokeMasterTokenRequest> requestProvider, Provider<AccountTokenUseCase> clientProvider,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<SessionReporter> reporterProvider, Provider<EnvironmentDataMapper> mapperProvider,
      Provider<ClientTokenDroppingInteractor> tokensProvider) {
    return new RevokeMasterTokenUseCaseFactory(coroutinesProvider, requestProvider, clientProvider, credentialsProvider, reporterProvider, mapperProvider, tokensProvider);
  }

  /**
   * The seven parameters are all of distinct types, so a reordered call does not compile. Adding a
   * dependency means changing the fields, the factory constructor, create, this method and get
   * together.
   */
  public static RevokeMasterTokenUseCase newInstance(CoroutineDispatchers coroutines,
      RevokeMasterTokenRequest request, AccountTokenUseCase client,
      MasterCredentialsProvider provider, SessionReporter reporter, EnvironmentDataMapper mapper,
      ClientTokenDroppingInteractor tokens) {
    return new RevokeMasterTokenUseCase(coroutines, request, client, provider, reporter, mapper, tokens);
  }

  @Override
  public RevokeMasterTokenUseCase get() {
    // Each of the seven providers is read once per call, left to right.
    return newInstance(coroutinesProvider.get(), requestProvider.get(), clientProvider.get(), credentialsProvider.get(), reporterProvider.get(), mapperProvider.get(), tokensProvider.get());
  }
}
