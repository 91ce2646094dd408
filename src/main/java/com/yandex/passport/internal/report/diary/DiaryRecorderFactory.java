/*
 * Builds DiaryRecorder from a FlagRepository, a Clock, a DiaryEntityRecorder, a
 * DiaryArgumentsRecorder and CoroutineDispatchers. One provider per dependency is stored. get()
 * reads all five, and newInstance passes them in the same order to the DiaryRecorder constructor.
 */
package com.yandex.passport.internal.report.diary;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.FlagRepository;


public final class DiaryRecorderFactory implements Factory<DiaryRecorder> {
  private final Provider<FlagRepository> flagRepositoryProvider;

  private final Provider<Clock> commonProvider;

  /**
   * DiaryArgumentsRecorderFactory also asks for a DiaryEntityRecorder, and
   * DiaryEntityRecorderFactory caches nothing. If both providers are backed by those factories,
   * one get() here builds two separate entity recorders.
   */
  private final Provider<DiaryEntityRecorder> entityRecorderProvider;

  private final Provider<DiaryArgumentsRecorder> argumentsRecorderProvider;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  public DiaryRecorderFactory(Provider<FlagRepository> flagRepositoryProvider,
      Provider<Clock> commonProvider,
      Provider<DiaryEntityRecorder> entityRecorderProvider,
      Provider<DiaryArgumentsRecorder> argumentsRecorderProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    this.flagRepositoryProvider = flagRepositoryProvider;
    this.commonProvider = commonProvider;
    this.entityRecorderProvider = entityRecorderProvider;
    this.argumentsRecorderProvider = argumentsRecorderProvider;
    this.coroutineProvider = coroutineProvider;
  }

  public static DiaryRecorderFactory create(Provider<FlagRepository> flagRepositoryProvider,
      Provider<Clock> commonProvider,
      Provider<DiaryEntityRecorder> entityRecorderProvider,
      Provider<DiaryArgumentsRecorder> argumentsRecorderProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    return new DiaryRecorderFactory(flagRepositoryProvider, commonProvider, entityRecorderProvider,
        argumentsRecorderProvider, coroutineProvider);
  }

  public static DiaryRecorder newInstance(FlagRepository flagRepository, Clock common,
      DiaryEntityRecorder entityRecorder, DiaryArgumentsRecorder argumentsRecorder,
      CoroutineDispatchers coroutine) {
    return new DiaryRecorder(flagRepository, common, entityRecorder, argumentsRecorder, coroutine);
  }

  @Override
  public DiaryRecorder get() {
    // Provider calls run left to right, flags first and dispatchers last. An exception from one
    // stops the later calls, and no DiaryRecorder is made.
    return newInstance(
    flagRepositoryProvider.get(), commonProvider.get(), entityRecorderProvider.get(), argumentsRecorderProvider.get(), coroutineProvider.get()
    );
  }
}
