package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.TrackReporter;
import com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds AuthorizeByPasswordUseCase. The field masterUseCase holds a
 * ProcessAuthorizationResultUseCase provider. Two mappers are kept apart: mapper is an
 * EnvironmentDataMapper and errorMapper is an AuthorizationResultDataMapper.
 */
public final class AuthorizeByPasswordUseCaseFactory implements AuthToken<AuthorizeByPasswordUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<ProcessAuthorizationResultUseCase> masterUseCase;

  private final BrickProvider<AuthorizeByPasswordRequest> request;

  private final BrickProvider<TrackReporter> reporter;

  private final BrickProvider<PassportProperties> properties;

  private final BrickProvider<EnvironmentDataMapper> mapper;

  private final BrickProvider<AuthorizationResultDataMapper> errorMapper;

  /**
   * Takes seven providers, all of distinct types, so the compiler rejects any mix-up between the
   * two mapper parameters.
   */
  public AuthorizeByPasswordUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<ProcessAuthorizationResultUseCase> masterUseCase, BrickProvider<AuthorizeByPasswordRequest> request,
      BrickProvider<TrackReporter> reporter, BrickProvider<PassportProperties> properties,
      BrickProvider<EnvironmentDataMapper> mapper, BrickProvider<AuthorizationResultDataMapper> errorMapper) {
    this.dispatchers = dispatchers;
    this.masterUseCase = masterUseCase;
    this.request = request;
    this.reporter = reporter;
    this.properties = properties;
    this.mapper = mapper;
    this.errorMapper = errorMapper;
  }

  public static AuthorizeByPasswordUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<ProcessAuthorizationResultUseCase> masterUseCase, BrickProvider<AuthorizeByPasswordRequest> request,
      BrickProvider<TrackReporter> reporter, BrickProvider<PassportProperties> properties,
      BrickProvider<EnvironmentDataMapper> mapper, BrickProvider<AuthorizationResultDataMapper> errorMapper) {
    return new AuthorizeByPasswordUseCaseFactory(dispatchers, masterUseCase, request, reporter, properties, mapper, errorMapper);
  }

  public static AuthorizeByPasswordUseCase newInstance(CoroutineDispatchers dispatchers,
      ProcessAuthorizationResultUseCase masterUseCase, AuthorizeByPasswordRequest request, TrackReporter reporter,
      PassportProperties properties, EnvironmentDataMapper mapper, AuthorizationResultDataMapper errorMapper) {
    return new AuthorizeByPasswordUseCase(dispatchers, masterUseCase, request, reporter, properties, mapper, errorMapper);
  }

  @Override
  public AuthorizeByPasswordUseCase get() {
    // Resolves all seven providers on every call, left to right, and returns a new use case.
    return newInstance(dispatchers.get(), masterUseCase.get(), request.get(), reporter.get(), properties.get(), mapper.get(), errorMapper.get());
  }
}
