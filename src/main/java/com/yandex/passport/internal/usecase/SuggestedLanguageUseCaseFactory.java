package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.SuggestedLanguageRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.TrackIdReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of SuggestedLanguageUseCase. StartRegistrationUseCaseFactory also takes a provider of
 * this type, so changes to this constructor ripple there.
 */
public final class SuggestedLanguageUseCaseFactory implements AuthToken<SuggestedLanguageUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<UiLanguageProvider> uiLanguage;
  private final BrickProvider<SuggestedLanguageRequest> suggestedLanguageRequest;
  private final BrickProvider<TrackIdReporter> reporter;
  private final BrickProvider<EnvironmentDataMapper> responseMapper;

  public SuggestedLanguageUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<UiLanguageProvider> uiLanguage,
      BrickProvider<SuggestedLanguageRequest> suggestedLanguageRequest,
      BrickProvider<TrackIdReporter> reporter,
      BrickProvider<EnvironmentDataMapper> responseMapper) {
    this.dispatchers = dispatchers;
    this.uiLanguage = uiLanguage;
    this.suggestedLanguageRequest = suggestedLanguageRequest;
    this.reporter = reporter;
    this.responseMapper = responseMapper;
  }

  public static SuggestedLanguageUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<UiLanguageProvider> uiLanguage, BrickProvider<SuggestedLanguageRequest> suggestedLanguageRequest,
      BrickProvider<TrackIdReporter> reporter, BrickProvider<EnvironmentDataMapper> responseMapper) {
    return new SuggestedLanguageUseCaseFactory(dispatchers, uiLanguage, suggestedLanguageRequest, reporter, responseMapper);
  }

  /**
   * Order is dispatchers, language, request, reporter, mapper, and it must match the
   * SuggestedLanguageUseCase constructor. The types are distinct, so a misordering fails to
   * compile.
   */
  public static SuggestedLanguageUseCase newInstance(CoroutineDispatchers dispatchers,
      UiLanguageProvider uiLanguage, SuggestedLanguageRequest suggestedLanguageRequest,
      TrackIdReporter reporter, EnvironmentDataMapper responseMapper) {
    return new SuggestedLanguageUseCase(dispatchers, uiLanguage, suggestedLanguageRequest, reporter, responseMapper);
  }

  /**
   * All five providers are resolved anew on each call and a new use case is built. No instance is
   * cached.
   */
  @Override
  public SuggestedLanguageUseCase get() {
    return newInstance(dispatchers.get(), uiLanguage.get(), suggestedLanguageRequest.get(), reporter.get(), responseMapper.get());
  }
}
