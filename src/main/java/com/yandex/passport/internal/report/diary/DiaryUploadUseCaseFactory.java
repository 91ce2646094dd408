package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.FlagRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a DiaryUploadUseCase from coroutine dispatchers, a FlagRepository, the upload DAO
 * wrapper, a Clock and a DiaryReporter.
 */
public final class DiaryUploadUseCaseFactory implements AuthToken<DiaryUploadUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutineProvider;

  private final BrickProvider<FlagRepository> flagRepositoryProvider;

  private final BrickProvider<DiaryUploadDaoWrapper> uploadWrapperProvider;

  /**
   * Holds a Clock, which is passed to the use case as its fourth argument, named analytics.
   */
  private final BrickProvider<Clock> analyticsProvider;

  private final BrickProvider<DiaryReporter> diaryReporterProvider;

  public DiaryUploadUseCaseFactory(BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<FlagRepository> flagRepositoryProvider,
      BrickProvider<DiaryUploadDaoWrapper> uploadWrapperProvider,
      BrickProvider<Clock> analyticsProvider,
      BrickProvider<DiaryReporter> diaryReporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.flagRepositoryProvider = flagRepositoryProvider;
    this.uploadWrapperProvider = uploadWrapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.diaryReporterProvider = diaryReporterProvider;
  }

  public static DiaryUploadUseCaseFactory create(
      BrickProvider<CoroutineDispatchers> coroutineProvider,
      BrickProvider<FlagRepository> flagRepositoryProvider,
      BrickProvider<DiaryUploadDaoWrapper> uploadWrapperProvider,
      BrickProvider<Clock> analyticsProvider,
      BrickProvider<DiaryReporter> diaryReporterProvider) {
    return new DiaryUploadUseCaseFactory(coroutineProvider, flagRepositoryProvider, uploadWrapperProvider, analyticsProvider, diaryReporterProvider);
  }

  public static DiaryUploadUseCase newInstance(CoroutineDispatchers coroutine,
      FlagRepository flagRepository, DiaryUploadDaoWrapper uploadWrapper, Clock analytics,
      DiaryReporter diaryReporter) {
    return new DiaryUploadUseCase(coroutine, flagRepository, uploadWrapper, analytics, diaryReporter);
  }

  @Override
  public DiaryUploadUseCase get() {
    // Arguments are evaluated left to right, so the DiaryUploadDaoWrapper is obtained before the
    // Clock and DiaryReporter are requested.
    return newInstance(
    coroutineProvider.get(), flagRepositoryProvider.get(), uploadWrapperProvider.get(), analyticsProvider.get(), diaryReporterProvider.get()
    );
  }
}
