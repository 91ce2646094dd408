/*
 * Supplies AuthorizeByPasswordUseCase objects to Dagger from seven providers: dispatchers, a
 * ProcessAuthorizationResultUseCase, an AuthorizeByPasswordRequest, a TrackReporter,
 * PassportProperties, an EnvironmentDataMapper and an AuthorizationResultDataMapper. The
 * constructor or create stores the providers, and get resolves them, each once per call. Then
 * newInstance forwards them by position to the use case constructor.
 */
package com.yandex.passport.internal.usecase.authorize;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.TrackReporter;
import com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase;


public final class AuthorizeByPasswordUseCaseFactory implements Factory<AuthorizeByPasswordUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  /**
   * Named masterUseCase but typed ProcessAuthorizationResultUseCase; it is the nested use case
   * passed second.
   */
  private final Provider<ProcessAuthorizationResultUseCase> masterUseCase;

  private final Provider<AuthorizeByPasswordRequest> request;

  private final Provider<TrackReporter> reporter;

  /**
   * PassportProperties provider, resolved on every get and passed fifth.
   */
  private final Provider<PassportProperties> properties;

  private final Provider<EnvironmentDataMapper> mapper;

  /**
   * Named errorMapper but typed AuthorizationResultDataMapper, and passed last, after the
   * EnvironmentDataMapper. The two mapper types differ, so the compiler catches a swap between
   * them.
   */
  private final Provider<AuthorizationResultDataMapper> errorMapper;

  public AuthorizeByPasswordUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<ProcessAuthorizationResultUseCase> masterUseCase, Provider<AuthorizeByPasswordRequest> request,
      Provider<TrackReporter> reporter, Provider<PassportProperties> properties,
      Provider<EnvironmentDataMapper> mapper, Provider<AuthorizationResultDataMapper> errorMapper) {
    this.dispatchers = dispatchers;
    this.masterUseCase = masterUseCase;
    this.request = request;
    this.reporter = reporter;
    this.properties = properties;
    this.mapper = mapper;
    this.errorMapper = errorMapper;
  }

  public static AuthorizeByPasswordUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<ProcessAuthorizationResultUseCase> masterUseCase, Provider<AuthorizeByPasswordRequest> request,
      Provider<TrackReporter> reporter, Provider<PassportProperties> properties,
      Provider<EnvironmentDataMapper> mapper, Provider<AuthorizationResultDataMapper> errorMapper) {
    return new AuthorizeByPasswordUseCaseFactory(dispatchers, masterUseCase, request, reporter, properties, mapper, errorMapper);
  }

  /**
   * Direct construction for callers that already hold all seven dependencies; no provider lookup
   * occurs.
   */
  public static AuthorizeByPasswordUseCase newInstance(CoroutineDispatchers dispatchers,
      ProcessAuthorizationResultUseCase masterUseCase, AuthorizeByPasswordRequest request, TrackReporter reporter,
      PassportProperties properties, EnvironmentDataMapper mapper, AuthorizationResultDataMapper errorMapper) {
    return new AuthorizeByPasswordUseCase(dispatchers, masterUseCase, request, reporter, properties, mapper, errorMapper);
  }

  @Override
  public AuthorizeByPasswordUseCase get() {
    // Each call builds a new use case, resolving the providers left to right in constructor order.
    return newInstance(dispatchers.get(), masterUseCase.get(), request.get(), reporter.get(), properties.get(), mapper.get(), errorMapper.get());
  }
}
