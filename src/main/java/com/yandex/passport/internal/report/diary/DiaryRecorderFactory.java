package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.FlagRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a DiaryRecorder from a FlagRepository, a Clock, both diary recorders and coroutine
 * dispatchers. DiaryArgumentsRecorder also needs a DiaryEntityRecorder, so one get() may resolve
 * entity recorders twice.
 */
public final class DiaryRecorderFactory implements AuthToken<DiaryRecorder> {
  private final BrickProvider<FlagRepository> flagRepositoryProvider;

  private final BrickProvider<Clock> commonProvider;

  private final BrickProvider<DiaryEntityRecorder> entityRecorderProvider;

  private final BrickProvider<DiaryArgumentsRecorder> argumentsRecorderProvider;

  private final BrickProvider<CoroutineDispatchers> coroutineProvider;

  /**
   * The five provider types are all distinct, so the compiler rejects a swapped argument order.
   */
  public DiaryRecorderFactory(BrickProvider<FlagRepository> flagRepositoryProvider,
      BrickProvider<Clock> commonProvider,
      BrickProvider<DiaryEntityRecorder> entityRecorderProvider,
      BrickProvider<DiaryArgumentsRecorder> argumentsRecorderProvider,
      BrickProvider<CoroutineDispatchers> coroutineProvider) {
    this.flagRepositoryProvider = flagRepositoryProvider;
    this.commonProvider = commonProvider;
    this.entityRecorderProvider = entityRecorderProvider;
    this.argumentsRecorderProvider = argumentsRecorderProvider;
    this.coroutineProvider = coroutineProvider;
  }

  public static DiaryRecorderFactory create(BrickProvider<FlagRepository> flagRepositoryProvider,
      BrickProvider<Clock> commonProvider,
      BrickProvider<DiaryEntityRecorder> entityRecorderProvider,
      BrickProvider<DiaryArgumentsRecorder> argumentsRecorderProvider,
      BrickProvider<CoroutineDispatchers> coroutineProvider) {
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
    // Providers are called left to right. An exception from one skips the rest, and no
    // DiaryRecorder is returned.
    return newInstance(
    flagRepositoryProvider.get(), commonProvider.get(), entityRecorderProvider.get(), argumentsRecorderProvider.get(), coroutineProvider.get()
    );
  }
}
