/*
 * Supplies SuggestedLanguageUseCase instances built from dispatchers, the UI language provider, a
 * SuggestedLanguageRequest, a TrackIdReporter and an EnvironmentDataMapper. get() resolves each
 * stored provider once and forwards the values through newInstance to the constructor.
 * StartRegistrationUseCaseFactory consumes this product type.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.SuggestedLanguageRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.TrackIdReporter;


public final class SuggestedLanguageUseCaseFactory implements Factory<SuggestedLanguageUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<UiLanguageProvider> uiLanguage;
  private final Provider<SuggestedLanguageRequest> suggestedLanguageRequest;
  private final Provider<TrackIdReporter> reporter;
  /**
   * EnvironmentDataMapper is also injected into the mail OAuth, registration, Plus device and
   * avatar use cases in this package.
   */
  private final Provider<EnvironmentDataMapper> responseMapper;

  public SuggestedLanguageUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<UiLanguageProvider> uiLanguage,
      Provider<SuggestedLanguageRequest> suggestedLanguageRequest,
      Provider<TrackIdReporter> reporter,
      Provider<EnvironmentDataMapper> responseMapper) {
    this.dispatchers = dispatchers;
    this.uiLanguage = uiLanguage;
    this.suggestedLanguageRequest = suggestedLanguageRequest;
    this.reporter = reporter;
    this.responseMapper = responseMapper;
  }

  public static SuggestedLanguageUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<UiLanguageProvider> uiLanguage, Provider<SuggestedLanguageRequest> suggestedLanguageRequest,
      Provider<TrackIdReporter> reporter, Provider<EnvironmentDataMapper> responseMapper) {
    return new SuggestedLanguageUseCaseFactory(dispatchers, uiLanguage, suggestedLanguageRequest, reporter, responseMapper);
  }

  public static SuggestedLanguageUseCase newInstance(CoroutineDispatchers dispatchers,
      UiLanguageProvider uiLanguage, SuggestedLanguageRequest suggestedLanguageRequest,
      TrackIdReporter reporter, EnvironmentDataMapper responseMapper) {
    // The five arguments keep the use case's parameter order and have no repeated type.
    return new SuggestedLanguageUseCase(dispatchers, uiLanguage, suggestedLanguageRequest, reporter, responseMapper);
  }

  @Override
  public SuggestedLanguageUseCase get() {
    // A new use case is built on every call. Nothing here reuses the previous result.
    return newInstance(dispatchers.get(), uiLanguage.get(), suggestedLanguageRequest.get(), reporter.get(), responseMapper.get());
  }
}
