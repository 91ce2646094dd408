/*
 * Builds DiaryUploadUseCase from five inputs: CoroutineDispatchers, a FlagRepository, a
 * DiaryUploadDaoWrapper, a Clock and a DiaryReporter. Each input is held as a provider. get()
 * reads all five in constructor order and forwards them through newInstance, which calls the
 * constructor with no further work. DiaryUploadDaoWrapperFactory and DiaryReporterFactory in this
 * package can produce the wrapper and reporter inputs.
 */
package com.yandex.passport.internal.report.diary;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.FlagRepository;


public final class DiaryUploadUseCaseFactory implements Factory<DiaryUploadUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<FlagRepository> flagRepositoryProvider;

  private final Provider<DiaryUploadDaoWrapper> uploadWrapperProvider;

  /**
   * Supplies the Clock passed fourth to the constructor.
   */
  private final Provider<Clock> analyticsProvider;

  private final Provider<DiaryReporter> diaryReporterProvider;

  public DiaryUploadUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<FlagRepository> flagRepositoryProvider,
      Provider<DiaryUploadDaoWrapper> uploadWrapperProvider,
      Provider<Clock> analyticsProvider,
      Provider<DiaryReporter> diaryReporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.flagRepositoryProvider = flagRepositoryProvider;
    this.uploadWrapperProvider = uploadWrapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.diaryReporterProvider = diaryReporterProvider;
  }

  public static DiaryUploadUseCaseFactory create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<FlagRepository> flagRepositoryProvider,
      Provider<DiaryUploadDaoWrapper> uploadWrapperProvider,
      Provider<Clock> analyticsProvider,
      Provider<DiaryReporter> diaryReporterProvider) {
    return new DiaryUploadUseCaseFactory(coroutineProvider, flagRepositoryProvider, uploadWrapperProvider, analyticsProvider, diaryReporterProvider);
  }

  /**
   * The parameter order here must match the DiaryUploadUseCase constructor, because the values are
   * passed positionally.
   */
  public static DiaryUploadUseCase newInstance(CoroutineDispatchers coroutine,
      FlagRepository flagRepository, DiaryUploadDaoWrapper uploadWrapper, Clock analytics,
      DiaryReporter diaryReporter) {
    return new DiaryUploadUseCase(coroutine, flagRepository, uploadWrapper, analytics, diaryReporter);
  }

  @Override
  public DiaryUploadUseCase get() {
    // Each of the five providers is called once per get(), left to right. No result is cached, so
    // every call yields a new use case.
    return newInstance(
    coroutineProvider.get(), flagRepositoryProvider.get(), uploadWrapperProvider.get(), analyticsProvider.get(), diaryReporterProvider.get()
    );
  }
}
